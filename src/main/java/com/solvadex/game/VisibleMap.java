/*
 * Keeps one map per game: getInstance builds a new park from the start-map lines, load replaces it
 * with a saved object layer, and end stops it so the next call builds again. The tiles, the size
 * and the background list are static and shared; every construction overwrites tiles. Moving the
 * building being placed takes three calls in order: hasMovableAt picks it up, dragBy moves it, and
 * finishMove drops it.
 */
package com.solvadex.game;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.ObjectsCollection;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;

/**
 * The park map: a mapSize.x by mapSize.y grid of tiles, the background pictures laid over it
 * (mapObjects) and the object layer (buildings, scenery, characters and the event queue). A new
 * game gets a fresh object layer; a loaded game reads it from the "visibleMap" save part.
 */
public class VisibleMap {
	/**
	 * Read when a map is constructed and in getTile's bounds check, so both agree only if it is
	 * set before construction.
	 */
	public static Point mapSize = new Point(100, 100);
	public static Tile[][] tiles;
	/** Background pictures (ObjectPositions with Image drawables), drawn under the object layer. */
	private static final ArrayList mapObjects = new ArrayList();
	/** True while a construction, edit, placement or shop mode takes the map; every caller ends it. */
	private static boolean editMode = false;

	private static volatile VisibleMap instance = null;

	/** The object layer. */
	public ObjectsCollection objects;
	/** How many lands (locations) the map has. */
	public int maxLands = Location.values().length;

	private ObjectPosition dragged = null;
	private PointF dragStart = null;

	private VisibleMap() {
		// Every construction replaces the static grid, so getInstance and load both reset tile
		// types to 0 before the land lines apply.
		tiles = new Tile[mapSize.x][mapSize.y];
		for (int x = 0; x < mapSize.x; x++) {
			for (int y = 0; y < mapSize.y; y++) {
				tiles[x][y] = new Tile(x, y, false, true, 0);
			}
		}
		// A land line reads: word, type, x1, y1, x2, y2, with both corners included. For example,
		// land 2 0 0 9 4 sets type 2 on 10 by 5 = 50 tiles.
		for (String[] f : startMap("land")) {
			for (int x = Integer.parseInt(f[2]); x <= Integer.parseInt(f[4]); x++) {
				for (int y = Integer.parseInt(f[3]); y <= Integer.parseInt(f[5]); y++) {
					tiles[x][y].type = Integer.parseInt(f[1]);
				}
			}
		}
	}

