/*
 * Describes how to find one map object, by name or by id, and writes that description through the
 * game's Kryo output. findObject searches the visible map's objects only when no adventure is
 * active and returns null inside one. Type 0 searches by name; any other type searches by id.
 */
package com.solvadex.game.event;

import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class QCFind implements KryoWritable {
	private int type, objectId;
	private String objectName;
	
	public ObjectPosition findObject() {
		return GameState.currentAdventure==null?(type==0?VisibleMap.getInstance().objects.findByName(objectName):VisibleMap.getInstance().objects.findById(objectId)):null;
	}
	public QCFind(int objectId) {
		// An id of 0 gets type 2 rather than 1; both types search by id.
		if(objectId==0)
			type=2;
		else
			type=1;
		this.objectId=objectId;
	}
	public QCFind(String objectName) {
		type=0;
		this.objectName=objectName;
	}
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", getClass().getName());
		output.writeField("type", type);
		if(type==0)
			output.writeField("objectName", objectName);
		else
			output.writeField("objectId", objectId);
	}

	public int getType() {
		return type;
	}
	public String getTarget() {
		return objectName;
	}
}
