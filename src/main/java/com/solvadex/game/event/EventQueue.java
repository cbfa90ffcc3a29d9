/*
 * Holds scheduled GameEvents in a single priority queue ordered by GameEventComparator. It caches
 * the time of the earliest event for the worker thread, and enqueue notifies a thread waiting on
 * the queue when an earlier event arrives. Restoring reads every saved event, records it in
 * GameState.hideAllControlsEventsById, resolves the changeable events of character moves by id,
 * and adds a tree respawn event and a strawberry create event when none was saved. Saving leaves
 * out several short-lived event types, runs pending link removals in place, and schedules device
 * notifications for long-running tasks.
 */
package com.solvadex.game.event;

import com.solvadex.game.BuildingType;
import com.solvadex.game.RunGame;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.solvadex.proto.ExchangeSettingsBuilder;
import com.solvadex.proto.ExchangeSettingsKey;
import com.esotericsoftware.kryo.Kryo;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

public class EventQueue extends PriorityBlockingQueue implements KryoWritable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily by getInstance and replaced by readInstance when a save is loaded.
	 */
	private static EventQueue instance = null;

	/**
	 * While true, writeTo schedules no notifications.
	 */
	public static volatile boolean replaying = false;

	/**
	 * Time of the earliest event: Long.MAX_VALUE for a new queue, 0 once removeNext empties it;
	 * enqueue treats 0 as an empty queue.
	 */
	private long nextEventTime;

	public static EventQueue getInstance() {
		if (instance == null) {
			instance = new EventQueue();
		}
		return instance;
	}

	private EventQueue() {
		// 100 is only the initial capacity; the queue grows as needed.
		super(100, new GameEventComparator());
		nextEventTime = Long.MAX_VALUE;
	}

	public EventQueue(Kryo kryo, MyInput input, boolean isPrimary) {
		super(100, new GameEventComparator());
		nextEventTime = Long.MAX_VALUE;
		boolean treeFound = false;
		boolean sberCreateFound = false;
		while (true) {
			String fieldName = input.readFieldName();
			if (fieldName == null)
				break;
			if (fieldName.equals("events")) {
				// readValue returns false once the event list is exhausted, which ends the loop.
				while (JsonCoder.readValue(kryo, input)) {
					GameEvent e = (GameEvent) JsonCoder.getValue();
					if (e != null) {						
						GameState.hideAllControlsEventsById.put(e.eventId, e);
						this.enqueue(e);
						if (e.getClass().equals(TreeRespawnEvent.class))
							treeFound = true;
						if (e.getClass().equals(StrawberryCreateEvent.class)) {														
							sberCreateFound = true;
						}
					}
				}
				// Links are resolved in a second pass, after all events are read, so a move event
				// finds its changeable event whatever order they were saved in; an id of -1 marks
				// the link as resolved.
				for (GameEvent e : GameState.hideAllControlsEventsById.values()) {
					if (e.getClass().equals(CharacterMoveToTileEvent.class) && ((CharacterMoveToTileEvent)e).changeableEventId != -1) {						
						if (GameState.hideAllControlsEventsById.containsKey(((CharacterMoveToTileEvent)e).changeableEventId)) {
							((CharacterMoveToTileEvent)e).changeableEvent = GameState.hideAllControlsEventsById.get(((CharacterMoveToTileEvent)e).changeableEventId);
							((CharacterMoveToTileEvent)e).changeableEventId = -1;
						}
					}
				}
			}
		}
		if (!treeFound) {
			// 1000 * 60 * 15 = 900000 ms, so the added tree respawn is due 15 minutes after
			// loading.
			TreeRespawnEvent ev = new TreeRespawnEvent(System.currentTimeMillis() + 1000 * 60 * 15L);
			this.enqueue(ev);
			GameState.hideAllControlsEventsById.put(ev.eventId, ev);
		}
		// A strawberry create event is added in the same way when none was restored.
		if (!sberCreateFound) {
			StrawberryCreateEvent ev = new StrawberryCreateEvent(200000 + (int)(Math.random()*0L));
			this.enqueue(ev);
			GameState.hideAllControlsEventsById.put(ev.eventId, ev);
		}
	}

	public static EventQueue readInstance(Kryo kryo, MyInput input,
			boolean isPrimary) {
		if (instance == null) {
			if (JsonCoder.readValue(kryo, input))
				instance = (EventQueue) JsonCoder.getValue();

		} else {
			// When an instance already exists, the new queue also takes every event of the old
			// one, so events queued before the load are kept.
			if (JsonCoder.readValue(kryo, input)) {
				EventQueue newInstance = (EventQueue) JsonCoder.getValue();
				Iterator<GameEvent> it = instance.iterator();
				while (it.hasNext()) {
					newInstance.enqueue(it.next());
				}
				instance = newInstance;
			}
		}
		return instance;
	}

	public synchronized void enqueue(GameEvent event) {
		this.add(event);
		// Example: with nextEventTime at 5000, an event due at 3000 sets it to 3000 and wakes the
		// waiting thread; the synchronized method holds the monitor that notify needs.
		if (event.eventTime < nextEventTime || nextEventTime == 0) {
			nextEventTime = event.eventTime;
			this.notify();
		}
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());
		output.writeStartField("events");
		// The iterator of a PriorityBlockingQueue has no particular order, so events may be
		// written in any order.
		for (GameEvent e : (Iterable<GameEvent>) this) {			
			// These types are never written to the save; the events themselves stay in the queue.
			if (e.getClass().equals(StartAmbientSoundEvent.class)
					|| e.getClass().equals(MakeRoadEvent.class)
					|| e.getClass().equals(CloseControlEvent.class)
	    			|| e.getClass().equals(DelayedQuestParserEvent.class)
	    			|| e.getClass().equals(UpdateSliderEvent.class)
	    			|| e.getClass().equals(AddArrowToObjectEvent.class)
	    			|| e.getClass().equals(GlowChestEvent.class)
					|| e.getClass().equals(SaveGameStateEvent.class)) {
				continue;
			}
			
			// A pending link removal is executed during the save instead of being written, and it
			// also stays in the queue. Quest timers (DelayedQuestEvent) are written like the others.
			if (e.getClass().equals(DeletingConditionLink.class))
			{				
				e.execute();
				continue;
			}
			
			// While not replaying, each long-running task gets a device notification at the time
			// the event is due.
			if (!EventQueue.replaying) {
				ExchangeSettingsBuilder notification = null;
				long datetime = 0;
				if(e.getClass().equals(UpgradeBuildingEvent.class)
						&& ((UpgradeBuildingEvent)e).buildingId == BuildingType.HOUSE_TOWER_KEEPER.Id()) {
					notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.KEEPER_UPGRADE);
					datetime = ((UpgradeBuildingEvent)e).eventTime;
				}
				else if(e.getClass().equals(CharacterSearchEvent.class)) {
					notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.SEARCH_FINISHED);
					datetime = ((CharacterSearchEvent)e).eventTime;
				}
				else if(e.getClass().equals(BuildBuildingEvent.class)) {
					notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.BUILD_BUILDING_FINISHED);
					datetime = ((BuildBuildingEvent)e).eventTime;
				}
				else if(e.getClass().equals(BuildProductEvent.class)) {
					if (((BuildProductEvent)e).building != null) {
						switch (((MapObject)((BuildProductEvent)e).building.drawObject).sprite) {
							case OBJECT_TYPE_FACTORY:
								notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.PRODUCTION_FINISHED);
								datetime = ((BuildProductEvent)e).eventTime;
								break;
							case OBJECT_TYPE_MINE:
								notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.PRODUCTION_FINISHED);
								datetime = ((BuildProductEvent)e).eventTime;
								break;
							case OBJECT_TYPE_ATTRACTION:
								notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.ATTRACTION_FINISHED);
								datetime = ((BuildProductEvent)e).eventTime;
								break;
							case OBJECT_TYPE_HOUSE:
								if(((BuildProductEvent)e).buildingKey == BuildingType.HOUSE_MOUSE_HOUSE.Id()) {
									notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.MOUSE_HOUSE_FINISHED);
									datetime = ((BuildProductEvent)e).eventTime;
								} else {
									// other houses get the attraction notification
									notification = RunGame.getInstance().notifications.getTemplate(ExchangeSettingsKey.ATTRACTION_FINISHED);
									datetime = ((BuildProductEvent)e).eventTime;
								}
								break;
							default:
								break;
						}
					}
				}
				
				// Only a template with a positive time is scheduled.
				if (notification != null && datetime > 0) {					
					new Date(datetime);
					RunGame.getInstance().notifications.schedule(notification.setTime(datetime).build());
				}
			}

			// A product event with no building is left out of the save, though the event stays in
			// the queue.
			if (e.getClass().equals(BuildProductEvent.class)
					&& ((BuildProductEvent)e).building == null) {
				continue;
			}
			
			e.writeTo(kryo, output);
			// Each event's fields are enclosed by writeTo and a matching end field; the last
			// writeEndField closes the events list.
			output.writeEndField();
		}
		output.writeEndField();
	}

	/**
	 * Polls the head, then sets nextEventTime to the new head's time, or to 0 when the queue is
	 * empty.
	 */
	public synchronized GameEvent removeNext() {
		GameEvent next = (GameEvent) this.poll();
		if (this.size() == 0) {
			nextEventTime = 0;
		} else {
			while (this.size() > 0 && this.peek() == null)
				this.poll();
			if (this.size() == 0 || this.peek() == null) {
				nextEventTime = 0;
			} else
				nextEventTime = ((GameEvent) this.peek()).eventTime;
		}
		return next;
	}

	public synchronized long getNextTime() {
		return nextEventTime;
	}
}
