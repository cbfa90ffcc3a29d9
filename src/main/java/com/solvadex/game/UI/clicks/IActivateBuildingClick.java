/*
 * Starts a recipe's production at a building on click, and can first roll a random extra reward.
 * With the roll enabled, execute collects the building's extra recipes that pass a level filter.
 * It picks one of them uniformly and grants that recipe's first output, using the recipe's
 * priority as the chance. Production then starts if the recipe is affordable or the building's
 * object is a mine; otherwise a window opens instead. The setters let one instance be reused for
 * another building or recipe.
 */
package com.solvadex.game.UI.clicks;

import android.util.Pair;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.mSoundTrack;

import java.util.ArrayList;

public class IActivateBuildingClick implements Click {

	private ObjectPosition building;
	private Recipe recipe;
	/**
	 * Assigned only when rollReward is true, so otherwise it keeps its earlier value (null at
	 * first); it is handed to startProduction as the extra reward.
	 */
	private Resource rewardResource=null;
	private boolean rollReward=false;
	
	public IActivateBuildingClick(ObjectPosition building,Recipe recipe){
		this.building=building;		
		this.recipe=recipe;		
	}
	
	public IActivateBuildingClick(ObjectPosition building,Recipe recipe,boolean rewardRoll){
		this.building=building;		
		this.recipe=recipe;
		this.rollReward=rewardRoll;
	}

	@Override
	public ClickResult execute() {
		if(rollReward){
			ArrayList<Recipe> extraReward=building.extraList;
	
			ArrayList<Pair<Resource, Float>> rewardsList=new ArrayList<Pair<Resource,Float>>();
			
			for(Recipe recipe:extraReward){
				// An extra recipe qualifies only when its priority is positive, its experience
				// value is at most the building's mine level, and the player's level currency is
				// below its quantity value.
				boolean needLevel=building.factoryMineLevel>=recipe.experience?true:false;
				boolean enoughLevel=GameState.getCurrencyAmount(GameItem.CURRENCY_LEVEL)>=recipe.quantity?true:false;
				
								
				if(recipe.priority>0&&enoughLevel==false&&needLevel){
				Float r=recipe.priority;
				// The recipe must have at least one output, or get(0) throws.
				Resource l=recipe.getOutputs(0f).get(0);
				Pair<Resource, Float> p=new Pair<Resource, Float>(l, r);
				rewardsList.add(p);
			}
			
			}
			
			
			Pair<Resource, Float> reward=null;
			
			if(rewardsList.size()>0)
			reward=rewardsList.get((int)(Math.random()*rewardsList.size()));
			
			Resource resource=null;
			if(reward!=null){
				// Priority acts as a probability: 0.25 grants the reward on about a quarter of
				// rolls, and any value of 1 or more always grants it.
				if(Math.random()<=reward.second){
				resource=reward.first;		
				}
			}
			
			rewardResource=resource;		
		}
		

		// Mines skip the affordability check; drawObject must be a MapObject for the cast.
		if((CommonHelper.canAffordRecipe(recipe)) ||  ( ((MapObject) building.drawObject).sprite==EntityType.OBJECT_TYPE_MINE )){

			 mSoundTrack.playObjectSoundNamed(building,"activation_contract");
			
			CommonHelper.startProduction(building, recipe,rewardResource);
			ControlHelper.refreshMainButtons();
		}else{
			ControlHelper.showWindow("1", 13);
		}
		return ClickResult.OK;
		
	}

	public void setBuilding(ObjectPosition building) {
		this.building=building;		
	}
	
	public void setRecipe(Recipe recipe){
		this.recipe=recipe;	
	}

}
