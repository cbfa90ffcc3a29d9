/*
 * Removes one link id from the link lists in QuestEventHandler. For each of the two optional
 * QCNeed values, linkId is taken out of the eventLinks list keyed by each of its ids and out of
 * the conditionLinks list keyed by each of its targets.
 */
package com.solvadex.game.event;

import java.util.ArrayList;

public class DeletingConditionLink extends GameEvent {

	Integer linkId;
    QCNeed QCNeed1;
    QCNeed QCNeed2;

	public DeletingConditionLink(Integer linkId, QCNeed QCNeed1, QCNeed QCNeed2) {
		// An event time of 1 ms is long past, so the event is due as soon as it is queued, and it
		// runs once.
		super(1,0,0);
		this.linkId = linkId;
		this.QCNeed1 = QCNeed1;
		this.QCNeed2 = QCNeed2;
	}

	@Override
	public void execute() {
		if (QCNeed1 != null) {
			if (QCNeed1.getIds() != null) {
				for (int id : (ArrayList<Integer>)QCNeed1.getIds()) {
					// Keys with no list, or lists without linkId, are skipped. Because linkId is
					// an Integer object, remove works by value rather than by index and drops only
					// its first occurrence.
					if (QuestEventHandler.eventLinks.containsKey(id) && ((ArrayList) QuestEventHandler.eventLinks.get(id)).contains(linkId))
						((ArrayList) QuestEventHandler.eventLinks.get(id)).remove(linkId);
				}
			}
			if (QCNeed1.getTargets() != null) {
				for (int id : (ArrayList<Integer>)QCNeed1.getTargets()) {
					if (QuestEventHandler.conditionLinks.containsKey(id) && ((ArrayList) QuestEventHandler.conditionLinks.get(id)).contains(linkId))
						((ArrayList) QuestEventHandler.conditionLinks.get(id)).remove(linkId);
				}
			}
		}
		if (QCNeed2!= null) {
			if (QCNeed2.getIds() != null) {
				for (int id : (ArrayList<Integer>)QCNeed2.getIds()) {
					if (QuestEventHandler.eventLinks.containsKey(id) && ((ArrayList) QuestEventHandler.eventLinks.get(id)).contains(linkId))
						((ArrayList) QuestEventHandler.eventLinks.get(id)).remove(linkId);
				}
			}
			if (QCNeed2.getTargets() != null) {
				for (int id : (ArrayList<Integer>)QCNeed2.getTargets()) {
					if (QuestEventHandler.conditionLinks.containsKey(id) && ((ArrayList) QuestEventHandler.conditionLinks.get(id)).contains(linkId))
						((ArrayList) QuestEventHandler.conditionLinks.get(id)).remove(linkId);
				}
			}
		}

	}	
}
