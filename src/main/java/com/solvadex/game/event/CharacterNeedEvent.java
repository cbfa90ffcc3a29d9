/*
 * Marks the end of a character's stay at a building that runs a recipe. Creating the event
 * schedules it for the recipe's duration after an optional delay, and tags the building with the
 * character when the building's action state is 0 or 1. On execute the character is unlinked from
 * the building, the recipe's outputs become loot linked to the character, the building's
 * need-event entry is removed and the character's attraction ends, followed by social posts. The
 * Kryo constructor and writeTo exchange the character, the building and the recipe as ids.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

import java.util.ArrayList;

public class CharacterNeedEvent extends GameEvent {
	public AnimatedObjectPosition characterPosition;
	public ObjectPosition buildingPosition;
	public Recipe recipe;
	/**
	 * When the stay begins; eventTime is this value plus the recipe's duration.
	 */
	public long eventStartTime;

	public CharacterNeedEvent(AnimatedObjectPosition characterPosition,
			ObjectPosition buildingPosition, Recipe recipe, long time) {
		this.characterPosition = characterPosition;
		this.buildingPosition = buildingPosition;
		this.recipe = recipe;
		this.eventStartTime = System.currentTimeMillis() + time;
		// For example, time 2000 and a duration of 10000 give a start 2000 ms from now and a
		// firing 12000 ms from now; recipe must be non-null here.
		this.eventTime = System.currentTimeMillis() + recipe.getDuration(1.0F) + time;
		if ((buildingPosition.actionState == 1) ||
				(buildingPosition.actionState == 0)) {
			CommonHelper.addObjectTag(((AnimatedObject) characterPosition.drawObject).name2, buildingPosition);
		}
	}

	/**
	 * All references are resolved after the whole field list is read. An unknown id leaves
	 * characterPosition or buildingPosition null, and a missing recipeId leaves recipe null.
	 */
	public CharacterNeedEvent(Kryo kryo, MyInput input, boolean nextEvent) {
		int characterId = -1;
		int buildingId = -1;
		int recipeId = -1;
		while (true) {
			String fieldName = input.readFieldName();
			if (fieldName == null) break;

			if (fieldName.equals("eventId")) {
				eventId = input.readInt();
			} else if (fieldName.equals("eventTime")) {
				eventTime = input.readLong();
			} else if (fieldName.equals("eventStartTime")) {
				eventStartTime = input.readLong();
			} else if (fieldName.equals("repeatCount")) {
				repeatCount = input.readLong();
			} else if (fieldName.equals("repeatTimeout")) {
				repeatTimeout = input.readLong();
			} else if (fieldName.equals("characterId")) {
				characterId = input.readInt();
			} else if (fieldName.equals("buildingId")) {
				buildingId = input.readInt();
			} else if (fieldName.equals("recipeId")) {
				recipeId = input.readInt();
			}
		}
		if (GameState.objectPositionsById.containsKey(characterId)) {
			characterPosition = (AnimatedObjectPosition) GameState.objectPositionsById.get(characterId);
		}
		if (GameState.objectPositionsById.containsKey(buildingId)) {
			buildingPosition = GameState.objectPositionsById.get(buildingId);
		}
		if (recipeId != -1) {
			this.recipe = GameState.getRecipe(recipeId);
		}
	}

	@Override
	public void execute() {
		// Nothing happens for a character whose sprite is CHARACTER_TYPE_MOUSE.
		if (((AnimatedObject) characterPosition.drawObject).sprite != EntityType.CHARACTER_TYPE_MOUSE) {
			CommonHelper.unlinkObjectFromGroup(((AnimatedObject) characterPosition.drawObject).name2, buildingPosition);
			// The building is tagged idle only when no other event and no loot is tracked for it
			// and it is not a house.
			if ((!GameState.objectsEvents.containsKey(buildingPosition)) &&
					(!GameState.linkedLoot.containsKey(buildingPosition)) &&
					(((MapObject) buildingPosition.drawObject).sprite != EntityType.OBJECT_TYPE_HOUSE)) {
				CommonHelper.addObjectTag("house_idle.bin", buildingPosition);
			}
			if (WindowManager2.getInstance().getControl("PersonInHouse") != null) {
				WindowManager2.getInstance().getControl("PersonInHouse").deactivate();
			}
			// The loot linked to the character is a new list holding the recipe's outputs at
			// factor 1.0.
			ArrayList unitLoot = new ArrayList<>(recipe.getOutputs(1.0F));
			GameState.linkedLoot.put(characterPosition, unitLoot);
			// Clears the building's slot in objectsCharNeedEvents, the same slot
			// CharacterMoveToTileEvent fills when it reschedules a stay.
			GameState.objectsCharNeedEvents.remove(buildingPosition);

			characterPosition.finishAttraction();

			// Send bragging
			TwitterHelper.sendTweet(String.format(TextConstants.getTextDj(),
					CommonHelper.getDisplayName((AnimatedObject) characterPosition.drawObject),
					((MapObject) buildingPosition.drawObject).buildingInfo.buildingName) + " " +
					TextConstants.getTextBC(), "");
			FacebookHelper.sendFb("me/app_namespace:entertain", "character",
					CommonHelper.getDisplayName((AnimatedObject) characterPosition.drawObject),
					"http://icons.example/fbicons/pers_" + ((AnimatedObject) characterPosition.drawObject).name + ".png",
					TextConstants.getTextDD());
		}

	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());

		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		// characterPosition, buildingPosition and recipe must all be set when saving, since each
		// one is written through its id.
		output.writeField("characterId", characterPosition.getInternalId());
		output.writeField("buildingId", buildingPosition.getInternalId());
		output.writeField("recipeId", recipe.getRecipeId());
		output.writeField("eventStartTime", eventStartTime);
	}


}
