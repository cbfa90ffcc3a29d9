/*
 * Draws a progress bar as a cropped part of a fill image sized to progress over maxProgress,
 * optionally with a frame image on top and a child with id "Block" kept at the fill edge. Progress
 * is set directly through setProgress or driven by the clock after startAnimation, and draw reads
 * it every frame. The fill is re-cropped only when needsRedraw is set, which setProgress raises
 * when the filled length moves by at least one pixel. direction picks how the fill grows: 1 from
 * the left, 3 from the right, 2 upward from the bottom, 4 downward from the top.
 */
package com.solvadex.game.UI;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.ImageParted;
import com.solvadex.game.graphics.Picture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UIProgress extends UIElement
{
	private ImageParted partedImage;
	/**
	 * Offset of the fill area from the element's origin.
	 */
	private PointF startPos;
	/**
	 * Full size of the fill area in pixels; progress maps onto this size.
	 */
	private PointF size2;
	public int direction;
	/**
	 * animStart above 0 means progress is driven by the clock; endTime is when that animation
	 * ends.
	 */
	private long animStart, endTime;
	private float progress = 0, maxProgress = 100;
	private boolean completeOnEnd, reversed = false;
	/**
	 * Last drawn fill length in pixels along x; -1 makes the next setProgress request a redraw.
	 */
	private float lastFraction;
	private boolean needsRedraw;
	/**
	 * Fill edge cached from the last crop, reused to place the Block child between redraws.
	 */
	private float blockEdgeX;
	private Image overlayImage;
	
	public UIProgress( PointF aPosition, PointF aSize, String aName, UIElement aParent, boolean aActive, String aProgressImage, String aFrameImage, PointF aStartPos, PointF aSize2, String aDescription )
	{
		super( aPosition, aSize, aName, aParent, aActive, aActive, aDescription );
		if ( aStartPos != null )
		{
			startPos = aStartPos;
		}
		else
		{
			startPos = new PointF();
		}
		direction = 1;
		if ( aSize2 != null )
		{
			size2 = aSize2;
		}
		else
		{
			size2 = new PointF();
		}
		partedImage = new ImageParted( aProgressImage );
		// Gives this bar its own Picture sharing the source texture, with its rect set to the
		// element's size, before any setPart crops it.
		partedImage.picture = copyPicture(partedImage.picture);
		if (aFrameImage != null) {
			overlayImage = new Image( aFrameImage );
		}
		maxProgress = 100;
		progress = 0;
		animStart = 0;
		setCompleteOnEnd( false );
		lastFraction = -1.0f;
		needsRedraw = true;
	}
	
	public Picture copyPicture(Picture aPicture) {
		Picture tempPicture = new Picture();
		tempPicture.name = name;
		tempPicture.texture = aPicture.texture;
		tempPicture.offset = new Point(aPicture.offset);
		tempPicture.setRect(aPicture.getLeft(), aPicture.getTop(), size.x, size.y);
		
		ByteBuffer buffer = ByteBuffer.allocateDirect(aPicture.vertices.capacity()*4).order(ByteOrder.nativeOrder());
		buffer.put((ByteBuffer) aPicture.vertices);
		
		return tempPicture;
	}
	
	public void startAnimation( long aTimeStart, long aTimeEnd, boolean bCompleteOnEnd ) 
	{
		completeOnEnd = bCompleteOnEnd;
		// setMaxProgress clears animStart, so animStart must be assigned after it. Progress starts
		// at the time already elapsed: a 10 s timer begun 4 s ago starts at 4000 of 10000.
		setMaxProgress( aTimeEnd-aTimeStart );
		animStart = aTimeStart;
		endTime = aTimeEnd;
		setProgress( System.currentTimeMillis()-aTimeStart );
	}

	public void setMaxProgress( float aValue )
	{
		maxProgress = aValue;
		// Changing the maximum stops any clock-driven animation; startAnimation sets animStart
		// again afterwards.
		animStart = 0;
		lastFraction = -1.0f;
		needsRedraw = true;
	}
	
	public void setProgress( float aValue )
	{
		progress = aValue;
		// The change is measured in pixels of size2.x: with size2.x 200 and maxProgress 1000 a
		// redraw is requested every 5 progress units. Because lastFraction starts at -1, the first
		// call always passes.
		if ((Math.abs(progress*size2.x/maxProgress - lastFraction) >= 1.0f)) {
			lastFraction = progress*size2.x/maxProgress;
			needsRedraw = true;
		}
	}
	
	@Override
	public boolean onTouchUp( PointF aPosition )
	{
		// Returning false leaves touch up and move events unconsumed.
		return false;
	}
	
	@Override
	public boolean onTouchMove( PointF aPosition )
	{
		return false; 
	}
	
	@Override
	synchronized public void draw()
	{
		if ( active )
		{
			OpenglStatic.setMatrixMode( 5888 ); // GL_MODELVIEW
			OpenglStatic.getCurrentStack().push();
			OpenglStatic.getCurrentStack().translate( position.x, -position.y, 0 ); 
			OpenglStatic.setColor( 1, 1, 1, scale );
			if ( image != null )
			{
				if ( highlighted )
				{
					image.release( SurfaceView.appContext );
				}
				else
				{
					image.draw( SurfaceView.appContext );
				}
			}
			if ( animStart > 0 )
			{
				// Once the end time passes with completeOnEnd set, the topmost ancestor is
				// deactivated, closing the whole window holding the bar; progress keeps following
				// the clock either way.
				if  ( System.currentTimeMillis() >= endTime && completeOnEnd )
				{
					UIElement find = this;
					while ( find.parent != null )
					{
						find = find.parent;
					}
					find.deactivate();
				}
				setProgress( System.currentTimeMillis()-animStart );
			}
			// Progress is clamped and possibly reversed only for drawing. With reversed set, 300
			// of 1000 draws as 700.
			float storedProgress = progress;
			if ( progress > 0 )
			{
				if ( progress > maxProgress )
				{
					progress = maxProgress;
				}
				if ( reversed )
				{
					progress = maxProgress - progress;
				}
				// Moves the origin so the cropped part sits on the side the fill grows from: for
				// direction 3, a fill of 50 in a 200 px area is shifted right by 150.
				switch ( direction )
				{
					case 1:// Right
					{
						OpenglStatic.getCurrentStack().translate( startPos.x, -startPos.y, 0 ); 
						break;
					}
					case 2:
					{
						OpenglStatic.getCurrentStack().translate( startPos.x, -startPos.y - size2.y + progress*size2.y/maxProgress, 0 ); 
						break;
					}
					case 3:// Left
					{
						OpenglStatic.getCurrentStack().translate( startPos.x + size2.x - progress*size2.x/maxProgress, -startPos.y, 0 ); 
						break;
					}
					case 4:
					{
						OpenglStatic.getCurrentStack().translate( startPos.x, -startPos.y, 0 ); 
						break;
					}
				}
				float blockX=0, blockY=0;
				// Cropping runs only after setProgress or setMaxProgress asked for it; between
				// redraws the cached edge is reused.
				if (needsRedraw) {
					switch ( direction ) 
					{
						case 1:// Right
						{
							partedImage.setPart( 0, 0, progress*size2.x/maxProgress, size2.y );
							blockX = progress*size2.x/maxProgress;
							blockY = size2.y;
							break;
						}
						case 2:
						{
							partedImage.setPart( 0, size2.y - progress*size2.y/maxProgress, size2.x, progress*size2.y/maxProgress );
							blockX = size2.y - progress*size2.y/maxProgress;
							blockY = progress*size2.y/maxProgress;
							break;
						}
						case 3:// Left			
						{
							partedImage.setPart( size2.x - progress*size2.x/maxProgress, 0, progress*size2.x/maxProgress, size2.y );
							blockX = size2.x - progress*size2.x/maxProgress;
							blockY = size2.y;
							break;
						}
						case 4:
						{
							partedImage.setPart( 0, 0, size2.x, progress*size2.y/maxProgress );
							blockX = size2.x;
							blockY = progress*size2.y/maxProgress;
							break;
						}
					}
					needsRedraw = false;
					blockEdgeX = blockX;
				}
				blockX = blockEdgeX;
				partedImage.draw(SurfaceView.appContext);
				
				// A child with id Block is centered horizontally on the fill edge and vertically
				// on the fill area; an edge at 50 and a 20 px wide block put it at x 40.
				UIElement block = this.findById("Block");
				if (block != null) {
					blockX = blockX - block.size.x/2;
					blockY = (size2.y - block.size.y)/2;
					PointF blockPosition = new PointF(blockX, blockY);
					block.position = blockPosition;
				}
			}
			
			if (overlayImage != null) // draw the overlay
			{
				// These translations undo startPos and the fill offset applied above, so the frame
				// draws at the element's origin. They run only when progress is positive because
				// only then was that offset applied.
				if (progress > 0) {
					switch ( direction ) 
					{
						case 1:// Right
						case 4:
						{
							OpenglStatic.getCurrentStack().translate( -startPos.x, +startPos.y, 0 ); 
							break;
						}
						case 2:
						{
							OpenglStatic.getCurrentStack().translate( -startPos.x, +startPos.y + size2.y - progress*size2.y/maxProgress, 0 ); 
							break;
						}
						case 3:// Left
						{
							OpenglStatic.getCurrentStack().translate( -startPos.x + -size2.x + progress*size2.x/maxProgress, +startPos.y, 0 ); 
							break;
						}
					}
				}
				
				if ( highlighted )
				{
					overlayImage.release( SurfaceView.appContext );
				}
				else
				{
					overlayImage.draw( SurfaceView.appContext );
				}
			}
			
			// Restores the caller's value after the clamping and reversing above.
			progress = storedProgress;
			drawChildren();
			OpenglStatic.getCurrentStack().pop();
		}
	}
	
	public boolean isCompleteOnEnd()
	{
		return completeOnEnd;
	}

	public void setReversed( boolean aFlag )
	{
		reversed = aFlag;
	}
	
	public void setCompleteOnEnd( boolean aFlag )
	{
		completeOnEnd = aFlag;
	}
}
