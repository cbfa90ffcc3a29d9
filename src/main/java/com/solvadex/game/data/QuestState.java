package com.solvadex.game.data;

import com.solvadex.game.event.QCQuestBlock;

/**
 * Progress of one quest, made by QCQuestBlock.register: key is the quest name, level its chapter,
 * icon/fbIcon its pictures, title its text id, flags its kind; status 0 registered, 1 started
 * (first condition met), 2 finished.
 */
public class QuestState {
	public String key;
	public int flags;
	public int status;
	public int level;
	public String icon;
	public String fbIcon;
	public String title;
	public QCQuestBlock questBlock;
}
