/*
 * Immutable pair of a placed object's position and the MapObject meant to replace its drawable;
 * both references are final and set once in the constructor.
 */
package com.solvadex.game.data;

/**
 * A placed object whose drawable is swapped for mapObject at the next flush.
 */
public class ReplaceableMapObject {
	public final ObjectPosition objectPosition;
	public final MapObject mapObject;

	public ReplaceableMapObject(ObjectPosition objectPosition, MapObject mapObject) {
		this.objectPosition = objectPosition;
		this.mapObject = mapObject;
	}
}
