/*
 * Finds the map object of the given entity type whose pending event has the least time left. It
 * closes the Explication, BuyLocations and ShopWindow controls and centers the map on that object;
 * when the map has none of that type, window 18 is shown instead. OK is returned either way.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.event.GameEvent;

import java.util.ArrayList;

public class ISearchInactiveBuildingClick
implements Click {
	private EntityType typeEntity;

	public ISearchInactiveBuildingClick(EntityType entityType) {
		this.typeEntity = entityType;
	}

	@Override
	public ClickResult execute() {
		ArrayList<ObjectPosition> arrayList = VisibleMap.getInstance().objects.getObjectsOfType(this.typeEntity);
		ObjectPosition gameUnit = null;
		// -1 marks "no candidate yet", so the first object is always taken.
		long l = -1L;
		// keep the object whose event finishes first
		for (ObjectPosition gameUnit3 : arrayList) {
			// An object with no entry in objectsEvents counts as 0 ms remaining, which ranks it
			// ahead of any object with time still left.
			long l2 = 0L;
			if (GameState.objectsEvents.get(gameUnit3) != null) {
				l2 = GameState.objectsEvents.get(gameUnit3).eventTime - System.currentTimeMillis();
			}
			// The current best is kept when its time is less than or equal to the new one, so ties
			// go to the earlier object in the list. With remaining times 5000, none and 3000, the
			// second object wins with 0.
			if (l != -1L && l <= l2) {
				l2 = l;
				gameUnit3 = gameUnit;
			}
			l = l2;
			gameUnit = gameUnit3;
		}
		// Reached with null only when getObjectsOfType returned an empty list.
		if (gameUnit == null) {
			ControlHelper.showWindow("1", 18);
		} else {
			WindowManager2.getInstance().getControl("Explication").deactivate();
			WindowManager2.getInstance().getControl("BuyLocations").deactivate();
			WindowManager2.getInstance().getControl("ShopWindow").deactivate();
			CommonHelper.centerOn(gameUnit);
		}
		return ClickResult.OK;
	}
}
