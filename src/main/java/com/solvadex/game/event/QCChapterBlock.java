/*
 * Describes one quest chapter by number, title and description. setNumber raises
 * GameState.maxChapter to the highest number seen. register files the block in
 * GameState.sortedCounts, a TreeMap keyed by number that is created on first use. The map keeps
 * chapters in number order, and a later block with the same number replaces the earlier one.
 */
package com.solvadex.game.event;

import com.solvadex.game.data.GameState;

import java.util.TreeMap;

public class QCChapterBlock {

	public Integer number;
	public String title, description;
	
	/**
	 * Leaves number null; it must be set through setNumber before register, since TreeMap rejects
	 * a null key.
	 */
	public QCChapterBlock()
	{
		
	}

	public QCChapterBlock(int number, String title, String description) {
		// Going through setNumber keeps GameState.maxChapter up to date.
		this.setNumber(number);
		this.title = title;
		this.description = description;
	}
	
	public void register()
	{
		if(GameState.sortedCounts == null)
			GameState.sortedCounts = new TreeMap<Integer, QCChapterBlock>();
		
		GameState.sortedCounts.put(number, this);
	}

	public void setNumber(int number) {
		if(number > GameState.maxChapter) GameState.maxChapter = number;
		this.number = number;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
