/*
 * Steps the quest book to the previous (mode 1) or next (mode 2) chapter that still has a matching
 * quest, then refreshes the book. During an adventure it does nothing and returns OK. It returns
 * CANCEL, leaving the chapter unchanged, when no chapter in the chosen direction matches.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.QuestState;

import java.util.Iterator;

/**
 * Move to the new chapter
 */
public class IChangeChapter implements Click {

	private int mode;
	
	public IChangeChapter(int mode) {
		this.mode = mode;
	}
	
	@Override
	public ClickResult execute() {
		if (GameState.currentAdventure != null) {
			// do nothing
		} else {
			// Walks downward from the current chapter. A chapter matches only if sortedCounts
			// contains it and some quest with that level has flags -1. From chapter 4 it checks 3,
			// 2, 1 and then 0, stopping at the first match.
			if (mode == 1 && GameState.chapter != 1) {
				//ищем совпадение глав по непройденным списку
				boolean match = false;
        		int i = GameState.chapter;
				do {
					i--;
	            	if (GameState.questStateList != null && GameState.sortedCounts.containsKey(i)) {
						for(Iterator<QuestState> qs = GameState.questStateList.iterator(); qs.hasNext();) {
							QuestState sc = qs.next();
							// The break leaves only the iterator loop; the do-while condition then
							// ends the search on match.
							if (sc.level == i && sc.flags == -1) {
                                match = true;
								break;
							}
						} 
	            	}
	            } while(i > 0 && !match);
				
				if (!match) {
					return ClickResult.CANCEL;
				}
				
				GameState.chapter = i;
			}
			// Mirrors the downward search, walking up to maxChapter inclusive; from the last
			// chapter nothing is searched.
			if (mode == 2 && GameState.chapter != GameState.maxChapter) {
				//ищем совпадение глав по непройденным списку
				boolean match = false;
        		int i = GameState.chapter;
				do {
					i++;
	            	if (GameState.questStateList != null && GameState.sortedCounts.containsKey(i)) {
						for(Iterator<QuestState> qs = GameState.questStateList.iterator(); qs.hasNext();) {
							QuestState sc = qs.next();
							if (sc.level == i && sc.flags == -1) {
                                match = true;
								break;
							}
						} 
	            	}
	            } while(i < GameState.maxChapter && !match);
				
				if (!match) {
					return ClickResult.CANCEL;
				}
				
				GameState.chapter = i;
			}
			// Also runs for other modes and at a boundary chapter, simply redrawing the current
			// chapter.
			ControlHelper.refreshQuestBook(GameState.chapter, null);
		}
		
		return ClickResult.OK;
	}

}
