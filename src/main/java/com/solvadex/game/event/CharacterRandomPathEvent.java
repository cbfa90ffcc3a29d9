/*
 * Sends a unit wandering to a random tile near its current position. execute picks random offsets
 * within a radius and retries until the tile has non-negative coordinates and differs from the
 * current position; outside an adventure the tile must also not be blocked on the visible map. The
 * unit then gets the path found to that tile. The adventure is either linked as an object or,
 * after loading, looked up by adventureId when the event runs.
 */
package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.IsometricHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class CharacterRandomPathEvent extends GameEvent{
	public AnimatedObjectPosition unitPosition;
	public int unitId;
	public Adventure adventure;
	/**
	 * Saved adventure number; it is read at load and resolved in execute, and writeTo emits -1
	 * when no adventure is set.
	 */
	public int adventureId;

	public CharacterRandomPathEvent(AnimatedObjectPosition unitPosition, long time, Adventure adventure) {
		this.unitPosition = unitPosition;
		unitId = -1;
		this.adventure = adventure;
		this.repeatCount = 0;
		this.repeatTimeout = 30;
		this.eventTime = System.currentTimeMillis() + time;
	}

	public CharacterRandomPathEvent(Kryo kryo, MyInput input, boolean nextEvent) {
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
			} else if (fieldName.equals("adventureId")) {
				adventureId = input.readInt();
			}
		}
		if (GameState.objectPositionsById.containsKey(unitId)) {
			unitPosition = (AnimatedObjectPosition) GameState.objectPositionsById.get(unitId);
			unitId = -1;
		}
	}

	@Override
	public void execute() {
		// Radius around the current position in which the destination is picked
		long maxRadius = 40;
		if (unitPosition.animationCycle == 1) {
			// The radius is the action duration times the truncated half velocity; for example,
			// duration 10 and velocity 3 give 10 * 1 = 10, and any velocity below 2 gives 0 before
			// the minimum applies.
			maxRadius = unitPosition.currentActionDuration * (int) (((AnimatedObject) unitPosition.drawObject).velocity / 2.0F);
			// A radius below 2 makes every offset truncate to zero.
			maxRadius = Math.max(2, maxRadius);
		}
		int randomX = -1;
		int randomY = -1;
		// Looked up only while no adventure object is linked.
		if (adventure == null && adventureId != -1 && GameState.adventuresById.containsKey(adventureId)) {
			 adventure = GameState.adventuresById.get(adventureId);
		}
		if (adventure == null) {

			do {
				// Each offset is truncated into the open range (-maxRadius, maxRadius); for
				// example, radius 40 and a random value of 0.9 give (int)(40 * 0.4 * 2) = 32.
				randomX = Math.round(unitPosition.position.x) + (int) (maxRadius * (Math.random() - 0.5f) * 2);
				randomY = Math.round(unitPosition.position.y) + (int) (maxRadius * (Math.random() - 0.5f) * 2);
			} while ((randomX < 0) || (randomY < 0)
					 || (Math.abs(unitPosition.position.x - randomX) + Math.abs(unitPosition.position.y - randomY) < 0.02d)
					 || VisibleMap.getInstance().isBlocked(randomX, randomY));
		} else {
			// movements at Adventure
			do {
				// Inside an adventure, blocked tiles are not checked; only the bounds and a
				// non-zero move are.
				randomX = Math.round(unitPosition.position.x) + (int) (maxRadius * (Math.random() - 0.5f) * 2);
				randomY = Math.round(unitPosition.position.y) + (int) (maxRadius * (Math.random() - 0.5f) * 2);
			} while ((randomX < 0) || (randomY < 0)
					 || (Math.abs(unitPosition.position.x - randomX) + Math.abs(unitPosition.position.y - randomY) < 0.02d));
		}
		// The path starts from the current position rounded to the nearest tile.
		Point currentPosition = new Point(Math.round(unitPosition.position.x), Math.round(unitPosition.position.y));
		unitPosition.setPath(IsometricHelper.findPathNoBounds(currentPosition, new Point(randomX, randomY)));
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());

		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		// A unit not found at load is written by its saved id.
		output.writeField("unitId", unitPosition != null ? unitPosition.getInternalId() : unitId);
		if (adventure != null) {
			output.writeField("adventureId", adventure.adventureNum);
		} else {
			output.writeField("adventureId", -1);
		}
	}


}
