/*
 * Hands a quest event to QuestEventHandler after a delay given in seconds, and logs its type,
 * subtype and parameters first. The quest event can be passed in ready-made or built from its
 * parts; the six-argument form passes null for the last two parameters. Saving writes the type,
 * the subtype and five parameters as strings, and the reading constructor rebuilds the QuestEvent
 * from them.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.QuestState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Event delaying Quest event.
 */
public class DelayedQuestEvent extends GameEvent {
	
	QuestEvent questEvent;
	
	public DelayedQuestEvent(long seconds, int major, int minor, String p2, String p3, Object p4) {
		this(seconds, major, minor, p2, p3, p4, null, null);
	}
	
	public DelayedQuestEvent(long seconds, int major, int minor, String p2, String p3, Object p4, String p5, String p6) {
		// 1000 * seconds is computed in long, so large delays do not overflow.
		super(System.currentTimeMillis() + 1000 * seconds);
		questEvent = new QuestEvent(major, minor, p2, p3, p4, p5, p6);
	}
	
	public DelayedQuestEvent(long seconds, QuestEvent questEvent) {
		super(System.currentTimeMillis() + 1000 * seconds);
		this.questEvent = questEvent;
	}

	public DelayedQuestEvent(Kryo kryo, MyInput input, boolean nextEvent) {
		if (nextEvent) {
			String[] params = new String[5];
			int eventType = 0;
			int eventSubType = 0;
			while (true) {
				String fieldName = input.readFieldName();
				if (fieldName == null) break;

				if (fieldName.equals("eventId")) {
					this.eventId = input.readInt();
				} else if (fieldName.equals("eventTime")) {
					this.eventTime = input.readLong();
				} else if (fieldName.equals("repeatCount")) {
					this.repeatCount = input.readLong();
				} else if (fieldName.equals("repeatTimeout")) {
					this.repeatTimeout = input.readLong();
				} else if (fieldName.equals("eventType")) {
					eventType = input.readInt();
				} else if (fieldName.equals("eventSubType")) {
					eventSubType = input.readInt();
				} else if (fieldName.equals("params")) {
					// The QuestEvent is built when params is read, so eventType and eventSubType
					// must come before it, which is the order writeTo uses; the array holds five
					// strings.
					int pNum = 0;
					while (input.isHasField()) {
						params[pNum++] = input.readString();
					}
					questEvent = new QuestEvent(eventType, eventSubType, params[0], params[1], params[2], params[3], params[4]);
				}
			}
		}
	}

	@Override
	public void execute() {
		CommonHelper.logScriptMessage("  EVENT DELAYED execute >> [" + EventType.getTypeName(questEvent.getMajorId()) + "; " +
				EventType.getSubTypeName(questEvent.getMajorId(), questEvent.getMinorId()) +"; P2=" +
				questEvent.name + "; P3=" + questEvent.description + "; P4=" + (questEvent.value == null ? "null" :  "class \"" +
				questEvent.value.getClass().getSimpleName() + "\"") + "; P5=" + questEvent.extra +
				"; P6=" + questEvent.extra2 + "]");
		// For type 8 with subtype 7, the event is dropped when the named quest has status 2, and
		// that quest must be present in questStates; every other event is handled.
		if (questEvent.getMajorId() == 8 &&
				questEvent.getMinorId() == 7) {
			int state = QuestEventHandler.questStates.get(questEvent.name).status;
			if (state != 2) {
				QuestEventHandler.handleEvent(questEvent);
			}
		} else {
			QuestEventHandler.handleEvent(questEvent);
		}
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());
		
		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		output.writeField("eventType", questEvent.getMajorId());
		output.writeField("eventSubType", questEvent.getMinorId());
		output.writeStartField("params");
		output.writeField(questEvent.name);
		output.writeField(questEvent.description);
		// value is written as a String, so it comes back as a String in the value slot of the
		// rebuilt QuestEvent.
		output.writeField((String) questEvent.value);
		output.writeField(questEvent.extra);
		output.writeField(questEvent.extra2);
		output.writeEndField();
		
	}

}
