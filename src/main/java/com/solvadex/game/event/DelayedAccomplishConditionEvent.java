/*
 * Accomplishes a quest condition after a delay given in seconds. The condition is kept both as an
 * object and as its quest key and text. A loaded event starts without the object, so it uses these
 * names to find the condition again through QuestEventHandler when it runs.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Event delaying Quest Condition accomplishment.
 */
public class DelayedAccomplishConditionEvent extends GameEvent {
	
	QCConditionBlock condition;
	String questName;
	String condName;
	
	public DelayedAccomplishConditionEvent(int seconds, QCConditionBlock condition) {
		// The cast to long keeps the millisecond product from overflowing int; for example,
		// 3,000,000 seconds would overflow otherwise.
		super(System.currentTimeMillis() + 1000 * (long)seconds);
		this.condition = condition;
		this.questName =  condition.getQuestBlock().getKey();
		this.condName = condition.getText();
	}

	public DelayedAccomplishConditionEvent(Kryo kryo, MyInput input, boolean nextEvent) {
		// Fields are read only when nextEvent is true; otherwise every field keeps its default
		// value.
		if (nextEvent) {
			condition = null;
			while (true) {
				String fieldName = input.readFieldName();
				if (fieldName == null) break;

				if (fieldName.equals("eventId")) {
					eventId = input.readInt();
				} else if (fieldName.equals("eventTime")) {
					eventTime = input.readLong();
				} else if (fieldName.equals("repeatCount")) {
					repeatCount = input.readLong();
				} else if (fieldName.equals("repeatTimeout")) {
					repeatTimeout = input.readLong();
				} else if (fieldName.equals("questName")) {
					questName = input.readString();
				} else if (fieldName.equals("condName")) {
					condName = input.readString();
				}
			}
		}
	}

	@Override
	public void execute() {
		if (condition == null) {
			condition = QuestEventHandler.getConditionBlock(questName, condName);
		}
		CommonHelper.logScriptMessage("    DelayedAccomplishConditionEvent execute >> " + questName + " - " + condName);
		// A condition that cannot be found is skipped, and one that is already accomplished is not
		// accomplished again.
		if (condition != null  &&  !condition.isAccomplished()) {
			condition.accomplish();
		}
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());
		
		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		// A live condition supplies its current key and text; otherwise the names read at load are
		// written back unchanged.
		output.writeField("questName", condition != null ? condition.getQuestBlock().getKey() : questName);
		output.writeField("condName", condition != null ? condition.getText() : condName);
	}

}
