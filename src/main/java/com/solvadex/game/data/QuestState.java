/*
 * Plain mutable record of one quest with no behaviour of its own: callers set and read the public
 * fields directly, and questBlock keeps a reference to a QCQuestBlock next to the progress values.
 */
package com.solvadex.game.data;

import com.solvadex.game.event.QCQuestBlock;

/**
 * Progress of one quest, made by QCQuestBlock.register from the quest row: key is the quest name,
 * level its chapter, flags its adventure (-1 for the main story), icon the quest giver's picture,
 * fbIcon the quest icon, title the text id of its title; status 0 registered, 1 started (first
 * condition met), 2 finished.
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
