package com.solvadex.game.event;

import com.solvadex.game.BuildingType;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.data.Resource;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.Vector;

/**
 * A quest goal: collect count of a resource (type 1) or of a building type (type 2), with attached
 * conditions.
 */
public class QCCollectionBlock implements KryoWritable {
 
	private String name;
	private int type;
	private ItemData resource;
	private BuildingType item;
	private int count;
	private Vector conditions;
	
	/**
	 * use this constructor if you want the user to collect *count* amount of item with defined id (resource)
	 * @param collectionName quest name
	 * @param id id of the collectable resource
	 * @param count number of resources
	 */
	public QCCollectionBlock(String collectionName, int id, int count){
		this.name = collectionName;
		type = 1;
		resource = GameState.getItemById(id);
		this.count = count;
		conditions = new Vector();
	}
	
	/**
	 * use this constructor if you want the user to collect *count* amount of item with defined binFile (BuildingType)
	 * @param collectionName quest name 
	 * @param binFile collectable item
	 * @param count count of that item to  collect
	 */
	public QCCollectionBlock(String collectionName, String binFile, int count){
		this.name = collectionName;
		type = 2;
		// item is whatever levelsByBinFile holds for binFile. getAmount needs it non-null.
		this.item = (BuildingType) GameState.levelsByBinFile.get(binFile);
		this.count = count;
		conditions = new Vector();
	}
	
	public String getName(){
		return name;
	}
	
	public void addCondition(QCConditionBlock cond){
		conditions.add(cond);
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		
	}
	
	public int getType(){
		return type;
	}
	
	/**
	 * Returns the live vector, so callers that change it change this block's conditions.
	 */
	public Vector getConditions(){
		return conditions;
	}

	public ItemData getResource(){
		return resource;
	}
	
	public BuildingType getItem(){
		return item;
	}

	public int getCount(){
		return count;
	}
	
	/**
	 * Type 2 reads the quest counter for the item's bin file. Type 1 reads the resource's current
	 * value cast to int, or 0 when no such resource exists.
	 */
	public int getAmount(){
		return (type == 2) ? 
				GameState.getQuestCounterValue(item.BinFile()) :
					(int)(GameState.resourcesByType.containsKey(resource.id) ? 
							((Resource)GameState.resourcesByType.get(resource.id)).getValue() : 0);
	}

	// Names the quest windows use.
	public int getCollectedCount() { return getAmount(); }
	public int getRequiredCount() { return getCount(); }

}
