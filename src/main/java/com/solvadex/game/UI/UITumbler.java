/*
 * A two-state switch button. onClick hit-tests the tap, checks whether the control is blocked and
 * applies the fog-mode gate, then gives child controls the first chance at the click. If no child
 * takes it, the button plays a tap sound, raises a quest event, runs the click listener and flips
 * checked. draw chooses between the normal and pressed image from checked and
 * GameState.currentButton, then draws the label, the children and an optional hint arrow inside
 * one pushed matrix. Touch-up and touch-move events are passed to children in coordinates relative
 * to this control's position.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;
import android.graphics.Rect;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.mSoundTrack;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.game.graphics.TexFont;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button that works as a two-state switch: each accepted tap flips checked, and while checked
 * is set the pressed image is drawn.
 */
public class UITumbler extends UIButton 
{
	/**
	 * Starts false and is changed only by onClick. While it is true, draw uses the pressed image.
	 */
	public boolean checked;

	public UITumbler(PointF position, PointF size, String identifier,UIElement parent, 
			boolean highlighted,boolean verticalCenter ,String fontLabelName, String Image,
			String pressedImage, int ButtonFunction, int textLength,Rect hitbox) 
	{
		// The label colour is fixed at "#B9AD83" and is not taken from a caller argument.
		super(position, size, identifier, parent, highlighted,verticalCenter,fontLabelName,Image,
				pressedImage, ButtonFunction,"#B9AD83",textLength,hitbox);
		checked = false;
		
	}

	@Override
	public boolean onTouchUp(PointF touchUpPos) 
	{
		if(active && enabled )
		{
			// When fog mode is 4, only GameState.fogControl or a control with touchActive set gets
			// past this gate. Every other fog mode lets all touches through.
			if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive)
			{
				if(hitTest(touchUpPos,hitArea))
				{
					if(!ControlHelper.isControlBlocked(this))
					{						
						// Children receive the point relative to this control. A hit that is not
						// blocked is consumed whether or not a child handles it.
						if(dispatchTouchUp(new PointF(touchUpPos.x - position.x, touchUpPos.y - position.y)))
							return true;
						return true;
					}
				}
			}
			
		}
		return false;
	}

	@Override
	public boolean onTouchMove(PointF touchMovePos) 
	{
		boolean handled = false;
		if(active && enabled)
		{	
			if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive)
			{
				
				dispatchTouchMove(new PointF(touchMovePos.x - position.x, touchMovePos.y - position.y));
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public boolean onClick(PointF touchDown) 
	{
		if(active && enabled)
		{			
			if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive)
			{
				if(hitTest(touchDown,hitArea))
				{	
					
					// A blocked control swallows the click without toggling, so the click does not
					// fall through to controls underneath.
					if (ControlHelper.isControlBlocked(this)) return true;
					// If a child handles the click, processing stops here, so checked stays
					// unchanged and no sound or quest event is produced.
					if (dispatchClick(new PointF(touchDown.x - position.x, touchDown.y - position.y))){
						return true;
					}			
					else
					{
						mSoundTrack.playAtPoint(touchDown,"button_tap");
						QuestEventHandler.handleEvent(new QuestEvent(
				    			1, 
				    			11, 
				    			getRootName(),
				    			identifier, 
				    			null, 
				    			getRootId(), 
				    			null));
						// The listener runs before the flip below, so it still sees the old value
						// of checked.
						if (clickListener != null)
						{
							clickListener.execute();
						}
						// Toggle the switched state on every tap
						if (checked)
						{
							checked = false;
						}
						else
						{
							checked = true;
						}
						return true;
					}
				}
			}	
		}
		return false;
	}
	
	@Override
	public synchronized void draw() 
	{
		if (this.active)
		{
			MapObject bord = null;
			float xDif = 0;
			float yDif = 0;
			OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
			
			OpenglStatic.getCurrentStack().push();
			OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0.0f);
			OpenglStatic.setColor(1.0f,1.0f,1.0f,scale);
		// The pressed image is also used for GameState.currentButton when it is unchecked, so the
		// current button always looks pressed.
		if (!checked && this != GameState.currentButton)
		{
			if (image != null)
			{
				if(!highlighted)
					image.draw(SurfaceView.appContext);
				else
					image.release(SurfaceView.appContext);
			}
		}
		else
		{
			if (pressedImage != null)
			{
				if(highlighted)
					pressedImage.release(SurfaceView.appContext);
				else
					pressedImage.draw(SurfaceView.appContext);
			}
		}
		
		if(textLine != null)
		{
			// The text offset is undone right after the line is drawn, so the children and the
			// arrow are placed from the control's origin.
			OpenglStatic.getCurrentStack().translate(textX, -textY, 0);
			TexFont.drawLine(textLine,SurfaceView.appContext  );
			OpenglStatic.getCurrentStack().translate(-textX, textY, 0);
		}            
		drawChildren();

		// Hint arrow pointing at this control
		if (GameState.controlArrowDirections.containsKey(this))
		{
			switch(GameState.controlArrowDirections.get(this))
			{
			case 1:
				bord = IDrawableObjectCollection.getMapObject("arrow_right.bin");
				xDif = 0 - bord.position.x - 0;
				// Centres the arrow vertically on the image. Example: image height 40 and
				// bord.position.y 20 give yDif = -20 + 10 = -10.
				yDif = 0 - image.getSize().y / 2 + bord.position.y / 2;
				break;
			case 2:
				bord = IDrawableObjectCollection.getMapObject("arrow_left.bin");
				xDif = 0 + image.getSize().x - 0;
				yDif = 0 - image.getSize().y / 2 + bord.position.y / 2;
				break;
			case 3:
				bord = IDrawableObjectCollection.getMapObject("arrow_down.bin");
				xDif = image.getSize().x / 2 - bord.position.x / 2;
				yDif = 0 + bord.position.y - 0;
				break;
			case 4:
				bord = IDrawableObjectCollection.getMapObject("arrow_up.bin");
				xDif = image.getSize().x / 2 - bord.position.x / 2;
				yDif = 0 - image.getSize().y - 0;
				break;
			default:
				bord = IDrawableObjectCollection.getMapObject("arrow_down.bin");
				xDif = image.getSize().x / 2 - bord.position.x / 2;
				yDif = 0 + bord.position.y - 0;
				break;
			}
			OpenglStatic.getCurrentStack().translate(xDif, yDif, 0);
			bord.draw(SurfaceView.appContext);
		}
			// Matches the push at the start of the method, so the text, arrow and position
			// translations do not reach later drawing.
			OpenglStatic.getCurrentStack().pop();
		}
	}
	

}
