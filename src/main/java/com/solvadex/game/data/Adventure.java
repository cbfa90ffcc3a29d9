/*
 * Holds one adventure's live state: its numbers, its recipe, a strawberry stock and a minimap
 * object collection. It saves and restores these as named Kryo fields. A new adventure takes its
 * starting stock from the recipe and its map from the recipe level. A restored adventure looks its
 * recipe up by id in GameState.recipesById.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class Adventure implements KryoWritable {
	public int state;
	public int adventureNum;
	public int adventureBookNum;
	public int adventureControlNum;
	public float resourceStrawberries;
	public boolean isAccelerate=false;
	public AdventureRecipe recipe;
	public boolean isQuestFinish=false;
	public String description;
	public MinimapObjectsCollection objectCollection;
	
	public Adventure(int adventureNum1, int adventureBookNum1, int adventureControlerNum, AdventureRecipe recipe1, String description1){
		adventureNum=adventureNum1;
		adventureBookNum=adventureBookNum1;
		adventureControlNum=adventureControlerNum;
        // rewardCoins is the mice food the recipe takes along, so the trip starts with that stock
        // of strawberries.
        resourceStrawberries=recipe1.rewardCoins;
        recipe=recipe1;
        description=description1;
        objectCollection=new MinimapObjectsCollection();
        loadMap("adventure_"+recipe.level+".bmap", false);
		if(recipe.type==6){
			state=0;
		}
		else{
			state=1;
		}
	}

	public void loadMap(final String mapName, boolean createDefMap) {
	}
	
	/**
	 * Reads fields by name until readFieldName returns null, so their order need not match
	 * writeTo, but the names must. That includes the singular resourceStrawberrie and the
	 * capitalised ObjectCollection. With isFootball false nothing is read and every field keeps
	 * its default, so recipe and objectCollection stay null.
	 */
	public Adventure(Kryo kryo, MyInput input, boolean isFootball) {
		if (isFootball) {
			for (;;) {
				String field = input.readFieldName();
				if (field == null) {
					break;
				}
				if (field.equals("isAccelerate")) { isAccelerate = input.readBoolean(); continue; }
				if (field.equals("resourceStrawberrie")) { resourceStrawberries = input.readFloat(); continue; }
				if (field.equals("state")) { state = input.readInt(); continue; }
				if (field.equals("adventureNum")) { adventureNum = input.readInt(); continue; }
				if (field.equals("adventureBookNum")) { adventureBookNum = input.readInt(); continue; }
				if (field.equals("adventureControlNum")) { adventureControlNum = input.readInt(); continue; }
				if (field.equals("recipe")) {
					// The recipe id must already be in GameState.recipesById, since recipe.level
					// is read straight away to pick the map file.
					recipe = (AdventureRecipe)GameState.recipesById.get(input.readInt());
					loadMap("adventure_"+recipe.level+".bmap", true);
					continue;
				}
				if (field.equals("isQuestFinish")) { isQuestFinish = input.readBoolean(); continue; }
				if (field.equals("description")) { description = input.readString(); continue; }
				if (field.equals("ObjectCollection")) {
					// objectCollection is set only when readValue reports a value; otherwise it
					// stays as it was.
					if ( JsonCoder.readValue(kryo,input) ) {
						objectCollection = (MinimapObjectsCollection)JsonCoder.getValue();
					}
					continue;
				}
			}
		}
	}
	public void clearState() {
	}
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		//First write TOT
		output.writeField("TOT", getClass().getName());
		output.writeField("ObjectCollection", objectCollection, kryo);
		output.writeField("resourceStrawberrie", resourceStrawberries);
		output.writeField("state", state);
		output.writeField("adventureNum", adventureNum);
		output.writeField("adventureBookNum", adventureBookNum);
		output.writeField("adventureControlNum", adventureControlNum);
		// Only the recipe id is stored, so recipe must be non-null here; reading rebuilds it from
		// the id.
		output.writeField("recipe", recipe.recipeId);
		output.writeField("isQuestFinish", isQuestFinish);
		output.writeField("description", description);
		output.writeField("isAccelerate", isAccelerate);
		
	}
	public void release() {
		
	}
	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}
}
