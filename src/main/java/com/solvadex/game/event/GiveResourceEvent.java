/*
 * Changes a resource by a fixed amount once a delay has passed, provided CommonHelper.canAfford
 * accepts the type and amount. The type is saved as its item id and looked up again with
 * GameState.getItemById on restore.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class GiveResourceEvent extends GameEvent {

	private ItemData resourceType;

	/**
	 * Passed to changeResource as a float; for example 5 becomes 5.0f.
	 */
	private int amount;

	public GiveResourceEvent(ItemData resource, int cnt, long delay) {
		super();
		resourceType = resource;
		amount = cnt;
		// Absolute due time: a delay of 3000 makes the event due three seconds after it is built.
		eventTime = System.currentTimeMillis() + delay;
	}

	public GiveResourceEvent(Kryo kryo, MyInput input, boolean isPrimary) {
		// All fields are read whether or not isPrimary is set, until readFieldName returns null.
		super();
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
			// writeTo saves the type under "resourceTypeId"
			if (fieldName.equals("resourceType") || fieldName.equals("resourceTypeId")) {
				resourceType = GameState.getItemById(input.readInt());
				continue;
			}
			if (fieldName.equals("count")) {
				amount = input.readInt();
				continue;
			}
		}
	}

	@Override
	public void execute() {
		if (CommonHelper.canAfford(resourceType, amount))
			CommonHelper.changeResource(resourceType, (float) amount);
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
	    output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		// resourceType must be non-null here, since its id is read directly.
		output.writeField("resourceTypeId", resourceType.id);
		output.writeField("count", amount);
	}

	public void dispose() {
	}
}
