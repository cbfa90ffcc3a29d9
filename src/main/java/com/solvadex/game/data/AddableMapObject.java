/*
 * Carries one pending placement to ObjectsCollection. The picture, point, layer and start flag are
 * fixed at creation; only stateData can be changed afterwards.
 */
package com.solvadex.game.data;

import android.graphics.PointF;

/**
 * A map object waiting in ObjectsCollection.addObject(AddableMapObject) to be placed, grid-bound,
 * on the given layer at the next flush.
 */
public class AddableMapObject {
	public final MapObject drawable;
	public final PointF position;
	public final int layer;
	public final boolean startingObject;
	/**
	 * Starts at -1 until a caller assigns it.
	 */
	public int stateData = -1;

	public AddableMapObject(MapObject drawable, PointF position, int layer, boolean startingObject) {
		this.drawable = drawable;
		this.position = position;
		this.layer = layer;
		this.startingObject = startingObject;
	}
}
