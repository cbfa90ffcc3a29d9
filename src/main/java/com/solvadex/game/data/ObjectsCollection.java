/*
 * Keeps every placed map object grouped by numeric depth layer, the list of moving characters and
 * a fixed set of flying decorations, and renders them each frame. Changes requested outside
 * drawing go into pending lists, and draw or flushAll applies them at the start of a pass:
 * removals first, then additions, then drawable replacements. Layer 1 is depth-sorted whenever the
 * static needsSort flag is set, and each character is attached to the sorted object it should
 * appear just after, so draw can interleave characters with layer 1 objects. writeTo saves
 * objects, then characters, then the event queue, and the restoring constructor reads those same
 * named fields and relinks characters to objects through GameState.objectPositionsById.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.solvadex.game.BuildingType;
import com.solvadex.game.CharacterAction;
import com.solvadex.game.CommonConstants;
import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameCharacter;
import com.solvadex.game.IsometricHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.Tile;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.GameWorker;
import com.solvadex.game.event.UpdateSliderEvent;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.graphics.Image;
import com.solvadex.game.graphics.Renderable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Both Renderable entry points lead to draw: release(Context) simply runs a full draw, which also
 * applies any queued changes.
 */
public class ObjectsCollection implements KryoWritable, Renderable {
	/**
	 * TreeMap from Integer layer to an ArrayList of ObjectPosition. Its ascending key order makes
	 * draw paint lower layers first. Layer 1 is always created by the constructor, and only layer
	 * 1 is depth-sorted, shared with characters and hit-tested by findObjectAt.
	 */
	public Map objectsByLayer;
	/**
	 * HashSet per layer holding the same ObjectPositions as the matching objectsByLayer list.
	 * registerObject, changeLayer and removeObject update both together so the two stay in step.
	 */
	public Map layerSets;

	/**
	 * Changed through setSelected, which stops the previous selection's movement before starting
	 * the new one's.
	 */
	public ObjectPosition selectedObject = null;
	/**
	 * Tile coordinates at which previewObject is drawn translucently. draw holds this Vector's
	 * lock for the whole preview loop.
	 */
	public Vector previewPoints = new Vector();
	/**
	 * When null, draw skips the preview step entirely, whatever previewPoints holds.
	 */
	public MapObject previewObject = null;

	/**
	 * AnimatedObjectPositions in the order draw walks them alongside layer 1. updateDrawOrder
	 * re-sorts the list when any character's group changes, and several readers lock on this list
	 * while iterating.
	 */
	public ArrayList characters;
	/**
	 * Created and started either by start() or while reading the "eventQueue" field of a save;
	 * stop() tolerates it being null.
	 */
	private GameWorker worker;

	/**
	 * Static, so it is shared by every instance. It is set after addObject and after a restore, or
	 * through setNeedsSort, and draw clears it during layer 1's pass after sorting.
	 */
	private static boolean needsSort;

	/**
	 * Queued ObjectPositions that flushRemovals takes off the index, the layers and the tiles on
	 * the next flush.
	 */
	public List pendingRemovals;
	/**
	 * Queued AddableMapObjects that flushAdditions turns into grid-bound placed objects.
	 */
	public List pendingAdditions;
	/**
	 * Queued ReplaceableMapObjects whose drawable flushReplacements swaps into an existing
	 * position.
	 */
	public List pendingReplacements;
	/**
	 * Characters queued through queueCharacter; flushAdditions appends them to characters.
	 */
	public List pendingCharacters;
	/**
	 * Characters queued through queueCharacterRemoval; flushRemovals drops them from characters
	 * only.
	 */
	public List pendingCharacterRemovals;

	/**
	 * Birds, clouds and hidden phantoms rebuilt by every constructor and never written by writeTo;
	 * findByName and findFlyingByName search it.
	 */
	public List flyingObjects;

	/**
	 * Fresh-game path: no save is read, so the null Kryo and input are never touched. start() then
	 * spawns every character and starts a new GameWorker.
	 */
	public ObjectsCollection() {
		this(null, null, false);
		start();
	}