	/** The lines of the start map (map.txt in the expansion file) that begin with the word. */
	private static ArrayList<String[]> startMap(String word) {
		ArrayList<String[]> lines = new ArrayList<String[]>();
		try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(GameState.assets.open2(SurfaceView.appContext, "map.txt")))) {
			for (String line; (line = in.readLine()) != null;) {
				// The trailing space keeps a longer word that shares the prefix from matching.
				// Splitting on runs of spaces keeps the field positions when columns are padded.
				if (line.startsWith(word + " ")) lines.add(line.trim().split(" +"));
			}
		} catch (java.io.IOException e) {
			// An unreadable start map stops construction, because no tiles or start objects can be
			// set without it.
			throw new IllegalStateException("start map", e);
		}
		return lines;
	}

	public static synchronized VisibleMap getInstance() {
		// Synchronized on the class like load and end, so a build cannot interleave with them.
		if (instance == null) {
			instance = new VisibleMap();
			instance.objects = new ObjectsCollection();
			// a new game: the park's start objects, built
			for (String[] f : startMap("object")) {
				// An object line reads: word, map-object name, x, y, with whole-number
				// coordinates. The remaining arguments are the same for every start object.
				instance.objects.addObject(IDrawableObjectCollection.getMapObject(f[1]), new PointF(Integer.parseInt(f[2]), Integer.parseInt(f[3])), Integer.valueOf(1), true, true, 0); // on its tile
			}
		}
		return instance;
	}

	/** The game ends: its map's event loop stops, and the next start builds or loads a new map. */
	public static synchronized void end() {
		if (instance != null) {
			// Stops the object layer's event work before the reference is dropped.
			instance.objects.stop();
			instance = null;
		}
	}

	/**
	 * Reads the map saved by save(). The object layer comes back with its objects, characters and
	 * event queue (whose worker starts running).
	 */
	public static synchronized void load(Kryo kryo, MyInput input, boolean restoreLastGame) {
		VisibleMap map = new VisibleMap();
		instance = map;
		// Falls back to an empty layer when restoring is off, the read fails, or the value read is
		// not an ObjectsCollection. Unlike getInstance, no start objects are added in that case.
		if (restoreLastGame && JsonCoder.readValue(kryo, input) && JsonCoder.getValue() instanceof ObjectsCollection) {
			map.objects = (ObjectsCollection) JsonCoder.getValue();
		} else {
			map.objects = new ObjectsCollection();
		}
	}

	public void save(Kryo kryo, MyOutput output) {
		objects.writeTo(kryo, output);
		// Closes the map's field in the save stream after the object layer's data.
		output.writeEndField();
	}

	/** The tile at x, y, or null outside the map. */
	public static Tile getTile(int x, int y) {
		// The null check covers calls made before any map has been constructed.
		if (tiles == null || x < 0 || y < 0 || x >= mapSize.x || y >= mapSize.y) {
			return null;
		}
		return tiles[x][y];
	}

	public static ArrayList getMapObjects() {
		return mapObjects;
	}

	public static void setEditMode(boolean enabled) {
		editMode = enabled;
	}

	/** A tile that characters cannot walk on: off the map or taken by an object. */
	public boolean isBlocked(int x, int y) {
		Tile tile = getTile(x, y);
		return tile == null || !tile.getPassable();
	}

	/** A tile of a land the player has not opened yet (or off the map). */
	public boolean isTileHidden(int x, int y) {
		Tile tile = getTile(x, y);
		// Type 0 is always open; any other type is hidden until it is in boughtLocationTypes. Type
		// 3 is visible when the bought set is {2, 3} and hidden when it is {2}.
		return tile == null || (tile.type != 0 && !GameState.boughtLocationTypes.contains(tile.type));
	}

	/**
	 * In building mode, whether the touch at this view point is on the building being placed or
	 * moved; if so that building is picked up for dragBy.
	 */
	public boolean hasMovableAt(PointF viewPoint) {
		// the building being placed lies in layer 4, where findObjectAt does not look
		ObjectPosition pos = GameState.buildingPosition;
		if (pos == null || !pos.containsPoint(ScreenHelper.viewToWorld(viewPoint))) {
			// Returns with nothing picked up when no building is being placed or the touch misses
			// it.
			return false;
		}
		dragged = pos;
		// A copy of the start position, so that later moves of the building do not shift the point
		// dragBy offsets from.
		dragStart = new PointF(pos.pixelsPosition.x, pos.pixelsPosition.y);
		pos.startMoving();
		return true;
	}

	/** Moves the picked-up building by the world offset of the finger since touch-down. */
	public void dragBy(PointF offset) {
		if (dragged != null) {
			// The offset is subtracted from the start: a start of (100, 50) with offset (10, -5)
			// moves the building to (90, 55).
			objects.moveObject(dragged, dragStart.x - offset.x, dragStart.y - offset.y);
		}
	}

	public void finishMove(PointF point) {
		if (dragged != null) {
			dragged.stopMoving();
			// Records where the building ended as the last tap point.
			GameState.lastTapPoint = new PointF(dragged.pixelsPosition.x, dragged.pixelsPosition.y);
			// The dropped building's position has changed, so the layer is marked to sort again.
			objects.setNeedsSort(true);
			dragged = null;
			dragStart = null;
		}
	}

	/** Background pictures, then the object layer. */
	public void draw(Context context) {
		// Locks the shared background list while drawing. This protects the loop only if code that
		// changes the list holds the same lock.
		synchronized (mapObjects) {
			for (int i = 0; i < mapObjects.size(); i++) {
				((ObjectPosition) mapObjects.get(i)).draw(context);
			}
		}
		objects.draw(context);
	}
}
