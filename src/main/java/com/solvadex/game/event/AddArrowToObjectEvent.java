package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.ObjectPosition;

/**
 * Событие добавления маркера с указанием на нужный объект.&nbsp;
 *
 */
public class AddArrowToObjectEvent extends GameEvent {

	/**
	 * Наименование объекта.
	 */
	String objectName;
	
	/**
	 * Конструктор.
	 * 
	 * @param objectName
	 *            Наименование объекта
	 */
	public AddArrowToObjectEvent(String objectName) {
		super();
		this.objectName = objectName;
		// Fires immediately: eventTime is the moment of creation, with no delay added.
		this.eventTime = System.currentTimeMillis();
	}

	@Override
	public void execute() {
		ObjectPosition objectPosition = null;
		// Ждём, пока объект появится на карте
		objectPosition = VisibleMap.getInstance().objects.findByName(objectName);
		if (objectPosition == null) {
			// Not on the objects layer yet: the worker runs the event again later, so the
			// events that add the object can run meanwhile.
			repeatCount = 1;
			repeatTimeout = 500L;
			return;
		}
		CommonHelper.centerOn(objectPosition);			
		CommonHelper.showTimedArrow(3, objectPosition, 5000L);	
	}

	public void cancel() {
	}
}
