/*
 * Times and completes the construction of a building on the map. The constructor takes the fire
 * time from a pending one-time acceleration in GameState, consuming it. Otherwise it uses the
 * building's time cost, scaled by the fast-build coefficient while that subscription lasts. On
 * restore, the building is looked up by its saved id and registered in GameState.objectsEvents.
 * execute marks finished buildings with state 2, removes them from objectsEvents, reports a quest
 * event and adds a finalize tag, while decorations and roads only get state 0.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Событие обработки очереди строительства здания.&nbsp;
 *
 */
public class BuildBuildingEvent extends GameEvent {

	/**
	 * Модель здания.
	 */
	public ObjectPosition building;
	
	/**
	 * Ключ модели здания.
	 */
	public int buildingKey;
	
	/**
	 * Время старта.
	 */
	public long startTime;
	
	/**
	 * Конструктор.
	 * 
	 * @param building
	 *            Здание
	 */
	public BuildBuildingEvent(ObjectPosition building) {
		// A buildingKey of -1 marks that the building reference is set directly and needs no
		// lookup by id.
		this.building = building;
		this.buildingKey = -1;

		this.startTime = System.currentTimeMillis();
		
		// -1 means no one-time acceleration is pending; any other value becomes the build time in
		// milliseconds and is reset to -1, so only this event uses it.
		if(GameState.oneTimeAccelerate != -1) {
			
			this.eventTime = startTime + GameState.oneTimeAccelerate;
			GameState.oneTimeAccelerate = -1;
		} else {
						
			// Example: a time cost of 60000 with a fast-build coefficient of 0.5 during the
			// subscription gives eventTime startTime + 30000; the casts drop any fraction.
			long time = (long) ((MapObject)building.drawObject).buildingInfo.timeCost.getValue();
			if(GameState.subscribeEndFastBuild > System.currentTimeMillis()) {
				time=(long)(time * GameState.subscribeCoefFastBuild);				
			}	
			
			this.eventTime = startTime + time;
		}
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
	public BuildBuildingEvent(Kryo kryo, MyInput input, boolean forClient) {
		// Reads named fields until readFieldName returns null; the building's id is held in
		// buildingKey until the object can be resolved after the loop.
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
			} else if (attName.equals("eventStartTime")) {
				this.startTime = input.readLong();
			} else if (attName.equals("buildingId")) {
				this.buildingKey = input.readInt();
			} 
		}
		// When the id is found, the event is linked to the building, registered in objectsEvents,
		// and buildingKey is reset to -1; otherwise building stays null and the key is kept for
		// writeTo.
		if (GameState.objectPositionsById.containsKey(this.buildingKey))
		{
			this.building = GameState.objectPositionsById.get(this.buildingKey);
			GameState.objectsEvents.put(this.building, this);
			this.buildingKey = -1;
		}
	}
	
	/**
	 * Выполняет событие.
	 */
	@Override
	public void execute() {
		// Decorations, roads and unsorted decorations have no finished stage and just get state 0;
		// all other objects are handled by the state check below.
		if(((MapObject)building.drawObject).sprite != EntityType.OBJECT_TYPE_DECORATION &&  ((MapObject)building.drawObject).sprite != EntityType.OBJECT_TYPE_ROAD
				&&((MapObject)building.drawObject).sprite != EntityType.OBJECT_TYPE_DECORATION_UNSORT) {
			// A building whose state is already 0 is left as is: it keeps its objectsEvents entry
			// and gets no quest event or finalize tag.
			if(building.state != 0) {
				GameState.objectsEvents.remove(building);
				building.state = 2;
				//Для квестов
				QuestEventHandler.handleEvent(new QuestEvent(4,
					5,
					((MapObject)building.drawObject).name, null, (MapObject)building.drawObject, null, null));
			
				CommonHelper.addObjectTag("house_finalize.bin", building);
			}
		}else{
			building.state = 0;
		}
		
		
		// The acceleration bubble is detached and closed only when the building has linked
		// objects.
		if(building.linkedObjects!= null) {
			((UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble")).scheduleDetach();
			((UIWindow)WindowManager2.getInstance().getControl("AccelerateBubble")).deactivate();
		}
	}
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output){
		output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", this.eventId);
		output.writeField("eventTime", this.eventTime);
		output.writeField("repeatCount", this.repeatCount);
		output.writeField("repeatTimeout", this.repeatTimeout);
		output.writeField("eventStartTime", this.startTime);
		// Uses the resolved building's id when there is one, else the key read at load, so an
		// unresolved building keeps its id across saves.
		output.writeField("buildingId", this.building != null ? this.building.getInternalId() : this.buildingKey);
	}

	public void cancel() {
		//nop
	}
}
