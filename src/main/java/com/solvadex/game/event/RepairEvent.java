/*
 * Scheduled game event that finishes a building repair. execute() resets the building's state,
 * restarts production for houses, lowers the broken-building count, retags the object, gives loot,
 * posts repair messages through the Twitter and Facebook helpers, and raises a quest event. It is
 * built either around a live ObjectPosition or from a save; the keyed constructor reads the fields
 * that writeTo writes and resolves buildingId back to a position.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.TextConstants;
import com.solvadex.game.data.AnimatedObject;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

public class RepairEvent extends GameEvent {

	public ObjectPosition buildingPosition;
	
	/**
	 * Is -1 whenever buildingPosition is resolved; holds the saved id only while the id is
	 * unresolved.
	 */
	public int buildingId;

	public RepairEvent(ObjectPosition objectPosition) {
		this.buildingPosition = objectPosition;
		this.buildingId = -1;
		// Due one millisecond after creation.
		eventTime = System.currentTimeMillis() + 1L;
	}
	
	public RepairEvent(Kryo kryo, MyInput input, boolean keyed) {
		// With keyed false, every field keeps its default and buildingPosition stays null, so
		// execute does nothing.
		if(keyed){
			while (true) {
				String value = input.readFieldName();
				if (value == null) {
					break;
				} else if (value.equals("eventId")) {
					eventId = input.readInt();
				} else if (value.equals("eventTime")) {
					eventTime = input.readLong();
				} else if (value.equals("repeatCount")) {
					repeatCount = input.readLong();
				} else if (value.equals("repeatTimeout")) {
					repeatTimeout = input.readLong();
				} else if (value.equals("buildingId")) {
					buildingId = input.readInt();
				} 
			}

			// When the id resolves, the event registers itself under the position in
			// objectsEvents; otherwise the id is kept, so writeTo saves it again.
			if(GameState.objectPositionsById.containsKey(buildingId)){
				buildingPosition = GameState.objectPositionsById.get(buildingId);
				GameState.objectsEvents.put(buildingPosition, this);
				this.buildingId = -1;
			}
		}
	}

	@Override
	public void execute() {
		if(buildingPosition == null){
			return;
		}
		buildingPosition.state = 0;
		
		if(((MapObject)buildingPosition.drawObject).sprite == EntityType.OBJECT_TYPE_HOUSE){
			CommonHelper.startBuildProduct(buildingPosition);
		}
		
		GameState.brokenBuildings--;

		CommonHelper.unlinkObjectFromGroup("house_broken.bin", buildingPosition);

		// Buildings with a character need event take that character's name2 tag; others get the
		// idle tag only if they are not houses, so houses without one get no tag here.
		if (GameState.objectsCharNeedEvents.containsKey(buildingPosition)) {
			CommonHelper.addObjectTag(
					((AnimatedObject)(GameState.objectsCharNeedEvents.get(buildingPosition)).characterPosition.drawObject).name2,
					buildingPosition);
		} else if(((MapObject)buildingPosition.drawObject).sprite != EntityType.OBJECT_TYPE_HOUSE){
			CommonHelper.addObjectTag("house_idle.bin", buildingPosition);
		}
		
		CommonHelper.giveLoot(buildingPosition, 19);

		TwitterHelper.sendTweet(TextConstants.getRepairTweetText() + " " + TextConstants.getTweetSuffix(), "");
		
		FacebookHelper.sendFb("me/YOUR_APP_NAMESPACE:repair", "building", ((MapObject)buildingPosition.drawObject).buildingInfo.buildingName,"http://static.game.example/fbicons/building_"+((MapObject)buildingPosition.drawObject).name+".png",TextConstants.getRepairPostText());

		// The quest event carries the building name and has the position as its value.
		QuestEventHandler.handleEvent(
				new QuestEvent(1, 8, ((MapObject)buildingPosition.drawObject).name, null, buildingPosition, null, null));
	}
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		// The class name goes first under "TOT", ahead of the event fields.
		output.writeField("TOT",  getClass().getName());
		output.writeField("eventId", eventId);
		output.writeField("eventTime", eventTime);
		output.writeField("repeatCount", repeatCount);
		output.writeField("repeatTimeout", repeatTimeout);
		
		// The id comes from buildingPosition when it is set, otherwise from the buildingId field.
		output.writeField("buildingId", buildingPosition != null ? buildingPosition.getInternalId() : buildingId);
	}

	public void reset() {
		
	}

}
