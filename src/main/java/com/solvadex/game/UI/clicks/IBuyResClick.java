/*
 * Dispatches a resource adjustment to one of four helper calls chosen by type. Each call receives
 * the resource, the amount and the target for that type: type 1 the building field, 2 the position
 * and recipe, 3 the recipe, and 4 the adventure recipe. Any other type does nothing, and the
 * method always returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.AdventureRecipe;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;

public class IBuyResClick implements Click {
/**
1) reallacate resources for building
2) refund \ reallocate resources if taking the resource from the location
3) affordable resources for location
4) reallocate resources recipe 
*/
	private int type = 0;
	private Resource resource = null;
	private Integer amount = 0;
	private Recipe recipe = null;
	private BuildingInfo building = null;
	private ObjectPosition position = null;
	private AdventureRecipe adventureRecipe = null;
	
	/**
	 * This constructor sets only the adventure recipe, so it fits type 4; position and recipe stay
	 * null.
	 */
	public IBuyResClick(int type, Resource resource, int amount, AdventureRecipe recipe) {
		this.type = type;
		this.resource = resource;
		this.amount = amount;
		this.adventureRecipe = recipe;
	}
	
	/**
	 * This constructor sets the position and recipe that types 2 and 3 read; the adventure recipe
	 * stays null.
	 */
	public IBuyResClick(int type, Resource resource, int amount, ObjectPosition position, Recipe recipe) {
		this.type = type;
		this.resource = resource;
		this.amount = amount;
		this.position = position;
		this.recipe = recipe;
	}
	
	@Override
	public ClickResult execute() {
		switch(type) {
		case 1:
			CommonHelper.adjustResourceForBuilding(resource,amount,building);
			break;
		case 2:
			CommonHelper.refundFactoryResource(resource,amount,position,recipe);
			break;
		case 3:
			CommonHelper.adjustResourceForLocations(resource,amount,recipe);
			break;
		case 4:
			CommonHelper.adjustResourceForRecipe(resource,amount,adventureRecipe);
			break;
		}
		return ClickResult.OK;
	}

}
