/*
 * Confirms a pending building placement: when a position is set and building is allowed, it claims
 * the tiles, finishes the building, then turns any preview object into real map objects at every
 * preview point. It returns CANCEL if the position is unset, building is disallowed or the tiles
 * cannot be taken, and OK otherwise.
 */
package com.solvadex.game.UI.clicks;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AddableMapObject;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;

import java.util.Vector;

public class IBuildClick implements Click {

	@Override
	public ClickResult execute() {
		if (GameState.buildingPosition != null & GameState.canBuild) {
			// A failed putOnTiles returns before finishBuilding, so nothing is finalised and the
			// preview stays in place.
			if (!CommonHelper.putOnTiles(GameState.buildingPosition)) {
				return ClickResult.CANCEL;
			}
			ControlHelper.finishBuilding(GameState.buildingPosition);
			if (VisibleMap.getInstance().objects.previewObject != null) {
				// place a copy of the pending object on every pending point
				MapObject object = VisibleMap.getInstance().objects.previewObject;
				// The preview is cleared before the copies are added, so a later click skips this
				// block and does not place the object twice.
				VisibleMap.getInstance().objects.previewObject = null;
				// Holding the vector's lock keeps other code that synchronizes on it from changing
				// the points while they are iterated.
				synchronized (VisibleMap.getInstance().objects.previewPoints) {
					for (Point p : (Vector<Point>) VisibleMap.getInstance().objects.previewPoints) {
						// Each copy shares the same preview object and converts its integer point
						// to float coordinates; the 1 and false arguments are the same for every
						// copy.
						final AddableMapObject addableObject = new AddableMapObject(
								object, new PointF(p), 1, false);
						VisibleMap.getInstance().objects.addObject(
								addableObject);
					}
				}
			}
			return ClickResult.OK;
		} else {
			return ClickResult.CANCEL;
		}
	}
	
}
