/*
 * Enumerates every animation a character can play. Each constant pairs a numeric id with an action
 * word, a facing direction and an inverted flag, and the constructor derives from them the image
 * name used to look up the frames. Left-facing variants carry the inverted flag and borrow the
 * image name of their right-facing mirror, so only right-facing names are ever produced for the
 * walk, axe, clean, movebag and mood actions. Callers can read isInverted() to tell which variants
 * draw from mirrored artwork.
 */
package com.solvadex.game;

public enum CharacterAction {
	/**
	 * Ids run from 1 to 33 in declaration order, so each id equals ordinal() plus one. ATTENTION
	 * and every later action exist only in the two down-facing variants.
	 */
	TELEPORT(1, "teleport", Direction.NONE, false),
	WALK_UPRIGHT(2, "walk", Direction.UPRIGHT, false),
	WALK_UPLEFT(3, "walk", Direction.UPLEFT, true),
	WALK_DOWNRIGHT(4, "walk", Direction.DOWNRIGHT, false),
	WALK_DOWNLEFT(5, "walk", Direction.DOWNLEFT, true),
	AXE_UPRIGHT(6, "axe", Direction.UPRIGHT, false),
	AXE_UPLEFT(7, "axe", Direction.UPLEFT, true),
	AXE_DOWNRIGHT(8, "axe", Direction.DOWNRIGHT, false),
	AXE_DOWNLEFT(9, "axe", Direction.DOWNLEFT, true),
	CLEAN_UPRIGHT(10, "clean", Direction.UPRIGHT, false),
	CLEAN_UPLEFT(11, "clean", Direction.UPLEFT, true),
	CLEAN_DOWNRIGHT(12, "clean", Direction.DOWNRIGHT, false),
	CLEAN_DOWNLEFT(13, "clean", Direction.DOWNLEFT, true),
	MOVEBAG_UPRIGHT(14, "movebag", Direction.UPRIGHT, false),
	MOVEBAG_UPLEFT(15, "movebag", Direction.UPLEFT, true),
	MOVEBAG_DOWNRIGHT(16, "movebag", Direction.DOWNRIGHT, false),
	MOVEBAG_DOWNLEFT(17, "movebag", Direction.DOWNLEFT, true),

	ATTENTION_DOWNRIGHT(18, "attention", Direction.DOWNRIGHT, false),
	ATTENTION_DOWNLEFT(19, "attention", Direction.DOWNLEFT, true),
	HAPPY_DOWNRIGHT(20, "happy", Direction.DOWNRIGHT, false),
	HAPPY_DOWNLEFT(21, "happy", Direction.DOWNLEFT, true),
	IDLE_DOWNRIGHT(22, "idle", Direction.DOWNRIGHT, false),
	IDLE_DOWNLEFT(23, "idle", Direction.DOWNLEFT, true),
	SAD_DOWNRIGHT(24, "sad", Direction.DOWNRIGHT, false),
	SAD_DOWNLEFT(25, "sad", Direction.DOWNLEFT, true),
	SAD2_DOWNRIGHT(26, "sad2", Direction.DOWNRIGHT, false),
	SAD2_DOWNLEFT(27, "sad2", Direction.DOWNLEFT, true),
	STAND_DOWNRIGHT(28, "stand", Direction.DOWNRIGHT, false),
	STAND_DOWNLEFT(29, "stand", Direction.DOWNLEFT, true),
	START_IDLE_DOWNRIGHT(30, "start_idle", Direction.DOWNRIGHT, false),
	START_IDLE_DOWNLEFT(31, "start_idle", Direction.DOWNLEFT, true),
	FINISH_IDLE_DOWNRIGHT(32, "finish_idle", Direction.DOWNRIGHT, false),
	FINISH_IDLE_DOWNLEFT(33, "finish_idle", Direction.DOWNLEFT, true);

	private final int id;
	private final String actionWord;
	private final boolean inverted;
	private Direction direction;
	private final String actionImageName;

	/**
	 * Builds the image name as the action word, an underscore and the direction name. For example,
	 * WALK_DOWNRIGHT gives "walk_" plus DOWNRIGHT's name, and WALK_DOWNLEFT, being inverted, also
	 * gives "walk_" plus DOWNRIGHT's name, so both share one image.
	 */
	CharacterAction(int actionId, String actionString, Direction actionDirection, boolean oppositeDirection)
	{
		id = actionId;
		actionWord = actionString;
		inverted = oppositeDirection;

		direction = actionDirection;
		if (!oppositeDirection) {
			// When the direction has no name, the image name is just the action word, with no
			// trailing underscore.
			if (direction.directionName() != null)
				actionImageName = actionString + "_" + direction.directionName();
			else
				actionImageName = actionString;
		} else {
			// Inverted actions reuse the image of the mirrored direction
			switch (actionDirection) {
				case NONE:
					actionImageName = actionString;
					break;
				case UP:
				case RIGHT:
				case DOWN:
					actionImageName = actionString + "_" + direction.directionName();
					break;
				// Each left-facing direction is swapped for its right-facing counterpart: LEFT
				// becomes RIGHT, UPLEFT becomes UPRIGHT and DOWNLEFT becomes DOWNRIGHT.
				case LEFT:
					actionImageName = actionString + "_" + Direction.RIGHT.directionName();
					break;
				case UPRIGHT:
				case DOWNRIGHT:
					actionImageName = actionString + "_" + direction.directionName();
					break;
				case UPLEFT:
					actionImageName = actionString + "_" + Direction.UPRIGHT.directionName();
					break;
				case DOWNLEFT:
					actionImageName = actionString + "_" + Direction.DOWNRIGHT.directionName();
					break;
				default:
					actionImageName = actionString;
					break;
			}
		}
	}
	
	public int Id() { return id; }

	/**
	 * Returns the constant's declared name, such as "WALK_UPLEFT", unlike actionName(), which
	 * returns the shared word "walk".
	 */
	public String TheName() { return name(); }

	public String actionImageName() { return actionImageName; }

	public String actionName() { return actionWord; }

	public Direction direction() { return direction; }

	public boolean isInverted() { return inverted;}
}
