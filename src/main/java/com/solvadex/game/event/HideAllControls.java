/*
 * Hides all controls once nothing blocks it, checked only in game mode 0 while
 * GameState.needHideControl is set. It walks every element of every WindowManager2 layer. An
 * active element outside layers 1 and 2 blocks the hide. With no blocker it switches to game mode
 * 5, closes all windows and clears GameState.hideControlsEvent. Otherwise it sets its repeat
 * fields so the check uses timeToHide as its interval.
 */
package com.solvadex.game.event;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class HideAllControls extends GameEvent 
{
	/**
	 * Serves both as the delay before the first check and as repeatTimeout after a blocked check.
	 */
	public long timeToHide = 0;
	public HideAllControls(long timeToHide)
	{
		this.timeToHide = timeToHide;
		eventTime = System.currentTimeMillis() + this.timeToHide;
	}
	
	public HideAllControls(Kryo kryo, MyInput input, boolean readTotType)
	{
		while(true)
		{
			 String fieldName = input.readFieldName();
			 if(fieldName == null)
				 break;
			 
			 if(fieldName.equals("eventId"))
			 {
				 eventId = input.readInt();
			 }
			 else
			 if(fieldName.equals("eventTime"))
			 {
				 eventTime = input.readLong();
			 }
			 else
			 if(fieldName.equals("repeatCount"))
			 {
				 repeatCount = input.readLong();
			 }
			 else
			 if(fieldName.equals("repeatTimeout"))
			 {
				 repeatTimeout = input.readLong();
			 }
			 else
			 if(fieldName.equals("timeToHide"))
			 {
				 timeToHide = input.readLong();
			 }
		}
	}
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output) 
	{
	   output.writeField("TOT", this.getClass().getName());
	   output.writeField("eventId", eventId);
	   output.writeField("eventTime", eventTime);
	   output.writeField("repeatCount", repeatCount);
	   output.writeField("repeatTimeout", repeatTimeout);
	   output.writeField("timeToHide", timeToHide);
	}
	
	public void doNothing()
	{
		return;
	}

	@Override
    public void execute() 
	{
		if(GameState.gameMode != 0)
		{
			return;
		}
		
		if(!GameState.needHideControl)
		{
			return;
		}
		
		// Raw iterator over the layer map; each entry is cast to a layer number mapped to its
		// elements.
		Iterator iter = WindowManager2.getInstance().layers.entrySet().iterator();
		
		boolean canProceed = true;
		
		while(iter.hasNext())
		{
			Entry<Integer, Collection<UIElement>> entry = (Entry<Integer, Collection<UIElement>>) iter.next();
			
			// Each layer's elements are copied first, so the walk runs over a snapshot rather than
			// the live collection.
			List<UIElement> copy = new ArrayList<UIElement>(entry.getValue());
			
			Iterator<UIElement> iterator = copy.iterator();
			while(iterator.hasNext())
			{
				UIElement e = iterator.next();
				
				// The element is locked while its active flag and layer are read together.
				synchronized(e)
				{
					// Active elements in layers 1 and 2 never block; any other active one does,
					// e.g. an active element in layer 3.
					if(e.isActive() && !(e.layer == 1 || e.layer == 2))
					{
						canProceed = false;
					}
				}
			} 	
		}
		
		if(canProceed)
		{
			GameState.gameMode = 5;
			
			WindowManager2.getInstance().closeAllWindows();
			
			GameState.hideControlsEvent = null;
			// Success resets repeatCount to 0, while a blocked check below sets it to 1 with
			// repeatTimeout equal to timeToHide.
			repeatCount = 0;
		}
		else
		{
			repeatCount = 1;
			repeatTimeout = timeToHide;
		}		
    }
}