	/**
	 * Restoring path: reads field names until readFieldName returns null and handles "objects",
	 * "characters" and "eventQueue" in whatever order they come; other names are read and ignored.
	 * Objects are registered in GameState.objectPositionsById before the characters section
	 * resolves ids, and that map is not cleared here, so character links can point at objects only
	 * when "objects" precedes "characters", the order writeTo uses.
	 */
	public ObjectsCollection(Kryo kryo, MyInput input, boolean restoreLastGame) {
		objectsByLayer = new TreeMap();
		objectsByLayer.put(1, new ArrayList());
		layerSets = new TreeMap();
		layerSets.put(1, new HashSet());
		characters = new ArrayList();
		needsSort = false;
		pendingRemovals = new ArrayList();
		pendingAdditions = new ArrayList();
		pendingReplacements = new ArrayList();
		pendingCharacters = new ArrayList();
		pendingCharacterRemovals = new ArrayList();
		flyingObjects = new ArrayList();

		// With restoreLastGame false nothing is read, which is why the no-arg constructor can pass
		// a null input.
		if (restoreLastGame) {
			for (;;) {
				String name = input.readFieldName();
				if (name == null)
					break;

				// Each saved object gets type-specific UI first: mines get a recipe slider and
				// factories get their windows. It is then indexed by internal id and placed
				// through addToMap, which claims its tiles and registers it in its layer.
				// needsSort is not set in this branch.
				if (name.equals("objects")) {
					while (JsonCoder.readValue(kryo, input)) {
						ObjectPosition objectPosition = (ObjectPosition)JsonCoder.getValue();
						if (((MapObject)objectPosition.drawObject).sprite == EntityType.OBJECT_TYPE_MINE)
							ControlHelper.buildRecipeSlider(objectPosition);
						if (((MapObject)objectPosition.drawObject).sprite == EntityType.OBJECT_TYPE_FACTORY)
							ControlHelper.createFactoryWindows(objectPosition);
						if (((MapObject)objectPosition.drawObject).name
								.equals(BuildingType.HOUSE_DRAGON_CAVE.BinFile())) {
							// A restored dragon cave removes only the first entry of
							// VisibleMap.getMapObjects whose picture name starts with
							// "Pattern_4_full". The break right after remove also keeps the
							// shifted indices from being walked.
							ArrayList objectList = VisibleMap.getMapObjects();
							for (int i = 0; i < objectList.size(); i++) {
								ObjectPosition pos = (ObjectPosition)objectList
										.get(i);
								if (((Image)pos.drawObject).picture.name
										.startsWith("Pattern_4_full")) {
									objectList.remove(i);
									break;
								}
							}
						}
						GameState.objectPositionsById.put(objectPosition
								.getInternalId(), objectPosition);
						addToMap(objectPosition);
					}
					// Goes back to read the next field name, since the value loop has consumed
					// this field's values.
					continue;
				}
				// Characters are appended straight to the list rather than through addCharacter,
				// and each is also entered in the id map so the relinking loop below can find it.
				if (name.equals("characters")) {
					while (JsonCoder.readValue(kryo, input)) {
						ObjectPosition objectPosition = (AnimatedObjectPosition)JsonCoder.getValue();
						GameState.objectPositionsById.put(objectPosition
								.getInternalId(), objectPosition);
						characters.add((AnimatedObjectPosition)objectPosition);
					}
					// resolve the ids stored in the save into object references
					for (ObjectPosition objPos : GameState.objectPositionsById
							.values()) {
						if (objPos.getClass().equals(
								AnimatedObjectPosition.class)) {
							if (((AnimatedObjectPosition)objPos).pendingDesiredObjectId != -1
									&& GameState.objectPositionsById
											.containsKey(((AnimatedObjectPosition)objPos).pendingDesiredObjectId)) {
								((AnimatedObjectPosition)objPos).desiredObject = GameState.objectPositionsById
										.get(((AnimatedObjectPosition)objPos).pendingDesiredObjectId);
								((AnimatedObjectPosition)objPos).pendingDesiredObjectId = -1;
							}
							if (((AnimatedObjectPosition)objPos).pendingObjectToHarvestId != -1
									&& GameState.objectPositionsById
											.containsKey(((AnimatedObjectPosition)objPos).pendingObjectToHarvestId)) {
								((AnimatedObjectPosition)objPos).objectToHarvest = GameState.objectPositionsById
										.get(((AnimatedObjectPosition)objPos).pendingObjectToHarvestId);
								((AnimatedObjectPosition)objPos).pendingObjectToHarvestId = -1;
							}
						}
					}
					GameState.tutorialEnabled = true;
					// Makes the first draw sort layer 1 and recompute every character's group.
					needsSort = true;
					continue;
				}
				// The GameWorker reads its own state from the stream and starts at once. The loop
				// keeps reading field names afterwards; a save without this field leaves worker
				// null.
				if (name.equals("eventQueue")) {
					worker = new GameWorker(kryo, input, restoreLastGame);
					worker.start();
				}
			}
		}


		// The decorations below are created on every construction, restored or not, because
		// writeTo does not save them. The four birds and three clouds keep whatever position
		// FlyingObjectPosition gives them by default.
		AnimatedObject bird1 = IDrawableObjectCollection
				.getAnimatedObject("scene_bird_white.bin");
		FlyingObjectPosition flyingObjectPosition = new FlyingObjectPosition(
				bird1, "fly");
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject bird2 = IDrawableObjectCollection
				.getAnimatedObject("scene_bird_wedge.bin");
		flyingObjectPosition = new FlyingObjectPosition(bird2, "fly");
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject bird3 = IDrawableObjectCollection
				.getAnimatedObject("scene_bird_red.bin");
		flyingObjectPosition = new FlyingObjectPosition(bird3, "fly");
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject bird4 = IDrawableObjectCollection
				.getAnimatedObject("scene_bird_blue.bin");
		flyingObjectPosition = new FlyingObjectPosition(bird4, "fly");
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject cloud1 = IDrawableObjectCollection
				.getAnimatedObject("sky_cloud_1.bin");
		flyingObjectPosition = new FlyingObjectPosition(cloud1, "fly");
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject cloud2 = IDrawableObjectCollection
				.getAnimatedObject("sky_cloud_2.bin");
		flyingObjectPosition = new FlyingObjectPosition(cloud2, "fly");
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject cloud3 = IDrawableObjectCollection
				.getAnimatedObject("sky_cloud_3.bin");
		flyingObjectPosition = new FlyingObjectPosition(cloud3, "fly");
		flyingObjects.add(flyingObjectPosition);

		// Each phantom starts hidden at a fixed tile. Its pixelsPosition is computed once here
		// from that tile, so making it visible later needs no position update. Tiles such as (-9,
		// 57) lie outside the usual 0-based range and are converted as given.
		AnimatedObject phantomCat = IDrawableObjectCollection
				.getAnimatedObject("phantom_cat.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomCat, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(17, 88);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomDrago = IDrawableObjectCollection
				.getAnimatedObject("phantom_drago.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomDrago, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(48, 54);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomGul = IDrawableObjectCollection
				.getAnimatedObject("phantom_guliver.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomGul, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(32, 81);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomIce = IDrawableObjectCollection
				.getAnimatedObject("phantom_ice.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomIce, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(-9, 57);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomPlatform = IDrawableObjectCollection
				.getAnimatedObject("phantom_platform.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomPlatform, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(40, 19);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomPromfabrica = IDrawableObjectCollection
				.getAnimatedObject("phantom_promfabrica.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomPromfabrica,
				"fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(57, 38);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomRapun = IDrawableObjectCollection
				.getAnimatedObject("phantom_rapun.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomRapun, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(78, 47);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomRobingood = IDrawableObjectCollection
				.getAnimatedObject("phantom_robingood.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomRobingood, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(59, -5);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton2 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_2.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton2, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(7, 39);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton3 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_3.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton3, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(38, 5);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton4 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_4.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton4, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(35, 41);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton5 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_5.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton5, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(13, 67);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton6 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_6.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton6, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(64, 13);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton7 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_7.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton7, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(40, 64);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton8 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_8.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton8, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(65, 35);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton9 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_9.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton9, "fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(61, 56);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton10 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_10.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton10,
				"fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(36, 96);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);
		AnimatedObject phantomLocaton11 = IDrawableObjectCollection
				.getAnimatedObject("phantom_location_11.bin");
		flyingObjectPosition = new FlyingObjectPosition(phantomLocaton11,
				"fly");
		flyingObjectPosition.visible = false;
		flyingObjectPosition.position = new PointF(90, 49);
		flyingObjectPosition.pixelsPosition = IsometricHelper
				.tileToScreenPointF(flyingObjectPosition.position);
		flyingObjects.add(flyingObjectPosition);

	}

	/**
	 * Object removals and character removals are handled as separate queues. Each list is cleared
	 * only after its loop, so every queued entry is processed exactly once per flush, and
	 * tutorialEnabled is set only when a queue had work.
	 */
	private void flushRemovals() {
		if (pendingRemovals != null && pendingRemovals.size() > 0) {
			GameState.tutorialEnabled = true;
			for (Iterator it = pendingRemovals.iterator(); it.hasNext();) {
				ObjectPosition objectPosition = (ObjectPosition)it.next();
				// Placed objects leave the GameState index before leaving the layers and tiles;
				// queued characters skip this step and only leave the characters list.
				GameState.removeFromObjectIndex(objectPosition);
				removeObject(objectPosition);
			}
			pendingRemovals.clear();
		}
		if (pendingCharacterRemovals != null
				&& pendingCharacterRemovals.size() > 0) {
			GameState.tutorialEnabled = true;
			for (Iterator it = pendingCharacterRemovals.iterator(); it
					.hasNext();) {
				AnimatedObjectPosition animatedObjectPosition = (AnimatedObjectPosition)it
						.next();
				removeObject(animatedObjectPosition);
			}
			pendingCharacterRemovals.clear();
		}
	}

	/**
	 * Every queued AddableMapObject is placed on the grid with state 0, its own stateData and the
	 * current time, then its startingObject flag is copied onto the new position. Queued
	 * characters are appended to the end of characters without re-sorting; updateDrawOrder
	 * re-sorts only when some character's group index changes.
	 */
	private void flushAdditions() {
		ObjectPosition objectPosition = null;
		if (pendingAdditions != null && pendingAdditions.size() > 0) {
			for (Iterator it = pendingAdditions.iterator(); it.hasNext();) {
				AddableMapObject mapObject = (AddableMapObject)it.next();
				// bindToGrid is true, so when the drawable's exact class is MapObject, addToMap
				// inside addObject marks its footprint tiles impassable. addObject also sets
				// needsSort for the next layer 1 pass.
				objectPosition = addObject(mapObject.drawable,
						mapObject.position, Integer
								.valueOf(mapObject.layer), true, true, 0,
						mapObject.stateData, System.currentTimeMillis());
				objectPosition.startingObject = mapObject.startingObject;
			}
			// Only the last object added in this batch is checked against objectsToFocusWhenPlaced. If its name
			// is listed, the camera centres on it, it gets an arrow for 5000 ms, and its name is
			// dropped from the list.
			if (objectPosition != null) {
				if (GameState.objectsToFocusWhenPlaced != null
						&& GameState.objectsToFocusWhenPlaced
								.contains(((MapObject)objectPosition.drawObject).name)) {
					CommonHelper.centerOn(objectPosition);
					CommonHelper.showTimedArrow(3, objectPosition, 5000L);
					GameState.objectsToFocusWhenPlaced
							.remove(((MapObject)objectPosition.drawObject).name);
				}
			}
			pendingAdditions.clear();
		}
		if (pendingCharacters != null && pendingCharacters.size() > 0) {
			for (Iterator it = pendingCharacters.iterator(); it.hasNext();) {
				AnimatedObjectPosition animatedObjectPosition = (AnimatedObjectPosition)it
						.next();
				characters.add(animatedObjectPosition);
			}
			pendingCharacters.clear();
		}
	}

	/**
	 * Swaps the drawable of an already placed ObjectPosition in place instead of removing and
	 * re-adding it. The tiles are released before the swap and claimed again after it, with the
	 * pixel position recomputed in between, so each tile step sees the drawable current at that
	 * moment. Example: a tile mapping to screen (400, 200) with a new offset of (30, 12) gives
	 * pixelsPosition (370, 212).
	 */
	private void flushReplacements() {
		if (pendingReplacements != null && pendingReplacements.size() > 0) {
			GameState.tutorialEnabled = true;
			for (Iterator it = pendingReplacements.iterator(); it.hasNext();) {
				ReplaceableMapObject replaceableMapObject = (ReplaceableMapObject)it
						.next();
				CommonHelper.liftOffTiles(replaceableMapObject.objectPosition);
				replaceableMapObject.objectPosition.drawObject = replaceableMapObject.mapObject;
				replaceableMapObject.objectPosition.pixelsPosition = IsometricHelper
						.tileToScreenPointF(replaceableMapObject.objectPosition.position);
				replaceableMapObject.objectPosition.pixelsPosition.x -= replaceableMapObject.mapObject.offset.x;
				replaceableMapObject.objectPosition.pixelsPosition.y += replaceableMapObject.mapObject.offset.y;
				CommonHelper.putOnTiles(replaceableMapObject.objectPosition);
				replaceableMapObject.objectPosition.updateBounds();
				// Only when the new drawable's building object is a house does production start on
				// the replaced position.
				if (replaceableMapObject.mapObject != null
						&& replaceableMapObject.mapObject.buildingInfo != null
						&& replaceableMapObject.mapObject.buildingInfo.buildingObject.sprite
								.equals(EntityType.OBJECT_TYPE_HOUSE))
					CommonHelper
							.startBuildProduct(replaceableMapObject.objectPosition);

				// The position is appended to GameState.objects under the new sprite's id. The
				// list for that id is created on its first use.
				if (GameState.objects
						.get(replaceableMapObject.mapObject.sprite.Id()) == null)
					GameState.objects.put(
							replaceableMapObject.mapObject.sprite.Id(),
							new ArrayList());
				((ArrayList)GameState.objects
						.get(replaceableMapObject.mapObject.sprite.Id()))
						.add(replaceableMapObject.objectPosition);

				// Factories queue an UpdateSliderEvent for the replaced position rather than
				// updating the slider directly.
				if (replaceableMapObject.mapObject != null
						&& replaceableMapObject.mapObject.buildingInfo != null
						&& replaceableMapObject.mapObject.buildingInfo.buildingObject.sprite
								.equals(EntityType.OBJECT_TYPE_FACTORY))
					EventQueue
							.getInstance()
							.enqueue(
									new UpdateSliderEvent(
											replaceableMapObject.objectPosition));
			}
			pendingReplacements.clear();
		}
	}

	/**
	 * For every GameCharacter value, loads its animated drawable and, for the cases listed, sets a
	 * speed and adds it to layer 1 at a fixed tile. All of them are hidden except MOUSE_1. A value
	 * missing from the switch is loaded but never added. Characters are appended through
	 * addCharacter, so they enter the list at once rather than through the pending queue.
	 */
	private void spawnCharacters() {
		for (GameCharacter ch : GameCharacter.values()) {
			AnimatedObject obj = IDrawableObjectCollection
					.getAnimatedObject(ch.BinFile());
			switch (ch) {
				case PINOMOUSE :
					obj.velocity = 2.5f;
					AnimatedObjectPosition animatedObjectPosition = addCharacter(
							obj, new PointF(21, 25), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case PUSS :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(21,
							25), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case RUMP :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(21,
							25), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case PINO :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(24,
							33), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case DWARF1 :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(1, 1),
							Integer.valueOf(1), CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case DWARF2 :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(18,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case DWARF3 :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(21,
							15), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case JINN :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(5,
							8), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case SOLDIER :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(23,
							10), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case ROBIN :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(1, 1),
							Integer.valueOf(1), CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case TINMAN :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(16,
							13), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case DRAGON :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case MERLIN :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case WOLF :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case GULLIVER :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case SHERLOCK :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case TIGER :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case RAPUNZEL :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case QUEEN :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case SNOWWHITE :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case POOH :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(20,
							25), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				case LITTLEREDRIDINGHOOD :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(17,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					animatedObjectPosition.setVisible(false);
					break;
				// The train moves faster than the others and is given a straight path along row
				// 35. x runs from -11 to 113 inclusive, 125 points, starting and ending off the
				// 0-based range.
				case TRAIN :
					obj.velocity = 3.5f;
					List path = new ArrayList();
					for (int x = -11; x <= 113; x++) {
						path.add(new Point(x, 35));
					}
					animatedObjectPosition = addCharacter(obj,
							new PointF(0, 35), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNRIGHT);
					animatedObjectPosition.setPath(path);
					animatedObjectPosition.setVisible(false);

					break;
				// The one spawned character left visible from the start.
				case MOUSE_1 :
					obj.velocity = 2.5f;
					animatedObjectPosition = addCharacter(obj, new PointF(10,
							14), Integer.valueOf(1),
							CharacterAction.IDLE_DOWNLEFT);
					break;
			}
		}
	}

	/**
	 * Adds immediately, unlike queueCharacter, which waits for the next flush. It does not lock
	 * characters, and the new entry's group is only computed on a later updateDrawOrder.
	 */
	public AnimatedObjectPosition addCharacter(BaseDrawableObject obj,
			PointF position, Integer layer, CharacterAction action) {
		GameState.tutorialEnabled = true;
		AnimatedObjectPosition charPos = new AnimatedObjectPosition(obj,
				position, layer.intValue(), action);
		characters.add(charPos);
		return charPos;
	}

	/**
	 * Looks through layers in ascending key order and then characters, and returns the first
	 * position whose objectId matches, or null. Flying objects are not searched.
	 */
	public ObjectPosition findById(int objectId) {
		for (Iterator layerIt = objectsByLayer.entrySet().iterator(); layerIt
				.hasNext();) {
			Map.Entry entry = (Map.Entry)layerIt.next();
			for (Iterator it = ((ArrayList)entry.getValue()).iterator(); it
					.hasNext();) {
				ObjectPosition objPos = (ObjectPosition)it.next();
				if (objPos.objectId == objectId)
					return objPos;
			}
		}
		for (Iterator it = characters.iterator(); it.hasNext();) {
			ObjectPosition n = (ObjectPosition)it.next();
			if (n.objectId == objectId)
				return n;
		}
		return null;
	}

	/**
	 * Among characters whose canRequestNeed is true, returns the one with the smallest
	 * IsometricHelper.distance from (mx, my). Ties keep the earlier character in the list, and the
	 * result is null when none is eligible. The nearest == null test lets the first eligible
	 * character win regardless of the starting minDist.
	 */
	public ObjectPosition findNearestCharacter(int mx, int my) {
		ObjectPosition nearest = null;
		float minDist = 10000000f;
		synchronized (characters) {
			for (Iterator it = characters.iterator(); it.hasNext();) {
				AnimatedObjectPosition ch = (AnimatedObjectPosition)it.next();
				if (!ch.canRequestNeed())
					continue;
				if (nearest == null
						|| minDist > IsometricHelper.distance(new PointF(
								ch.position.x, ch.position.y), new PointF(mx,
								my))) {
					nearest = ch;
					minDist = IsometricHelper.distance(new PointF(
							ch.position.x, ch.position.y), new PointF(mx, my));
				}
			}
		}
		return nearest;
	}

	/**
	 * Hit test from the top down: characters from the end of the list, then layer 1 objects from
	 * last drawn to first. Fog mode 4 suppresses both searches and always returns null. Fog mode 3
	 * searches only the group whose exact class matches fogObjectPosition and can return only
	 * fogObjectPosition itself, so in mode 3 fogObjectPosition must be non-null for getClass to
	 * work.
	 */
	public ObjectPosition findObjectAt(PointF point) {
		if ((GameState.gameFogMode == 3 || GameState.gameFogMode == 4)
				&& !(GameState.gameFogMode == 3 && GameState.fogObjectPosition
						.getClass().equals(AnimatedObjectPosition.class)))
			;
		else {
			synchronized (characters) {
				for (int i = characters.size() - 1; i >= 0; i--) {
					AnimatedObjectPosition ch = (AnimatedObjectPosition)characters
							.get(i);
					// Hidden characters are skipped, except that in fog mode 3 the fog target
					// counts even while hidden.
					if (!(ch.isVisible() || (GameState.gameFogMode == 3 && ch == GameState.fogObjectPosition)))
						continue;
					if (ch.containsPoint(point)
							&& !(GameState.gameFogMode == 3 && ch != GameState.fogObjectPosition))
						return ch;
				}
			}
		}
		if ((GameState.gameFogMode == 3 || GameState.gameFogMode == 4)
				&& !(GameState.gameFogMode == 3 && GameState.fogObjectPosition
						.getClass().equals(ObjectPosition.class)))
			;
		else {
			synchronized (objectsByLayer) {
				ArrayList zLayer = (ArrayList)objectsByLayer.get(1);
				// strawberry bushes take precedence over the other objects
				for (int i = zLayer.size() - 1; i >= 0; i--) {
					ObjectPosition objectPosition = (ObjectPosition)zLayer
							.get(i);
					if (!objectPosition.drawObject.getClass().equals(
							MapObject.class))
						continue;
					if (((MapObject)objectPosition.drawObject).sprite == EntityType.OBJECT_TYPE_STRAWBERRY_BUSH
							&& objectPosition.containsPoint(point)
							&& !(GameState.gameFogMode == 3 && !objectPosition
									.equals(GameState.fogObjectPosition)))
						return objectPosition;
				}
				for (int i = zLayer.size() - 1; i >= 0; i--) {
					ObjectPosition objectPosition = (ObjectPosition)zLayer
							.get(i);
					if (objectPosition.containsPoint(point)
							&& !(GameState.gameFogMode == 3 && !objectPosition
									.equals(GameState.fogObjectPosition)))
						return objectPosition;
				}
			}
		}
		return null;
	}

	/**
	 * Places on layer 0 without grid binding. Layer 0 is drawn before layer 1, is never
	 * depth-sorted and is not hit-tested by findObjectAt.
	 */
	public ObjectPosition addObject(BaseDrawableObject mapObject,
			PointF objectPos) {
		return addObject(mapObject, objectPos, Integer.valueOf(0), false, false);
	}

	public ObjectPosition addObject(BaseDrawableObject mapObject,
			PointF objectPos, Integer layer) {
		return addObject(mapObject, objectPos, layer, false, false);
	}

	/**
	 * Defaults to state 0, drawParam -1 and the current time as start time.
	 */
	public ObjectPosition addObject(BaseDrawableObject mapObject,
			PointF objectPos, Integer layer, boolean alterMap,
			boolean bindToGrid) {
		return addObject(mapObject, objectPos, layer, alterMap, bindToGrid, 0,
				-1, System.currentTimeMillis());
	}

	public ObjectPosition addObject(BaseDrawableObject mapObject,
			PointF objectPos, Integer layer, boolean alterMap,
			boolean bindToGrid, int state) {
		return addObject(mapObject, objectPos, layer, alterMap, bindToGrid,
				state, -1, System.currentTimeMillis());
	}

	/**
	 * Every other addObject overload ends here. The object is placed at once through addToMap,
	 * which also puts it in the GameState type index, and needsSort is raised so the next layer 1
	 * pass re-sorts. alterMap is accepted but not read in this body.
	 */
	public ObjectPosition addObject(BaseDrawableObject mapObject,
			PointF objectPos, Integer layer, boolean alterMap,
			boolean bindToGrid, int state, int stateData, long stateTime) {
		GameState.tutorialEnabled = true;

		ObjectPosition objectPosition = new ObjectPosition(mapObject, objectPos,
				layer.intValue(), bindToGrid, false);
		objectPosition.state = state;
		objectPosition.drawParam = stateData;
		objectPosition.startTime = stateTime;

		addToMap(objectPosition);
		needsSort = true;
		return objectPosition;
	}

	/**
	 * Returns the first match, searching characters, then flying objects, then layers in ascending
	 * order. The casts require character drawables to be AnimatedObject and the others to be
	 * MapObject; a drawable of another type throws ClassCastException.
	 */
	public ObjectPosition findByName(String name) {
		for (Iterator it = characters.iterator(); it.hasNext();) {
			ObjectPosition n = (ObjectPosition)it.next();
			if (((AnimatedObject)n.drawObject).name.equals(name))
				return n;
		}
		for (Iterator it = flyingObjects.iterator(); it.hasNext();) {
			ObjectPosition n = (ObjectPosition)it.next();
			if (((MapObject)n.drawObject).name.equals(name))
				return n;
		}
		for (Iterator layerIt = objectsByLayer.entrySet().iterator(); layerIt
				.hasNext();) {
			Map.Entry entry = (Map.Entry)layerIt.next();
			for (Iterator it = ((ArrayList)entry.getValue()).iterator(); it
					.hasNext();) {
				ObjectPosition objPos = (ObjectPosition)it.next();
				if (((MapObject)objPos.drawObject).name.equals(name))
					return objPos;
			}
		}
		return null;
	}

	/**
	 * Collects characters of the given sprite, then layer objects of that sprite not already
	 * collected. For OBJECT_TYPE_ATTRACTION, objects named after HOUSE_MOUSE_HOUSE are excluded.
	 * The contains checks are linear scans, so the cost grows with the square of the result size.
	 */
	public ArrayList getObjectsOfType(EntityType sprite) {
		ArrayList result = new ArrayList();
		for (Iterator it = characters.iterator(); it.hasNext();) {
			ObjectPosition n = (ObjectPosition)it.next();
			if (((AnimatedObject)n.drawObject).sprite == sprite)
				result.add(n);
		}
		ArrayList houses = new ArrayList();
		if (sprite == EntityType.OBJECT_TYPE_ATTRACTION) {
			for (Iterator layerIt = objectsByLayer.entrySet().iterator(); layerIt
					.hasNext();) {
				Map.Entry entry = (Map.Entry)layerIt.next();
				for (Iterator it = ((ArrayList)entry.getValue()).iterator(); it
						.hasNext();) {
					ObjectPosition n = (ObjectPosition)it.next();
					if (((MapObject)n.drawObject).name
							.equals(BuildingType.HOUSE_MOUSE_HOUSE.BinFile()))
						houses.add(n);
				}
			}
		}
		for (Iterator layerIt = objectsByLayer.entrySet().iterator(); layerIt
				.hasNext();) {
			Map.Entry entry = (Map.Entry)layerIt.next();
			for (Iterator it = ((ArrayList)entry.getValue()).iterator(); it
					.hasNext();) {
				ObjectPosition n = (ObjectPosition)it.next();
				if (((MapObject)n.drawObject).sprite == sprite
						&& !result.contains(n) && !houses.contains(n))
					result.add(n);
			}
		}
		return result;
	}

	/**
	 * Only the no-arg constructor calls this; a restored game takes its characters and its worker
	 * from the save instead.
	 */
	public void start() {
		spawnCharacters();
		worker = new GameWorker();
		worker.start();
	}

	/**
	 * Safe to call when no worker was ever created, for example after a restore whose save lacked
	 * an event queue.
	 */
	public void stop() {
		if (worker != null)
			worker.shutdown();
	}

	/**
	 * Each frame: apply the queued changes, draw the placement preview, then draw every layer in
	 * ascending order. For layer 1 it first sorts if needed and recomputes character groups, then
	 * walks the sorted objects and the sorted characters together. This relies on characters with
	 * the same groupParent being contiguous and in the same order as their parents.
	 */
	@Override
	public void draw(Context context) {
		flushRemovals();
		flushAdditions();
		flushReplacements();

		if (previewObject != null) {
			OpenglStatic.setMatrixMode(5888);
			Point drawPoint = new Point();
			// Alpha 0.6 makes the preview translucent; the colour is set back to fully opaque
			// after the loop so later drawing is unaffected.
			OpenglStatic.setColor(1.0F, 1.0F, 1.0F, 0.6F);
			synchronized (previewPoints) {
				for (Iterator itMap = previewPoints.iterator(); itMap
						.hasNext();) {
					Point point = (Point)itMap.next();
					IsometricHelper
							.tileToScreenInto(point.x, point.y, drawPoint);
					// Same screen adjustment as placed objects use: subtract the drawable's
					// offset.x and add its offset.y to the tile's screen point.
					drawPoint.x = (int)(drawPoint.x - previewObject.offset.x);
					drawPoint.y = (int)(drawPoint.y + previewObject.offset.y);
					OpenglStatic.getCurrentStack().push();
					OpenglStatic.getCurrentStack().translate(drawPoint.x, drawPoint.y, 0.0F);

					GLES20.glEnable(3042);
					GLES20.glDisable(2929);

					previewObject.draw(context);

					OpenglStatic.getCurrentStack().pop();
				}
			}
			OpenglStatic.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

		for (Iterator itMap = objectsByLayer.entrySet().iterator(); itMap
				.hasNext();) {
			Map.Entry entry = (Map.Entry)itMap.next();
			// Only layer 1 is sorted and regrouped; other layers draw in insertion order.
			if (((Integer)entry.getKey()).intValue() == 1) {
				if (needsSort)
					sortByDepth((ArrayList)entry.getValue());
				updateDrawOrder((ArrayList)entry.getValue());
			}
			OpenglStatic.setMatrixMode(5888);
			OpenglStatic.getCurrentStack().push();
			// The stack is reset for the layer and again before every object, so each object's
			// draw starts from the identity transform rather than the previous object's.
			OpenglStatic.getCurrentStack().loadIdentity();
			synchronized (entry) {
				AnimatedObjectPosition currentCharacter = null;
				Iterator charactersIt = null;
				if (((Integer)entry.getKey()).intValue() == 1) {
					// characters are drawn interleaved with the objects they stand behind
					charactersIt = characters.iterator();
					if (charactersIt.hasNext())
						currentCharacter = (AnimatedObjectPosition)charactersIt
								.next();
					// Characters with a negative groupIndex, -100 when no object precedes them,
					// are drawn before any layer 1 object, so every object covers them.
					while (currentCharacter != null
							&& currentCharacter.groupIndex < 0) {
						currentCharacter.draw(context);
						if (charactersIt.hasNext())
							currentCharacter = (AnimatedObjectPosition)charactersIt
									.next();
						else
							currentCharacter = null;
					}
				}
				for (Iterator it = ((ArrayList)entry.getValue()).iterator(); it
						.hasNext();) {
					ObjectPosition objectPosition = (ObjectPosition)it
							.next();

					OpenglStatic.getCurrentStack().loadIdentity();
					synchronized (objectPosition) {
						// An off-screen object is skipped, but characters grouped after it are
						// still drawn.
						if (objectPosition.isOnScreen())
							objectPosition.draw(context);
						// Draws every character whose groupParent is this object right after it,
						// so the character covers the object but is covered by later ones.
						if (charactersIt != null)
							while (currentCharacter != null
									&& currentCharacter.groupParent != null
									&& currentCharacter.groupParent
											.equals(objectPosition)) {
								currentCharacter.draw(context);
								if (charactersIt.hasNext())
									currentCharacter = (AnimatedObjectPosition)charactersIt
											.next();
								else
									currentCharacter = null;
							}
					}
				}
				// This clears the shared static flag inside layer 1's pass, so a pending
				// sort is applied once per frame.
				if (((Integer)entry.getKey()).intValue() == 1)
					needsSort = false;
				// Any character not yet reached, for instance one whose parent came earlier than
				// its place in the characters order, is drawn after all objects of the layer.
				while (currentCharacter != null) {
					currentCharacter.draw(context);
					if (charactersIt.hasNext())
						currentCharacter = (AnimatedObjectPosition)charactersIt
								.next();
					else
						currentCharacter = null;
				}
			}
			OpenglStatic.setMatrixMode(5888);
			OpenglStatic.getCurrentStack().pop();
		}
	}

	/**
	 * Queues placement of the object; it appears on the next draw or flushAll, not on return.
	 */
	public void addObject(AddableMapObject obj) {
		pendingAdditions.add(obj);
	}

	/**
	 * Queued rather than appended at once, so the draw loop never sees characters change
	 * mid-iteration through this path.
	 */
	public void queueCharacter(AnimatedObjectPosition character) {
		pendingCharacters.add(character);
	}

	/**
	 * Creates the layer's list and set on first use, then appends to both. Registering the same
	 * position twice adds it twice to the list, although the set keeps one entry.
	 */
	public void registerObject(ObjectPosition objectPosition) {
		if (!objectsByLayer.containsKey(objectPosition.zLayer))
			objectsByLayer.put(objectPosition.zLayer, new ArrayList());
		if (!layerSets.containsKey(objectPosition.zLayer))
			layerSets.put(objectPosition.zLayer, new HashSet());
		((ArrayList)objectsByLayer.get(objectPosition.zLayer))
				.add(objectPosition);
		((HashSet)layerSets.get(objectPosition.zLayer)).add(objectPosition);
	}

	/**
	 * Grid-bound objects: the screen point, shifted by the drawable's offset, is converted to a
	 * tile, rounded to whole tiles, kept inside the map, and the pixel position is then snapped
	 * back from that tile. Other objects take x and y directly as both their position and their
	 * pixels.
	 */
	public void moveObject(ObjectPosition objectPosition, float x, float y) {
		if (objectPosition.isBindedToGrid) {
			GameState.tutorialEnabled = true;

			float oldX = objectPosition.position.x;
			float oldY = objectPosition.position.y;
			// Inverted objects also subtract offset.x and add their drawable's position.x, so the
			// shift differs from normal objects.
			if (objectPosition.invertedObject) {
				IsometricHelper
						.screenToTileIntoF(
								x
										- ((MapObject)objectPosition.drawObject).offset.x
										+ objectPosition.drawObject.position.x, y
										- ((MapObject)objectPosition.drawObject).offset.y,
								objectPosition.position);
			} else {
				IsometricHelper.screenToTileIntoF(x
						+ ((MapObject)objectPosition.drawObject).offset.x, y
						- ((MapObject)objectPosition.drawObject).offset.y,
						objectPosition.position);
			}

			objectPosition.position.x = Math.round(objectPosition.position.x);
			objectPosition.position.y = Math.round(objectPosition.position.y);

			// A move off the map reverts to the previous tile and returns without touching
			// pixelsPosition, unless both old coordinates were negative, meaning not yet placed.
			// Then each axis is clamped instead. Example with mapSize 100x100: old (10, 10) and
			// new (-1, 5) goes back to (10, 10); old (-1, -1) and new (-3, 120) becomes (0, 99).
			if (objectPosition.position.x < 0 || objectPosition.position.y < 0
					|| objectPosition.position.x >= VisibleMap.mapSize.x
					|| objectPosition.position.y >= VisibleMap.mapSize.y) {
				if (!(oldX < 0 && oldY < 0)) {
					objectPosition.position.x = oldX;
					objectPosition.position.y = oldY;
					return;
				}
				if (objectPosition.position.x < 0)
					objectPosition.position.x = 0;
				else if (objectPosition.position.x >= VisibleMap.mapSize.x)
					objectPosition.position.x = VisibleMap.mapSize.x - 1;

				if (objectPosition.position.y < 0)
					objectPosition.position.y = 0;
				else if (objectPosition.position.y >= VisibleMap.mapSize.y) {
					objectPosition.position.y = VisibleMap.mapSize.y - 1;
				}
			}

			// The pixel position is rebuilt from the rounded tile, so a dragged object jumps tile
			// by tile instead of following the finger.
			PointF convertPoint = IsometricHelper
					.tileToScreenPointF(objectPosition.position);
			if (objectPosition.invertedObject) {
				x = convertPoint.x
						+ ((MapObject)objectPosition.drawObject).offset.x
						- objectPosition.drawObject.position.x;
				y = convertPoint.y
						+ ((MapObject)objectPosition.drawObject).offset.y;
			} else {
				x = convertPoint.x
						- ((MapObject)objectPosition.drawObject).offset.x;
				y = convertPoint.y
						+ ((MapObject)objectPosition.drawObject).offset.y;
			}
		} else {
			objectPosition.position.x = x;
			objectPosition.position.y = y;
		}

		objectPosition.pixelsPosition.x = x;
		objectPosition.pixelsPosition.y = y;
	}

	/**
	 * Moves the position's list and set entries from its old layer to the new one. A missing old
	 * layer is simply skipped. Tiles and needsSort are left as they are.
	 */
	public void changeLayer(ObjectPosition objectPosition, int newLayer) {
		if (objectsByLayer.containsKey(objectPosition.zLayer)) {
			((ArrayList)objectsByLayer.get(objectPosition.zLayer))
					.remove(objectPosition);
			((HashSet)layerSets.get(objectPosition.zLayer))
					.remove(objectPosition);
		}
		objectPosition.zLayer = newLayer;
		registerObject(objectPosition);
	}

	/**
	 * Queued; the drawable swap happens on the next draw or flushAll.
	 */
	public void queueReplacement(ReplaceableMapObject replaceable) {
		pendingReplacements.add(replaceable);
	}

	/**
	 * "TOT" records the class name before the fields. Every placed object is gathered into
	 * objectPositionsById keyed by internal id, so entries sharing an id collapse to one and nulls
	 * are skipped. They are written under "objects", then characters under "characters", then the
	 * event queue. The field names must match what the restoring constructor looks for.
	 */
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", getClass().getName());

		GameState.objectPositionsById.clear();
		for (Iterator layerIt = objectsByLayer.values().iterator(); layerIt
				.hasNext();) {
			ArrayList objList = (ArrayList)layerIt.next();
			for (Iterator it = objList.iterator(); it.hasNext();) {
				ObjectPosition objPos = (ObjectPosition)it.next();
				if (objPos != null)
					GameState.objectPositionsById.put(objPos.getInternalId(),
							objPos);
			}
		}

		output.writeStartField("objects");
		for (Iterator it = GameState.objectPositionsById.values().iterator(); it
				.hasNext();) {
			ObjectPosition objectPosition = (ObjectPosition)it.next();
			// State 7 is rewritten to 0 on the live object itself, not only in what is saved, so
			// the state after a save differs from the state before it.
			if (objectPosition.state == 7)
				objectPosition.state = 0;
			objectPosition.writeTo(kryo, output);

			output.writeEndField();
		}
		output.writeEndField();

		// Cleared between sections; the restoring constructor refills the map with objects and
		// characters as it reads them.
		GameState.objectPositionsById.clear();

		output.writeStartField("characters");
		for (Iterator itMap = characters.iterator(); itMap.hasNext();) {
			ObjectPosition objectPosition = (ObjectPosition)itMap.next();
			objectPosition.writeTo(kryo, output);

			output.writeEndField();
		}
		output.writeEndField();

		output.writeField("eventQueue", EventQueue.getInstance(), kryo);
	}

	/**
	 * Gives each object a base rank from its tile, sum * (sum + 1) + x where sum = x + y, cast to
	 * int, so later diagonals rank higher and x orders objects within a diagonal. Example: (2, 3)
	 * gives 32, (3, 2) gives 33 and (0, 6) gives 42. Overlap penalties are added to that base, the
	 * list is sorted with ObjectPositionComparator, and sortRank is then numbered from 1 in the
	 * sorted order.
	 */
	public void sortByDepth(ArrayList list) {
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			ObjectPosition objectPosition = (ObjectPosition)iterator.next();
			float sum = objectPosition.position.x + objectPosition.position.y;
			objectPosition.tempSortRank = (int)(sum * (sum + 1) + objectPosition.position.x);
		}

		// objects that overlap another one are pushed behind it
		for (int i = 0; i < list.size() - 1; i++) {
			// Every pair is compared, so the cost is quadratic in the layer size. An object can
			// collect 20000 once for each overlapping partner.
			for (int a = i + 1; a < list.size(); a++) {
				int intersection = IsometricHelper.compareObjectPositions((ObjectPosition)list.get(i),
						(ObjectPosition)list.get(a));

				if (intersection == 1) {
					((ObjectPosition)list.get(a)).tempSortRank += 20000;
				} else if (intersection == -1) {
					((ObjectPosition)list.get(i)).tempSortRank += 20000;
				}
			}
		}
		
		Collections.sort(list, new ObjectPositionComparator(this));
		int rank = 1;
		for (Iterator iterator = list.iterator(); iterator.hasNext(); rank++) {
			ObjectPosition objectPosition = (ObjectPosition)iterator.next();
			objectPosition.sortRank = rank;
		}
	}

	/**
	 * Writes the static flag, so it affects every instance, not only this one.
	 */
	public void setNeedsSort(boolean sortParam) {
		needsSort = sortParam;
	}

	/**
	 * Prefers the eligible character nearest the camera centre. If none can request a need, the
	 * loop picks the last character in list order whose animation index is 1 or 2, because it does
	 * not break on a match. It returns null if neither search finds one.
	 */
	public ObjectPosition findCharacterAtCenter() {
		ObjectPosition result = findNearestCharacter(
				CommonConstants.cameraCenter.x, CommonConstants.cameraCenter.y);
		if (result == null) {
			synchronized (characters) {
				for (Iterator iterator = characters.iterator(); iterator
						.hasNext();) {
					ObjectPosition objectPosition = (ObjectPosition)iterator
							.next();
					if (((AnimatedObjectPosition)objectPosition)
							.getAnimationIndex() != 1
							&& ((AnimatedObjectPosition)objectPosition)
									.getAnimationIndex() != 2)
						continue;
					result = objectPosition;
				}
			}
		}
		return result;
	}

	/**
	 * Linear search of ControlHelper's sorted drawables; it returns the first sprite whose name
	 * matches, or null.
	 */
	public EntityType getTypeByName(String name) {
		for (Iterator iterator = ControlHelper.getSortedDrawables().iterator(); iterator
				.hasNext();) {
			MapObject mapObject = (MapObject)iterator.next();
			if (mapObject.name.equals(name))
				return mapObject.sprite;
		}
		return null;
	}

	/**
	 * Returns up to limit characters that can request a need, in list order. The size check runs
	 * only after an add, so a limit of 0 or below never matches and every eligible character is
	 * returned.
	 */
	public ArrayList takeCharacters(int limit) {
		ArrayList result = new ArrayList();
		synchronized (characters) {
			for (Iterator iterator = characters.iterator(); iterator.hasNext();) {
				ObjectPosition objectPosition = (ObjectPosition)iterator.next();
				if (!((AnimatedObjectPosition)objectPosition)
						.canRequestNeed())
					continue;
				result.add(objectPosition);
				if (result.size() == limit)
					break;
			}
		}

		return result;
	}

	/**
	 * Runs a full draw, so queued changes are still applied and the frame rendered.
	 */
	@Override
	public void release(Context context) {
		draw(context);
	}

	/**
	 * Queued; the character leaves the list on the next flush and its tiles are not touched.
	 */
	public void queueCharacterRemoval(AnimatedObjectPosition character) {
		pendingCharacterRemovals.add(character);
	}

	/**
	 * For a grid-bound drawable whose exact class is MapObject, marks each footprint tile as
	 * impassable, selects it if the drawable is visible, lists the object in the tile's items and
	 * copies the tile's type to locationNum, where the last tile visited wins. Tiles outside the
	 * map come back null and are skipped. Example: gridSize (2, 3), inverted, at (10, 4) covers x
	 * 10 to 12 and y 4 to 5.
	 */
	public void addToMap(ObjectPosition objectPosition) {
		if (objectPosition.isBindedToGrid
				&& objectPosition.drawObject.getClass().equals(MapObject.class)) {
			Point size;
			if (objectPosition.invertedObject)
				size = new Point(((MapObject)objectPosition.drawObject).gridSize.y,
						((MapObject)objectPosition.drawObject).gridSize.x);
			else
				size = new Point(((MapObject)objectPosition.drawObject).gridSize.x,
						((MapObject)objectPosition.drawObject).gridSize.y);

			for (int i = 0; i < size.x; i++) {
				for (int a = 0; a < size.y; a++) {
					Tile tile = VisibleMap.getTile(Math
							.round(objectPosition.position.x)
							+ i, Math.round(objectPosition.position.y)
							+ a);
					if (tile != null) {
						tile.setSelected(((MapObject)objectPosition.drawObject).visible);
						tile.setPassable(false);
						tile.items.add(objectPosition);
						objectPosition.locationNum = tile.type;
					}
				}
			}
		}

		registerObject(objectPosition);
		GameState.addObjectPositionByType(objectPosition);
	}

	/**
	 * cullBoundsMin serves as each character's last rounded tile. A character is regrouped only
	 * when that tile changes or a sort is pending. The new group is the last sorted object judged
	 * to be drawn before the character.
	 */
	public void updateDrawOrder(ArrayList list) {
		boolean groupsChanged = false;
		for (Iterator chIt = characters.iterator(); chIt.hasNext();) {
			AnimatedObjectPosition animatedObjectPosition = (AnimatedObjectPosition)chIt
					.next();
			if (Math.round(animatedObjectPosition.position.x) != Math
					.round(animatedObjectPosition.cullBoundsMin.x)
					|| Math.round(animatedObjectPosition.position.y) != Math
							.round(animatedObjectPosition.cullBoundsMin.y)
					|| needsSort) {
				animatedObjectPosition.cullBoundsMin.x = Math
						.round(animatedObjectPosition.position.x);
				animatedObjectPosition.cullBoundsMin.y = Math
						.round(animatedObjectPosition.position.y);
				int oldIndex = animatedObjectPosition.groupIndex;
				// binary search for the last sorted object drawn before the character
				int fromIndex = 0;
				int toIndex = list.size() - 1;
				int middle;
				while (fromIndex <= toIndex) {
					middle = (toIndex + fromIndex) / 2;

					int iterCount = 1;
					int comparison = 0;
					do {
						comparison = IsometricHelper.compareAnimatedPositions(
								(ObjectPosition)list.get(middle),
								animatedObjectPosition);

						if (comparison > 0) {
							fromIndex = middle + 1;
						} else if (comparison < 0) {
							toIndex = middle - 1;
						} else {
							// On a tie, neighbours are probed alternately, middle+1, then
							// middle-1, then middle+2, while the probe stays strictly between
							// fromIndex and toIndex. A search that still ends on a tie stops the
							// outer loop by moving fromIndex past toIndex.
							if ((iterCount & 1) == 1)
								middle += iterCount;
							else
								middle -= iterCount;
							iterCount++;
						}
					} while (fromIndex < middle && middle < toIndex);

					if (comparison == 0) {
						fromIndex = toIndex + 1;
					}
				}

				// toIndex below 0 means no object precedes the character; -100 then makes draw
				// paint it before every layer 1 object. groupParent is not changed in that case.
				if (toIndex >= 0) {
					ObjectPosition parentObj = (ObjectPosition)list
							.get(toIndex);
					animatedObjectPosition.groupIndex = parentObj.sortRank;
					animatedObjectPosition.groupParent = parentObj;

				} else {
					animatedObjectPosition.groupIndex = -100;
				}

				if (oldIndex != animatedObjectPosition.groupIndex) {
					groupsChanged = true;
				}
			}
		}

		// Re-sorting only on change keeps characters ordered by group, which draw's interleaving
		// depends on.
		if (groupsChanged)
			Collections.sort(characters, new AnimatedObjectPositionComparator(
					this));
	}

	/**
	 * Picks a layer index in 0..size-2 and an object index in 0..n-2, because both random scales
	 * use size minus one, so with a single layer the index is always 0. The point returned is the
	 * object's tile plus half its grid width, using int division, on x and its full grid height on
	 * y. Example: (10, 4) with gridSize (3, 2) gives (11, 6). An empty chosen layer makes get(0)
	 * throw.
	 */
	public Point randomPoint() {
		Set set = objectsByLayer.keySet();
		int size = set.size();
		int randomKey = (int)(Math.random() * (size - 1));
		int randomObject = (int)(Math.random() * (((ArrayList)objectsByLayer
				.get(set.toArray()[randomKey])).size() - 1));
		float obj1x = ((ObjectPosition)((ArrayList)objectsByLayer
				.get(set.toArray()[randomKey])).get(randomObject)).position.x;
		int sizeX = Math
				.round(((MapObject)((ObjectPosition)((ArrayList)objectsByLayer
						.get(set.toArray()[randomKey])).get(randomObject)).drawObject).gridSize.x / 2);
		int x = Math.round(obj1x + sizeX);

		float y = ((ObjectPosition)((ArrayList)objectsByLayer.get(set.toArray()[randomKey]))
				.get(randomObject)).position.y;
		int sizeY = Math
				.round(((MapObject)((ObjectPosition)((ArrayList)objectsByLayer
						.get(set.toArray()[randomKey])).get(randomObject)).drawObject).gridSize.y);
		int y1 = Math.round(y + sizeY);
		return new Point(x,y1);
	}

	/**
	 * Collects every character and then every layer object whose drawable name matches, skipping
	 * duplicates with a linear contains check.
	 */
	public ArrayList getAllByName(String name) {
		ArrayList result = new ArrayList();
		for (Iterator it = characters.iterator(); it.hasNext();) {
			ObjectPosition n = (ObjectPosition)it.next();
			if (((AnimatedObject)n.drawObject).name.equals(name))
				result.add(n);
		}

		for (Iterator layerIt = objectsByLayer.entrySet().iterator(); layerIt
				.hasNext();) {
			Map.Entry entry = (Map.Entry)layerIt.next();
			for (Iterator it = ((ArrayList)entry.getValue()).iterator(); it
					.hasNext();) {
				ObjectPosition objectPosition = (ObjectPosition)it.next();
				if (((MapObject)objectPosition.drawObject).name.equals(name)) {
					if (!result.contains(objectPosition))
						result.add(objectPosition);
				}
			}
		}

		return result;
	}

	/**
	 * Characters, recognised by class simple name, only leave the characters list. Other positions
	 * leave their layer's list and set, which must exist, and are taken out of each tile's items.
	 * Except on layer 4, those tiles are also unselected and made passable.
	 */
	public void removeObject(ObjectPosition objectPosition) {
		if (objectPosition.getClass().getSimpleName()
				.equals(AnimatedObjectPosition.class.getSimpleName())) {
			if (characters.contains(objectPosition))
				characters.remove(objectPosition);
		} else {
			((ArrayList)objectsByLayer.get(objectPosition.zLayer))
					.remove(objectPosition);
			((HashSet)layerSets.get(objectPosition.zLayer))
					.remove(objectPosition);
			ArrayList tiles = CommonHelper.getTiles(objectPosition);
			if (tiles != null && tiles.size() > 0) {
				for (Iterator iterator = tiles.iterator(); iterator.hasNext();) {
					Tile tile = (Tile)iterator.next();
					if (tile.items.contains(objectPosition))
						tile.items.remove(objectPosition);
					if (objectPosition.zLayer != 4) {
						tile.setSelected(false);
						tile.setPassable(true);
					}
				}
			}
		}
	}

	/**
	 * Returns the first flying object whose drawable name matches, or null.
	 */
	public FlyingObjectPosition findFlyingByName(String name) {
		FlyingObjectPosition objectPosition = null;

		for (Iterator it = flyingObjects.iterator(); it.hasNext();) {
			FlyingObjectPosition flyingObjectPosition = (FlyingObjectPosition)it
					.next();
			if (((MapObject)flyingObjectPosition.drawObject).name.equals(name)) {
				objectPosition = flyingObjectPosition;
				break;
			}
		}

		return objectPosition;
	}

	public void release() {
	}

	/**
	 * Passing null clears the selection after stopping the previous object's movement.
	 */
	public void setSelected(ObjectPosition objectPosition) {
		if (selectedObject != null)
			selectedObject.stopMoving();
		selectedObject = objectPosition;
		if (selectedObject != null)
			objectPosition.startMoving();
	}

	/**
	 * Same order as the start of draw, so queued changes can be applied without rendering a frame.
	 */
	public void flushAll() {
		flushRemovals();
		flushAdditions();
		flushReplacements();
	}

	/**
	 * Queued; the object stays indexed, drawn and on its tiles until the next flush.
	 */
	public void queueRemoval(ObjectPosition objectPosition) {
		pendingRemovals.add(objectPosition);
	}
}
