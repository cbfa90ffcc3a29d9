/*
 * Schedules one object position to be released through CommonHelper.releasePosition once the
 * event's time arrives. The event is saved as named fields, and the reading constructor rebuilds
 * it from them. Only the position's id is written, and loading looks that id up in
 * GameState.objectPositionsById.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class HarvestEvent extends GameEvent 
{
	public ObjectPosition objectPosition;
	public int objId;
	
	public HarvestEvent(ObjectPosition position, long delay)
	{
		objectPosition = position;
		
		// -1 marks that the position is held directly; objId carries a real value only while a
		// loaded id could not be resolved.
		objId = -1;
		repeatCount = 0;
		repeatTimeout = 30;
		// eventTime is absolute wall-clock milliseconds: a delay of 5000 made at time T gives T +
		// 5000.
		eventTime = System.currentTimeMillis() + delay;
	}
	
	public HarvestEvent(Kryo kryo, MyInput input, boolean readTotType)
	{
		// Fields may arrive in any order; the loop ends when readFieldName returns null, and
		// readTotType is not consulted.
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
			 if(fieldName.equals("objId"))
			 {
				 objId = input.readInt();
				 
				 // The lookup only succeeds if the positions were registered in GameState before
				 // this event is read; otherwise objectPosition stays null.
				 if(GameState.objectPositionsById.containsKey(objId))
				 {
					objectPosition = GameState.objectPositionsById.get(objId);
					objId = -1;
				 }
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
	   // Only the position's id is stored, and loading resolves it again; a position not found at
	   // load keeps its saved id.
	   output.writeField("objId", objectPosition != null ? objectPosition.getInternalId() : objId);
	}
	
	@Override
    public void execute() 
	{
		CommonHelper.releasePosition(objectPosition);
    }
}
