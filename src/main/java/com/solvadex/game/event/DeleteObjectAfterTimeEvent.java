/*
 * Collects a map object through CommonHelper.collectObject once its delay has passed.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.esotericsoftware.kryo.Kryo;

public class DeleteObjectAfterTimeEvent extends GameEvent {

	/**
	 * The restoring constructor reads only the GameEvent fields, so a restored event keeps this
	 * null target and execute does nothing.
	 */
	private ObjectPosition target = null;

	public DeleteObjectAfterTimeEvent(long time, ObjectPosition obj) {
		super();
		// For example, a time of 5000 makes the event due five seconds from now.
		this.eventTime = System.currentTimeMillis() + time;
		this.target = obj;
	}

	public DeleteObjectAfterTimeEvent(Kryo kryo, MyInput input, boolean isPrimary) {
		super(kryo, input, isPrimary);
	}

	@Override
	public void execute() {
		if (this.target != null)
		{
			CommonHelper.collectObject(target);
		}
	}

	public void dispose() {
	}
}
