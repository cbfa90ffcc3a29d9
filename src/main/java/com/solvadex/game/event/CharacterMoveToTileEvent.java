/*
 * Sends a unit walking along a path to a target tile and, when the unit's stay at a building is
 * pending as a CharacterNeedEvent, reschedules that stay to start after the walk. The creating
 * constructors take the unit, a delay in milliseconds and the target tile. The Kryo constructor
 * rebuilds the same state from named fields and relinks objects by id through GameState lookup
 * tables. execute finds the path, gets the walk distance back from the unit and uses it to time
 * the replacement events. writeTo stores references as ids so the reading constructor can relink
 * them.
 */
package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.IsometricHelper;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class CharacterMoveToTileEvent extends GameEvent{

	/**
	 * The unit to move; after load it stays null when its id is not in
	 * GameState.objectPositionsById, and unitId then keeps that id.
	 */
	public AnimatedObjectPosition unitPosition;
	/**
	 * Holds -1 whenever unitPosition is linked; otherwise it holds the saved id of a unit that
	 * could not be resolved.
	 */
	public int unitId;
	public Point destination;
	/**
	 * execute acts on this only when it is a CharacterNeedEvent, and sets it to null once the
	 * event has been replaced.
	 */
	public GameEvent changeableEvent;
	public Recipe recipe;
	/**
	 * Saved id of changeableEvent, reset to -1 once that event is found at load.
	 */
	public int changeableEventId;

	public CharacterMoveToTileEvent(AnimatedObjectPosition unitPosition, long time, Point position, GameEvent changeableEvent,
			 Recipe recipe) {
		this.unitPosition = unitPosition;
		unitId = -1;
		this.repeatCount = 0;
		this.repeatTimeout = 30;
		// time is a delay in milliseconds added to the current clock; for example, 500 fires half
		// a second from now.
		this.eventTime = System.currentTimeMillis() + time;
		// The target is copied, so later changes to the caller's Point do not move it.
		this.destination = new Point(position);
		this.changeableEvent = changeableEvent;
		this.recipe = recipe;
	}

	/**
	 * Fields are read by name until readFieldName returns null, and all linking happens after the
	 * loop, so field order does not matter; an absent recipeId leaves recipe null.
	 */
	public CharacterMoveToTileEvent(Kryo kryo, MyInput input, boolean nextEvent) {
		int recipe3Id = -1;
		while (true) {
			String fieldName = input.readFieldName();
			if (fieldName == null) break;

			if (fieldName.equals("eventId")) {
				eventId = input.readInt();
			} else if (fieldName.equals("eventTime")) {
				eventTime = input.readLong();
			} else if (fieldName.equals("repeatCount")) {
				repeatCount = input.readLong();
			} else if (fieldName.equals("repeatTimeout")) {
				repeatTimeout = input.readLong();
			} else if (fieldName.equals("unitId")) {
				unitId = input.readInt();
			} else if (fieldName.equals("changeableEvent")) {
				changeableEventId = input.readInt();
			} else if (fieldName.equals("recipeId")) {
				recipe3Id = input.readInt();
			} else if (fieldName.equals("dest")) {
				// readValue reports whether decoding worked and getValue then returns the decoded
				// object, so the two calls stay paired; on failure destination stays null.
				if (JsonCoder.readValue(kryo, input)) {
					destination = (Point)JsonCoder.getValue();
				}
			}
		}
		if (recipe3Id != -1) {
			this.recipe = GameState.getRecipe(recipe3Id);
		} else {
			recipe = null;
		}
		// The linked event is looked up only in GameState.hideAllControlsEventsById; on a hit its
		// id is cleared to -1, on a miss the id is kept.
		if (GameState.hideAllControlsEventsById.containsKey(changeableEventId)) {
			changeableEvent = GameState.hideAllControlsEventsById.get(changeableEventId);
			changeableEventId = -1;
		}
		if (GameState.objectPositionsById.containsKey(unitId)) {
			unitPosition = (AnimatedObjectPosition)GameState.objectPositionsById.get(unitId);
			unitId = -1;
		}
	}

	public CharacterMoveToTileEvent(AnimatedObjectPosition unitPosition, long time, Point position) {
		this.unitPosition = unitPosition;
		unitId = -1;
		this.repeatCount = 0;
		this.repeatTimeout = 30;
		this.eventTime = System.currentTimeMillis() + time;
		this.destination = new Point(position);
		this.changeableEvent = null;
	}

	public CharacterMoveToTileEvent(AnimatedObjectPosition unitPosition, long time, Point position, GameEvent changeableEvent) {
		this.unitPosition = unitPosition;
		unitId = -1;
		this.repeatCount = 0;
		this.repeatTimeout = 30;
		this.eventTime = System.currentTimeMillis() + time;
		this.destination = new Point(position);
		this.changeableEvent = changeableEvent;
	}

	@Override
	public void execute() {
		// The float position is rounded to the nearest tile; for example, (3.6, 2.4) becomes (4,
		// 2).
		Point currentPosition = new Point(Math.round(unitPosition.position.x), Math.round(unitPosition.position.y));
		// setPath returns the length of the new path, which sets the delay of the follow-up
		// events.
		int totalDistance = unitPosition.setPath(IsometricHelper.findPathNoBounds(currentPosition, destination));

		if ((changeableEvent != null) && (changeableEvent.getClass().equals(CharacterNeedEvent.class))) {
			if (recipe != null) {
				// Walk time in ms is distance / velocity * 1000 / fpsMultiplier; for example,
				// distance 10, velocity 2 and multiplier 1 give 5000.
				long newTime = (long) (((totalDistance) / ((AnimatedObject)unitPosition.drawObject).velocity)*1000/unitPosition.fpsMultiplier);
				// With a recipe, a BuildProductEvent for the same building is queued to start
				// after the walk, and it replaces the building's entry in GameState.objectsEvents.
				BuildProductEvent newEvent = new BuildProductEvent(((CharacterNeedEvent)changeableEvent).buildingPosition, recipe,
						((CharacterNeedEvent)changeableEvent).characterPosition, newTime);
				EventQueue.getInstance().enqueue(newEvent);
				GameState.objectsEvents.remove(((CharacterNeedEvent)changeableEvent).buildingPosition);
				GameState.objectsEvents.put(((CharacterNeedEvent)changeableEvent).buildingPosition, newEvent);
				// The old need event leaves the tracking map and the queue and is re-created with
				// the same character, building and recipe but delayed by the walk. Its fields are
				// read before changeableEvent is set to null.
				GameState.objectsCharNeedEvents.remove(((CharacterNeedEvent)changeableEvent).buildingPosition);
				EventQueue.getInstance().remove(changeableEvent);
				newTime = (long) (((totalDistance) / ((AnimatedObject)unitPosition.drawObject).velocity)*1000/unitPosition.fpsMultiplier);
				CharacterNeedEvent newCnEvent = new CharacterNeedEvent(((CharacterNeedEvent)changeableEvent).characterPosition,
						((CharacterNeedEvent)changeableEvent).buildingPosition, ((CharacterNeedEvent)changeableEvent).recipe,
						newTime);
				GameState.objectsCharNeedEvents.put(newCnEvent.buildingPosition, newCnEvent);
				EventQueue.getInstance().enqueue(newCnEvent);
				changeableEvent = null;
			} else {
				// Without a recipe, only the need event is re-created with the walk delay. The new
				// event is queued before the old one is removed, and the building's map entry ends
				// up pointing at the new event.
				long newTime = (long) (((totalDistance) / ((AnimatedObject)unitPosition.drawObject).velocity)*1000/unitPosition.fpsMultiplier);
				CharacterNeedEvent newCnEvent = new CharacterNeedEvent(((CharacterNeedEvent)changeableEvent).characterPosition,
						((CharacterNeedEvent)changeableEvent).buildingPosition, ((CharacterNeedEvent)changeableEvent).recipe,
						newTime);
				EventQueue.getInstance().enqueue(newCnEvent);
				GameState.objectsCharNeedEvents.remove(((CharacterNeedEvent)changeableEvent).buildingPosition);
				EventQueue.getInstance().remove(changeableEvent);
				changeableEvent = null;
				GameState.objectsCharNeedEvents.put(newCnEvent.buildingPosition, newCnEvent);
			}
		}

	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());

		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		// -1 is written when no event is linked.
		if (changeableEvent != null) {
			output.writeField("changeableEvent", changeableEvent.eventId);
		} else {
			output.writeField("changeableEvent", -1);
		}
		// A unit not found at load is written by its saved id.
		output.writeField("unitId", unitPosition != null ? unitPosition.getInternalId() : unitId);
		output.writeField("dest", destination, kryo);
		// recipeId is left out when there is no recipe, and the reader turns its absence into a
		// null recipe.
		if (recipe != null) {
			output.writeField("recipeId", recipe.getRecipeId());
		}
	}

}
