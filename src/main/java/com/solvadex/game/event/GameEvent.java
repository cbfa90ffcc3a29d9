package com.solvadex.game.event;

import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Base of every scheduled event: an id, an absolute due time in milliseconds and repeat settings.
 * These are saved as named fields and read back by name, in any order.
 */
public abstract class GameEvent implements KryoWritable {

	/**
	 * GameWorker re-queues an event with -1 every time, counts down a value above 0 on each run,
	 * and runs a 0 event once; the next run is due repeatTimeout ms after the current one
	 * finishes.
	 */
	public long repeatCount = 0;
	public long repeatTimeout = 0;
	/**
	 * A suspended event is neither executed nor re-queued by GameWorker.
	 */
	public boolean suspended = false;
	/**
	 * Defaults to the object's hashCode.
	 */
	public int eventId;
	public long eventTime;

	public GameEvent() {
		// An event built this way is due at once.
		this(System.currentTimeMillis(), 0, 0);
	}
	public GameEvent(long eventTime) {
		this(eventTime, 0, 0);
	}

	public GameEvent(long eventTime, long repeatCount, long repeatTimeout) {
		eventId = this.hashCode();
		this.eventTime = eventTime;
		this.repeatCount = repeatCount;
		this.repeatTimeout = repeatTimeout;
	}

	public GameEvent(Kryo kryo, MyInput input, boolean isPrimary) {
		// With isPrimary false nothing is read, and the fields keep their defaults of 0.
		if (isPrimary) {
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
			}
		}
	}

	/**
	 * Function, that stores data in which will be written in save file.
	 * 
	 * @param output
	 *            - Formatted stream, which is used for writing primary data
	 */
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
	    // The class name is written first, under "TOT", ahead of the common fields.
	    output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
	}

	/**
	 * Runs the event's action.
	 */
	public abstract void execute();
}
