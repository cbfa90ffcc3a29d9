package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.QuestState;

import java.util.ArrayList;

/**
 * Move to the previous or next quest
 */
public class IChangeQuest implements Click {

	 /**
	  * 1 - left
	  * 2 - right
	  */
	private int mode;
	
	public IChangeQuest(int mode) {
		this.mode = mode;
	}
	
	@Override
	public ClickResult execute() {
		// Assumes currentQuest is a valid index into this list; get throws otherwise.
		ArrayList<QuestState> quests = GameState.questStateList;
		boolean match = false;
		int i = GameState.currentQuest;		
		// A quest matches if its status is 1 or 2 and either, outside an adventure, has adventure
		// (flags) -1 in the current quest's chapter (level), or, inside one, shares the current
		// quest's adventure with chapter >= 0.
		if (mode == 1) {//ищем совпадение глав по непройденным списку, показываем самое первое совпадение
			do {
				i--;
				// At index 0 the clamp retests the current quest, and the i != currentQuest check
				// below then prevents a switch.
				i = Math.max(i, 0);
				if ((quests.get(i).status == 1 || quests.get(i).status == 2) 
						&& ((GameState.currentAdventure == null && quests.get(i).level == quests.get(GameState.currentQuest).level && quests.get(i).flags == -1)
					|| (GameState.currentAdventure != null && quests.get(i).flags == quests.get(GameState.currentQuest).flags && quests.get(i).level >= 0))) {
					match = true;
                }
            } while(!match && i > 0);
		}
		else 
		 if (mode == 2) {
			do {
				i++;
				i = Math.min(i, quests.size() - 1);
				if ((quests.get(i).status == 1 || quests.get(i).status == 2) 
						&& ((GameState.currentAdventure == null && quests.get(i).level == quests.get(GameState.currentQuest).level && quests.get(i).flags == -1)
					|| (GameState.currentAdventure != null && quests.get(i).flags == quests.get(GameState.currentQuest).flags && quests.get(i).level >= 0))) {
					match = true;
				}
			} while(!match && i < quests.size() - 1);
		} 		 
		
		// Switch only to a different quest; matching the current one changes nothing.
		if (match && i != GameState.currentQuest) {
			// match was, switch the quest
			GameState.currentQuest = i;
			ControlHelper.displayQuestWindow(quests.get(GameState.currentQuest).key);
		}
		
		return ClickResult.OK;
	}
	
}
