/*
 * Lists the eight compass facings plus NONE, each carrying the suffix used to build action layer
 * names; NONE's suffix is null, and appending it to a String would produce the text "null".
 */
package com.solvadex.game;

/**
 * Facing of a character. directionName() is the suffix of the action layer names inside the
 * character .bin files ("walk_upright"); NONE has none.
 */
public enum Direction {
	NONE(null),
	UP("up"),
	RIGHT("right"),
	DOWN("down"),
	LEFT("left"),
	UPRIGHT("upright"),
	DOWNRIGHT("downright"),
	UPLEFT("upleft"),
	DOWNLEFT("downleft");

	private final String directionName;

	Direction(String name) {
		directionName = name;
	}

	public String directionName() { return directionName; }
}
