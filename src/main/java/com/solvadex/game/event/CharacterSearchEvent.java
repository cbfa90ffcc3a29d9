/*
 * Finishes a search carried out by one or more characters at a building. Creating the event
 * schedules completion at the search recipe's time after now. execute stops each character,
 * removes the characters and the building from GameState.characterSearchEvents, clears the
 * building's harvesting flag, shows the search result and posts social messages. writeTo saves the
 * building by id, the characters as an id list and the recipe as its index in the building's
 * recipe list, and the Kryo constructor maps these back to objects.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.SearchingBuildingInfo;
import com.solvadex.game.data.SearchingRecipe;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event, when character or several has finished searching in the region
 */

public class CharacterSearchEvent extends GameEvent {
	/**
	 * Holds AnimatedObjectPosition items; after load it stays null when none of the saved ids are
	 * found.
	 */
	public List characters;
	public ObjectPosition building;
	public long eventStartTime;
	public SearchingRecipe searchRecipe;

	// Serialization
	public CharacterSearchEvent(Kryo kryo, MyInput input, boolean nextEvent) {
		String fieldName;
		while ((fieldName = input.readFieldName()) != null) {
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
			} else if (fieldName.equals("objectId")) {
				int readInt = input.readInt();
				if (GameState.objectPositionsById.containsKey(readInt)) {
					this.building = GameState.objectPositionsById.get(readInt);
				}
			} else if (fieldName.equals("chars")) {
				// Ids are read until the list's end marker; ids not found in objectPositionsById
				// are skipped.
				while (input.isHasField()) {
					int readInt = input.readInt();
					if (GameState.objectPositionsById.containsKey(readInt)) {
						if (characters == null) characters = new ArrayList<AnimatedObjectPosition>();
						characters.add((AnimatedObjectPosition) GameState.objectPositionsById.get(readInt));
					}
				}
			} else if (fieldName.equals("sRecNum")) {
				int readInt = input.readInt();
				if ((((SearchingBuildingInfo) ((MapObject) building.drawObject).buildingInfo).recipes2 != null) &&
						(((SearchingBuildingInfo) ((MapObject) building.drawObject).buildingInfo).recipes2.size() > 0)) {
					// An index beyond the list falls back to the first recipe, and a null or empty
					// list leaves searchRecipe null.
					if (((SearchingBuildingInfo) ((MapObject) building.drawObject).buildingInfo).recipes2.size() > readInt) {
						searchRecipe = ((SearchingBuildingInfo) ((MapObject) building.drawObject).buildingInfo).recipes2.get(readInt);
					} else {
						searchRecipe = ((SearchingBuildingInfo) ((MapObject) building.drawObject).buildingInfo).recipes2.get(0);
					}
				}
			}
		}
	}

	public CharacterSearchEvent(List characters, ObjectPosition building, SearchingRecipe searchRecipe) {
		this.characters = characters;
		this.building = building;
		this.eventStartTime = System.currentTimeMillis();
		// For example, a recipe time of 60000 fires one minute after creation.
		this.eventTime = eventStartTime + searchRecipe.time;
		this.searchRecipe = searchRecipe;
	}

	@Override
	public void execute() {
		Iterator it = characters.iterator();
        while (it.hasNext()) {
            AnimatedObjectPosition chPos = (AnimatedObjectPosition)it.next();
            chPos.clearPaths();
            // Each character gets its paths cleared and action state 45 and loses its
            // characterSearchEvents entry; the building's entry is removed after the loop.
            chPos.setActionState(45);
            GameState.characterSearchEvents.remove(chPos);
        }
        GameState.characterSearchEvents.remove(building);
        // Marks the building as no longer being harvested.
        building.objectIsBeingHarvested = false;
        
        ControlHelper.showWindowFromPair(CommonHelper.getSearchResult(building, searchRecipe));

        // Send bragging
		TwitterHelper.sendTweet(TextConstants.getTextBQ() + " " + TextConstants.getTextBC(), "character");
        FacebookHelper.sendFb("me/app_namespace:complete", "search",
        		((MapObject) building.drawObject).buildingInfo.buildingName,
        		"http://icons.example/fbicons/building_" + ((MapObject) building.drawObject).name + ".png",
        		TextConstants.getTextCs());
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());

		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("eventStartTime", eventStartTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		output.writeField("objectId", building.getInternalId());
		// Character ids go between a start marker and an end marker, which matches the isHasField
		// loop in the reader.
		output.writeStartField("chars");
		Iterator it = characters.iterator();
        while (it.hasNext()) {
            AnimatedObjectPosition chPos = (AnimatedObjectPosition)it.next();
            output.writeField(chPos.getInternalId());
        }
        output.writeEndField();
		// The recipe is stored as its position in the building's recipes2 list.
		output.writeField("sRecNum", ((SearchingBuildingInfo) ((MapObject) building.drawObject).buildingInfo).recipes2.indexOf(searchRecipe));
	}

}
