/*
 * Holds one grid cell: its column and row, a type code, passable, selected, revealed and locked
 * flags, an optional bonus, and an item list. Only passable and selected are volatile, so writes
 * to them become visible across threads; the other fields are plain.
 */
package com.solvadex.game;

import com.solvadex.game.data.BonusInfo;

import java.util.LinkedList;
import java.util.List;

public class Tile {
	
	public Tile(int column, int row, boolean selected, boolean passable, int type) {
		this.column = column;
		this.row = row;
		this.selected = selected;
		this.passable = passable;
		this.type = type;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
  
	public boolean getPassable() {
		return passable;
	}
	
	public void setPassable(boolean passable) {
		this.passable = passable;
	}
	
	public boolean getSelected() {
		return selected;
	}
	
	/**
	 * These initializers run before the constructor body, which then overwrites both flags with
	 * its arguments.
	 */
	private volatile boolean passable = true;
	private volatile boolean selected = false;
	
	public int column;
	public int row;
	public boolean revealed = false;
	public boolean locked = false;
	public BonusInfo bonus;
	public int type = 0;
	public List items = new LinkedList();
}
