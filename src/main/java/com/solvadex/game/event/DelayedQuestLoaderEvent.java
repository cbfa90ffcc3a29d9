/*
 * Runs the whole quest load as one queued event: it loads functions and quest dependencies from
 * the main database, reads saved quest state from the quest input named by questFile, then loads
 * quest data and closes the database. After applying temp states and resetting all conditions, it
 * re-shows the pending quest icons kept in GameState.savedStringMaps, leaving out ids listed in
 * GameState.savedIdSets, and clears both maps. It then calls notifyBuildingMilestones for each
 * object in GameState.objectPositionsById. The database is closed only after its last load call in
 * this method.
 */
package com.solvadex.game.event;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.RunGame;
import com.solvadex.game.data.DatabaseMainHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.PointFSerializer;
import com.solvadex.game.serializers.PointSerializer;
import com.solvadex.game.serializers.ResourceSerializer;
import com.esotericsoftware.kryo.Kryo;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads quest functions, dependencies, saved quest state and quest data in one pass, then re-shows
 * quest icons and building milestones. GameState.questsLoading is set true at the start of execute
 * and false only at its end.
 */
public class DelayedQuestLoaderEvent extends GameEvent {
	/**
	 * File name handed to openQuestInput; it stays empty for the constructors that take no file
	 * name.
	 */
	String questFile = "";
	public DelayedQuestLoaderEvent() {
		this.eventId = this.hashCode();
		// A negative time is already in the past, so the event is due as soon as it is queued.
		this.eventTime = -1000;
		this.repeatCount = 0;
		// A repeat count of 0 makes the event run once; GameWorker re-queues only counts of -1 or
		// above 0.
		this.repeatTimeout = 0;				
	}

	public DelayedQuestLoaderEvent(long eventTime) {
		GameState.questsLoading = true;
	}

	public DelayedQuestLoaderEvent(String fileName) {
		this.eventId = this.hashCode();
		this.eventTime = -1000;
		this.repeatCount = 0;
		this.repeatTimeout = 0;				
		questFile = fileName;
		GameState.questsLoading = true;
	}

	public DelayedQuestLoaderEvent(long eventTime, String fileName) {
		// GameEvent receives the fixed past time -1000, so the event is due at once whatever
		// eventTime is passed.
		super(-1000);
		questFile = fileName;
		GameState.questsLoading = true;
	}

	@Override
	public void execute() {
		GameState.questsLoading = true;
		
	    DatabaseMainHelper.getInstance().loadFunctions();		
		DatabaseMainHelper.getInstance().loadQuestDependencies();
		
		// Serializers for Resource, Point and PointF are registered before readState reads the
		// quest state that holds these types.
		Kryo kryo = new Kryo();
		kryo.register(Resource.class, new ResourceSerializer());
		kryo.register(Point.class, new PointSerializer());
		kryo.register(PointF.class, new PointFSerializer());
		MyInput qInput = CommonHelper.openQuestInput(RunGame.getInstance(), questFile, "quests");
		QuestEventHandler.readState(kryo, qInput, true);
		// The input is closed right after readState, before quest data is loaded from the
		// database.
		qInput.close();		
		
		DatabaseMainHelper.getInstance().loadQuestData();
		DatabaseMainHelper.getInstance().closeMainDatabase();
		
		QuestEventHandler.applyTempStates();
		QuestEventHandler.resetAllConditions();

		// Each id listed in savedIdSets for a key is removed from that key's map in savedStringMaps, so
		// its icon is not shown below. Keys absent from savedStringMaps are skipped.
		for (Map.Entry entry : (Set<Map.Entry>) (Set) GameState.savedIdSets.entrySet()) {
		    for (Integer id : (HashSet<Integer>) entry.getValue()) {
		    	if (GameState.savedStringMaps.containsKey(entry.getKey()))
		            ((HashMap) GameState.savedStringMaps.get(entry.getKey())).remove(id);
		    }
		}
		for (Map.Entry entry : (Set<Map.Entry>) (Set) GameState.savedStringMaps.entrySet()) {
		    for (Map.Entry idPair : (Set<Map.Entry>) ((HashMap) entry.getValue()).entrySet()) {
		    	// An icon id of 0 goes through the animated add, which takes no id; any other id,
		    	// for example 7, is passed on to showQuestIcon as its id argument.
		    	if ((Integer) idPair.getKey() == 0) {
		    		CommonHelper.addQuestIconAnimated((String) entry.getKey(), (String) idPair.getValue(), false, false);
		    	}
		    	else {
		    		CommonHelper.showQuestIcon((String) entry.getKey(), (String) idPair.getValue(), false, (Integer) idPair.getKey(), false);
		    	}
		    }
		}
		// Clearing both maps keeps a later run from showing the same icons again.
		GameState.savedStringMaps.clear();
		GameState.savedIdSets.clear();
		

		Log.e("UPGRADES FIX", "START UPGRADE");
		for (ObjectPosition obj : GameState.objectPositionsById.values()) {
			CommonHelper.notifyBuildingMilestones(obj);
    	}	
		Log.e("UPGRADES FIX", "FINISH UPGRADE");
		
		// The flag turns false only after the milestone pass, so code run during that pass still
		// sees quests as loading.
		GameState.questsLoading = false;
		
	}
}
