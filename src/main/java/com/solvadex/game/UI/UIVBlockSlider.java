/*
 * A vertical list that settles on one selected item at a time. appendItem stacks items downward
 * and pads each item shorter than the viewport so it sits centred in a viewport-tall slot, then
 * extends maxScroll. onTouchDown drags scrollOffset.y, keeping it between -maxScroll and 0.
 * onTouchMove forwards the touch to the items, then calls updateMomentum, which may step the
 * selection by one and start a snap through trySnap. Each draw call runs animateScroll, which
 * moves toward the selected item at scrollSpeed, then draws the visible items under a scissor
 * clip. -scrollOffset.y is the content distance scrolled.
 */
package com.solvadex.game.UI;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.CraftRecipe2;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.QuestEvent;
import com.solvadex.game.event.QuestEventHandler;

import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class UIVBlockSlider extends UIVerticalSlide
{
	public static final float HALF = 0.5f;
	/**
	 * Static, so all instances share one speed. Each constructor and clearItems reset it. It is
	 * used as distance per millisecond.
	 */
	public static float scrollSpeed;
	/**
	 * An animEndTime of 0 means no snap is running, and animateScroll does nothing in that case.
	 */
	public long animStartTime;
	public long animEndTime;
	public UIElement selectedItem = null;
	public int selectedIndex;
	public ArrayList items2;
	/**
	 * Bottom of the last appended item's slot. onTouchDown keeps scrollOffset.y at or above
	 * -maxScroll.
	 */
	public float maxScroll = 0;
	
	public UIVBlockSlider(PointF position, PointF size, String identifier,UIElement parent, boolean highlighted, String fontFile) 
	{
		super(position, size, identifier,parent,highlighted, 0, fontFile);
		scrollSpeed = HALF * ControlConstants.scaleFactor;
		selectedIndex = 0;
	}
	
	// Moves the selection to the neighbouring item once scrolled past half of the current one, then snaps to it
	private void updateMomentum()
	{
		float selectedTop = selectedItem.position.y;
		float selectedBottom = selectedItem.position.y + selectedItem.size.y;
		int dir = 0;
		
		if (selectedItem.size.y < size.y)
		{
			// A short item's slot grows by half the padding on each side, giving it the viewport
			// height. Example: viewport 100 and a 60-tall item at y 20 give a slot from 0 to 100.
			selectedTop -= (size.y - selectedItem.size.y) / 2;
			selectedBottom += (size.y - selectedItem.size.y) / 2;
		}
		else if (selectedItem.size.y > size.y)
		{
			selectedBottom += selectedItem.size.y - size.y;
		}
		
		// The step happens once the scrolled position is more than half a slot away from the slot
		// top. Example: slot 0–100 scrolled to 60 gives |0-60| = 60 > 50, and 0-60 < 0, so dir =
		// 1.
		if (Math.abs(selectedTop - -scrollOffset.y) > (selectedBottom - selectedTop) / 2)
		{						
			if (selectedTop - -scrollOffset.y < 0)
				dir = 1;
			else
				dir = -1;
		}
		
		// The selection cannot step past either end. When dir is 0, the same item is selected
		// again.
		if (selectedIndex + dir >= 0 && selectedIndex + dir < items.size())
		{
			selectedIndex = selectedIndex + dir;
			selectedItem = (UIElement)items.get(selectedIndex);
			// When the new selection's identifier matches a CraftRecipe2 name, the "RecName" text
			// in "CollectionWindow" is set to that recipe's title, but only if the window is in
			// the active tree.
			UIElement node = WindowManager2.getInstance().getControl("CollectionWindow");
			for (CraftRecipe2 rec : CraftRecipe2.values()){
				if (selectedItem.identifier.equals(rec.name())){
					if (node.isInActiveTree())
					{
						((UIText)node.findById("RecName")).setTextOrBlank(rec.Title());
					}
				}
			}
		}	
		// This also runs when dir is 0, so every move restarts the snap toward the current item.
		trySnap();
	}
	
	private void trySnap()
	{
		float offset = getItemOffset(selectedItem);
		long nowTime = System.currentTimeMillis();
		// Duration is distance divided by speed. Example: target 200, scrollOffset.y -150 and
		// speed 0.5 give 50 / 0.5 = 100 ms.
		animEndTime = (long)(Math.abs(offset + scrollOffset.y) / scrollSpeed) + nowTime;
		animStartTime = nowTime;
	}
	
	private void animateScroll()
	{
		if (animEndTime > 0)
		{
			long nowTime = System.currentTimeMillis();
			float offset = getItemOffset(selectedItem);
			if (nowTime >= animEndTime)
			{
				enabled = true;
				animEndTime = 0;
				animStartTime = 0;
				// At the end time the offset lands exactly on the target and enabled is set back
				// to true.
				scrollOffset.y = -offset;
			}
			else
			{
				float prevOffset = -scrollOffset.y;
				// Each frame moves by the elapsed milliseconds times the speed in the target's
				// direction. Resetting animStartTime makes the next frame count only newly elapsed
				// time.
				float newOffset = prevOffset + (nowTime - animStartTime) * scrollSpeed * (offset - prevOffset > 0 ? 1 : -1);
				scrollOffset.y = -newOffset;
				animStartTime = nowTime;
			}
		}
	}
	
	private float getItemOffset(UIElement item)
	{
		// The scroll target is the item's top minus its top padding, which puts the padded slot at
		// the viewport top. Example: a 60-tall item at y 20 in a 100 viewport gives 20 - 20 = 0.
		float offset = item.position.y;		
		if (item.size.y < size.y)
		{
			offset -= (size.y - item.size.y) / 2;
		}		
		return offset;
	}
	
	public void scrollToIndex(int index)
	{
		// Negative indexes are ignored, and indexes past the end are clamped to the last item.
		if (index >= 0)
		{
			if (index > items.size() - 1)
			{
				selectedIndex = items.size() - 1;
			}
			else
			{
				selectedIndex = index;
			}
			selectedItem = (UIElement)items.get(selectedIndex);
			float selectedTop = selectedItem.position.y;
			float selectedBottom = selectedItem.position.y + selectedItem.size.y;
			
			if (selectedItem.size.y < size.y)
			{
				selectedTop -= (size.y - selectedItem.size.y) / 2;
				selectedBottom += (size.y - selectedItem.size.y) / 2;
			}
			else if (selectedItem.size.y > size.y)
			{
				selectedBottom += selectedItem.size.y - size.y;
			}
			
			float offset = -scrollOffset.y;
			
			// Before the animated snap, the offset is set just to one side of the target: the slot
			// bottom when the slot lies above the view, or the previous item's target when it lies
			// below.
			if (selectedTop - offset < 0)
			{						
				offset = selectedBottom;
			}
			else if (selectedTop - offset > 0)
			{
				offset = getItemOffset((UIElement)items.get(selectedIndex - 1));
			}
			
			scrollOffset.y = -offset;
			trySnap();
			
		}
	}

	@Override
	public synchronized boolean onTouchDown(PointF touchDownPos, PointF moveDif)
	{
		boolean handled = false;	
		moveDif.y = -moveDif.y;
		// Only a nonzero vertical drag inside the bounds is handled. moveDif was just negated, so
		// a positive value lowers scrollOffset.y.
		if(active && enabled && items != null && moveDif.y != 0 && containsPoint(touchDownPos))
		{						
			if(!pressed)
			{	
				pressed = true;
				if(GameState.focusedControl != null)
					GameState.focusedControl.resetPressed();
				GameState.focusedControl	= this ;
			}
			
			// When the list is already at an end and the drag pushes further, nothing changes and
			// false is returned.
			if ((scrollOffset.y >= 0 && moveDif.y < 0) || (scrollOffset.y <= -maxScroll && moveDif.y > 0))
				;
			else 
			{
				// Clamps overshoot. Example: maxScroll 300, scrollOffset.y -280 and moveDif.y 50
				// would give -330, so the offset is set to -300.
				if ((moveDif.y > 0 && scrollOffset.y - moveDif.y < -maxScroll))
				{
					scrollOffset.y = -maxScroll;
				}
				else if (moveDif.y < 0 && scrollOffset.y - moveDif.y > 0)
				{
					scrollOffset.y = 0;
				}
				else
					scrollOffset.y -= moveDif.y;
				handled = true;
			}
		}		
		return handled;
	}
	
	public void appendItem(UIElement item)
	{
		if(items == null)
			items = new Vector();
		if(items != null)
		{
			if (items.size() > 0)
			{
				// The new slot starts below the previous item plus that item's bottom padding.
				// Example: viewport 100 and a previous 60-tall item at y 20 give 80 + 20 = 100,
				// and the new item's own padding at 425 brings it to 120.
				item.position.y = ((UIElement)items.lastElement()).position.y + ((UIElement)items.lastElement()).size.y;
				if (((UIElement)items.lastElement()).size.y < size.y)
				{
					item.position.y += (size.y - ((UIElement)items.lastElement()).size.y) / 2;			
				}
			}
			else
			{
				item.position.y = 0;
				selectedIndex = 0;
				selectedItem = item;
			}
			
			if (item.size.y < size.y)
			{
				item.position.y += (size.y - item.size.y) / 2;
				// Recomputed from the newest item. Continuing the example, 120 + 60 + 20 = 200.
				maxScroll = item.position.y + item.size.y + (size.y - item.size.y) / 2;
			}
			else
				maxScroll = item.position.y + item.size.y;
			
			item.parent = this;
			items.add(item);

		}
	}
	
	@Override
	public boolean onTouchMove(PointF touchMovePos) 
	{
		if(active && enabled)
		{	
			if (containsPoint(touchMovePos))
			{
				PointF parcalPos = new PointF(touchMovePos.x - position.x, touchMovePos.y - position.y);
				// Converts to content coordinates. Example: touch y 150, position y 100 and
				// scrollOffset.y -200 give 50 + 200 = 250.
				parcalPos = new PointF(parcalPos.x - scrollOffset.x, parcalPos.y - scrollOffset.y);
				if(items != null)
				{
					synchronized(items)
					{
						for (UIElement item : (Vector<UIElement>)items)
						{					
							if (item.touchMoveAt(touchActive, parcalPos))
							{						
								// After any item handles the move, later items receive touchActive
								// as false.
								touchActive = false;
							}
						}
					}
				}
				dispatchTouchMove(new PointF(touchMovePos.x - position.x, touchMovePos.y - position.y));
			}
			// Runs on every move while active and an item is selected, even outside the bounds.
			if (selectedItem != null)
				updateMomentum();
		}
		
		// Returns true whether or not anything was handled.
		return true;
	}
	
	@Override
	public synchronized boolean onClick(PointF touchDown)
	{
		
		boolean handled = false;
		if(active && enabled )
		{
			if(items != null && containsPoint(touchDown))
			{			
				if (ControlHelper.isControlBlocked(this)) return true;
				// While fog mode 4 is on, only the fog control accepts touches
				if (GameState.gameFogMode != 4 || GameState.fogControl == this || touchActive)
				{
					touchActive = true;
				}
				else touchActive = false;
				PointF parcalPos = new PointF(touchDown.x - position.x, touchDown.y - position.y);
				parcalPos = new PointF(parcalPos.x - scrollOffset.x, parcalPos.y - scrollOffset.y);
				synchronized(items)
				{
					for(UIElement item: (Vector<UIElement>)items)
					{					
						// The first item that handles the click ends processing.
						if (item.clickAt(touchActive, parcalPos))
						{						
							return true;
						}
					}
				}
					if (dispatchClick(new PointF(touchDown.x - position.x, touchDown.y - position.y)))
						return true;
				
					
					// The quest event and click listener fire only when the fog gate let the touch
					// through.
					if (touchActive)
					{
						{			
							QuestEventHandler.handleEvent(new QuestEvent(
					    			1, 
					    			11, 
					    			getRootName(),
					    			identifier, 
					    			null, 
					    			getRootId(), 
					    			null));
							if (clickListener != null)
							{
								clickListener.execute();
							}
						}
						return true;
					}
				}
			}	
		return handled;
	}
	
	@Override
	@SuppressLint("WrongCall")
	public synchronized void draw()
	{
		if (active && items != null)
		{
			if (items.size() != 0)
			{
				// The offset is advanced before drawing, so this frame shows the updated scroll
				// position.
				animateScroll();
				
				OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
				
				OpenglStatic.getCurrentStack().push();
				OpenglStatic.getCurrentStack().translate(position.x, -position.y, 0.0f);
				
				GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
				// Clips drawing to the viewport height at scissorY, across the full screen width.
				GLES20.glScissor(0, (int)scissorY, ScreenHelper.viewWidth, (int)size.y);
				OpenglStatic.getCurrentStack().translate(scrollOffset.x, -scrollOffset.y, 0.0f);
		
				
				synchronized(items)
				{
					for (UIElement item : (Vector<UIElement>)items)
					{
						// Items are skipped unless their scrolled box overlaps the viewport.
						if (CommonHelper.rectsOverlap(0,0, size.x,size.y, 
								item.position.x + scrollOffset.x, item.position.y + scrollOffset.y, item.size.x, item.size.y))
							item.draw();
					}
				}
				drawChildren();
				
				OpenglStatic.getCurrentStack().translate(-scrollOffset.x, scrollOffset.y, 0.0f);
				GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
				OpenglStatic.getCurrentStack().pop();	
			}
		}
	}
	
@Override
	public void resetPressed() 
	{
		pressed = false;
	}

	@Override
	public void clearItems() 
	{
		// Resets the shared static speed for every instance. items becomes null, and appendItem
		// creates a new Vector.
		scrollSpeed = HALF * ControlConstants.scaleFactor;
		animStartTime = 0;
		animEndTime = 0;	
		scrollOffset.x = 0;
		scrollOffset.y = 0;
		items = null;
		selectedIndex = 0;
		selectedItem = null;
		maxScroll = 0;
		enabled = true;
	}
}
