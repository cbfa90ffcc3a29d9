/*
 * Adds to UIWindow a table of adventure markers rebuilt from the window's children. layoutButtons
 * has to run after the children are in place, and callers then read adventureObjects for each
 * marker's element and path.
 */
package com.solvadex.game.UI;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adventure book window (adventure_book4.txt). Its "Adventure<N>" children carry the images
 * "Checkpoint1".."Checkpoint<k>" that mark the travellers' path; each path point is 500 ms of travel.
 */
public class UIAdventureWindow extends UIWindow {

	/**
	 * One Adventure child, with the centre points of its checkpoints in order.
	 */
	public static class AdventureObject {
		public UIElement element;
		public List<PointF> path = new ArrayList<PointF>();
	}

	// keyed by the N of the "Adventure<N>" child (Adventure.adventureControlNum)
	public HashMap<Integer, AdventureObject> adventureObjects = new HashMap<Integer, AdventureObject>();

	public UIAdventureWindow(PointF _position, PointF _size, String _name, UIElement _parent,
			boolean _enabled, boolean _active, int _animType, int _animDuration, long _closeEventId,
			boolean _allowTouchDisabled, Rect bounds, String gaEvent) {
		super(_position, _size, _name, _parent, _enabled, _active, _animType, _animDuration, _closeEventId,
				_allowTouchDisabled, bounds, gaEvent);
	}

	/** Collects every "Adventure<N>" child with the centres of its checkpoints, in order, as its path. */
	public void layoutButtons() {
		// Cleared first, so a repeated call rebuilds the table instead of merging old entries.
		adventureObjects.clear();
		if (children == null) return;
		for (UIElement child : children) {
			if (child.identifier == null || !child.identifier.startsWith("Adventure")) continue;
			int num;
			try {
				// The suffix after Adventure has to be a whole integer: Adventure3 gives 3, while
				// a child named AdventureBook is skipped.
				num = Integer.parseInt(child.identifier.substring("Adventure".length()));
			} catch (NumberFormatException e) {
				continue;
			}
			AdventureObject object = new AdventureObject();
			object.element = child;
			UIElement point;
			// Counts up from 1 and stops at the first missing number. With Checkpoint1,
			// Checkpoint2 and Checkpoint4 the path has two points, and a child without Checkpoint1
			// gets an empty path.
			for (int i = 1; (point = child.findById("Checkpoint" + i)) != null; i++)
				object.path.add(new PointF(point.position.x + point.size.x / 2, point.position.y + point.size.y / 2));
			// A second child with the same number replaces the first one's entry.
			adventureObjects.put(num, object);
		}
	}
}
