/*
 * Runs the quest load sequence without saved quest state or icons: it loads functions,
 * dependencies and quest data, closes the main database and resets all conditions, with
 * GameState.questsLoading set true meanwhile.
 */
package com.solvadex.game.event;

import com.solvadex.game.data.DatabaseMainHelper;
import com.solvadex.game.data.GameState;

public class DelayedQuestParserEvent extends GameEvent {

	public DelayedQuestParserEvent(long eventTime) {
		super(-1000);
	}

	@Override
	public void execute() {
		GameState.questsLoading = true;
		
	    DatabaseMainHelper.getInstance().loadFunctions();		
		DatabaseMainHelper.getInstance().loadQuestDependencies();
		
		DatabaseMainHelper.getInstance().loadQuestData();
		DatabaseMainHelper.getInstance().closeMainDatabase();
		
		QuestEventHandler.resetAllConditions();
		
		GameState.questsLoading = false;
		
	}
}
