/*
 * Removes the arrow from one map object once the event time is reached. The target is held by
 * reference, saved as its internal id, and looked up again in GameState.objectPositionsById when
 * the save is read.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class DeleteArrowEvent extends GameEvent {

	/**
	 * Null after a restore when no objectId field was read or its id was not in
	 * GameState.objectPositionsById; execute then does nothing.
	 */
	private ObjectPosition target;

	public DeleteArrowEvent(ObjectPosition target, long delay) {
		super();		
		// Absolute due time: a delay of 2000 makes the event due two seconds after it is built.
		eventTime = System.currentTimeMillis() + delay;
		this.target = target;
	}

	public DeleteArrowEvent(Kryo kryo, MyInput input, boolean isPrimary) {
		super();
		// With isPrimary false nothing is read, and the fields keep the values set by super(),
		// with eventTime at the current time.
		if (isPrimary) {
			target = null;
			while (true) {
				String fieldName = input.readFieldName();
				if (fieldName == null)
					break;
				if (fieldName.equals("eventId")) {
					eventId = input.readInt();
					continue;
				}
				if (fieldName.equals("eventTime")) {
					eventTime = input.readLong();
					continue;
				}
				if (fieldName.equals("repeatCount")) {
					repeatCount = input.readLong();
					continue;
				}
				if (fieldName.equals("repeatTimeout")) {
					repeatTimeout = input.readLong();
					continue;
				}
				if (fieldName.equals("objectId")) {
					int targetId = input.readInt();
					// An id that is not found leaves target null.
					if (GameState.objectPositionsById.containsKey(targetId)) {
						target = GameState.objectPositionsById.get(targetId);
					}
					continue;
				}
			}
		}
	}

	@Override
	public void execute() {
		if (this.target != null) {			
			// Objects whose map object name starts with "phantom" are only hidden. All others go
			// through deleteArrowFromObject.
			if (((MapObject)target.drawObject).name.startsWith("phantom")) {
				target.visible = false;				
			} else {
				CommonHelper.deleteArrowFromObject(target);
			}
		}
	}
	
	/**
	 * Save game state
	 */
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
	    output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		// objectId is written only for a set target, which matches a restore that leaves target
		// null when the field is absent.
		if (target!= null)
			output.writeField("objectId", target.getInternalId());
	}

	public void dispose() {
	}
}
