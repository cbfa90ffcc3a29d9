/*
 * Delays moving a map object into the mouse house. After the given delay, execute sets the
 * object's mouseHouseState to 1 and adds it to GameState.mouseHouseObjects. The object is saved by
 * id, with -1 when none is set, and looked up again in GameState.objectPositionsById when read
 * back; cancel does nothing.
 */
package com.solvadex.game.event;

import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Событие перестановки объекта на другой слой.
 * &nbsp;
 * 
 *
 */
public class ChangeMapObjectLayerEvent extends GameEvent {

	/**
	 * Модель объекта.
	 */
	private ObjectPosition objectPosition;

	/**
	 * Конструктор.
	 * 
	 * @param delay
	 *            Задержка
	 * @param objectPosition
	 *            Модель объекта
	 */
	public ChangeMapObjectLayerEvent(long delay, ObjectPosition objectPosition) {
		// The fire time is now plus delay; e.g. a delay of 2000 fires the event two seconds after
		// construction.
		this.eventTime = System.currentTimeMillis() + delay;
		this.objectPosition = objectPosition;
	}

	/**
	 * Конструктор.
	 * 
	 * @param kryo
	 *            Сериализатор
	 * @param input
	 *            Буфер ввода
	 * @param forClient
	 *            Флаг клиента
	 */
	public ChangeMapObjectLayerEvent(Kryo kryo, MyInput input, boolean forClient) {
		// objectKey stays -1 if the input has no objectId, which leaves the object null after the
		// loop.
		int objectKey = -1;

		while (true) {
			String attName = input.readFieldName();
			if (attName == null) {
				break;
			} else if (attName.equals("eventId")) {
				this.eventId = input.readInt();
			} else if (attName.equals("eventTime")) {
				this.eventTime = input.readLong();
			} else if (attName.equals("repeatCount")) {
				this.repeatCount = input.readLong();
			} else if (attName.equals("repeatTimeout")) {
				this.repeatTimeout = input.readLong();
			} else if (attName.equals("objectId")) {
				objectKey = input.readInt();
			} 
		}

		// An id of -1 or one missing from objectPositionsById leaves objectPosition null, and
		// execute requires a non-null object.
		if ((objectKey != -1) && (GameState.objectPositionsById.containsKey(objectKey))) {
			this.objectPosition = GameState.objectPositionsById.get(objectKey);

		} else {
			this.objectPosition = null;
		}
	}

	/**
	 * Выполнить событие.
	 */
	@Override
	public void execute() {
		objectPosition.mouseHouseState = 1;
		GameState.mouseHouseObjects.add(objectPosition);
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", this.eventId);
		output.writeField("eventTime", this.eventTime);
		output.writeField("repeatCount", this.repeatCount);
		output.writeField("repeatTimeout", this.repeatTimeout);
		// A missing object is written as -1, which the reading constructor turns back into null.
		if (this.objectPosition != null) {
			output.writeField("objectId", this.objectPosition.getInternalId());
		} else {
			output.writeField("objectId", -1);
		}
	}

	public void cancel() {
		// nop
	}
}
