/*
 * Schedules the end of an expedition and applies it when the event fires. The constructor adds the
 * outbound, middle and return durations, each scaled by the fast-adventure coefficient while that
 * subscription lasts, to get the fire time. execute completes the adventure through CommonHelper,
 * closes the adventure book and expedition windows, sets the adventure's state to 1 and removes it
 * from GameState.adventureEvents while holding that list's lock. writeTo and the Kryo constructor
 * save and restore the same fields by name, so the keys on both sides must match.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Событие экспедиции.
 * 
 */
public class AdventureEvent extends GameEvent {

	/**
	 * Индекс экспедиции.
	 */
	public int adventureIndex;
	
	/**
	 * Время начала экспедиции.
	 */
	public long startTime;
	
	/**
	 * Время экспедиции "туда".
	 */
	public long outboundTime;
	
	/**
	 * Время экспедиции "там".
	 */
	public long middleTime;
	
	/**
	 * Время экспедиции "обратно".
	 */
	public long returnTime;
	
	/**
	 * Конструктор.
	 * 
	 * @param adventure
	 *            Экспедиция
	 */
	public AdventureEvent(Adventure adventure) {
		// The coefficient stays 1.0 unless the fast-adventure subscription ends after now; e.g. a
		// coefficient of 0.5 turns a recipe duration of 60000 into an outbound time of 30000.
		float subscribeCoef = 1.0f;
		if(GameState.subscribeEndFastAdventure > System.currentTimeMillis()) {
			subscribeCoef = GameState.subscribeCoefFastAdventure;
		}
		
		startTime = System.currentTimeMillis();
		adventureIndex = adventure.adventureNum;
		// Each leg is scaled on its own and truncated to long by the cast, so the total can be a
		// few milliseconds less than scaling the sum.
		outboundTime = (long)(adventure.recipe.duration * subscribeCoef);
		middleTime = (long)(adventure.recipe.middleDuration * subscribeCoef);
		returnTime = (long)(adventure.recipe.returnDuration * subscribeCoef);

		// The event fires when all three legs are over: e.g. start 1000 with legs 30000, 10000 and
		// 30000 gives eventTime 71000.
		eventTime = startTime + outboundTime + middleTime + returnTime;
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
	public AdventureEvent(Kryo kryo, MyInput input, boolean forClient) {
		// Reads named fields until readFieldName returns null; fields absent from the input keep
		// their Java defaults, such as 0 for the times.
		while (true) {
			String attName = input.readFieldName();
			if (attName ==null) {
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
				// The keys eventStartTime, eventTimeTuda, eventTimeTam and eventTimeObratno fill
				// startTime, outboundTime, middleTime and returnTime and must stay equal to the
				// keys writeTo uses.
				this.startTime = input.readLong();
			} else if (attName.equals("eventTimeTuda")) {
				this.outboundTime = input.readLong();
			} else if (attName.equals("eventTimeTam")) {
				this.middleTime = input.readLong();
			} else if (attName.equals("eventTimeObratno")) {
				this.returnTime = input.readLong();
			} else if (attName.equals("adventureNum")) {
				this.adventureIndex = input.readInt();
			} 
		}
	}
	
	@Override
	public void execute() {
		
		CommonHelper.completeAdventure(adventureIndex, false);
		WindowManager2.getInstance().getControl("AdventureBook4").deactivate();
		WindowManager2.getInstance().getControl("ExpeditionWindow").deactivate();
		
		// The adventure is looked up by index in GameState.adventuresById, so that index has to be
		// present there when the event fires.
		GameState.adventuresById.get(adventureIndex).state = 1;
		
		// Удаляем событие из списка
		synchronized (GameState.adventureEvents) {
			// The element removed is the adventure object for this index, taken from
			// adventuresById; the lock is held on the list itself.
			GameState.adventureEvents.remove(GameState.adventuresById.get(adventureIndex));
		}
	}
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		// TOT carries the class name ahead of the base event fields and the adventure fields; the
		// reading constructor matches fields by name, not by position.
		output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", this.eventId);
		output.writeField("eventTime", this.eventTime);
		output.writeField("repeatCount", this.repeatCount);
		output.writeField("repeatTimeout", this.repeatTimeout);
		
		output.writeField("eventStartTime", this.startTime);
		output.writeField("eventTimeTuda", this.outboundTime);
		output.writeField("eventTimeTam", this.middleTime);
		output.writeField("eventTimeObratno", this.returnTime);
		output.writeField("adventureNum", this.adventureIndex);
	}
}
