/*
 * Completes a purchase for whichever target it was built with. A building info is finalised; an
 * adventure recipe has its resource exchanged for the recipe's strawberry count, and its recipe
 * window is then refreshed. The method always returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.AdventureRecipe;
import com.solvadex.game.data.BuildingInfo;

public class IBuyAllResClick implements Click {

	/**
	 * Each constructor sets only one of these two fields, so the other stays null and its branch
	 * in execute is skipped.
	 */
	private BuildingInfo buildingInfo = null;
	private AdventureRecipe adventureRecipe = null;
	
	public IBuyAllResClick(AdventureRecipe adventureRecipe) {
		this.adventureRecipe = adventureRecipe;
	}
	
	public IBuyAllResClick(BuildingInfo buildingInfo) {
		this.buildingInfo = buildingInfo;
	}
	
	@Override
	public ClickResult execute() {
		if (buildingInfo != null) {
			CommonHelper.finaliseBuilding(buildingInfo);
		}
		if (adventureRecipe != null) {
			CommonHelper.sellResource(adventureRecipe.getResource(), adventureRecipe.getRequiredStrawberries());
			ControlHelper.updateRecipeWindow(adventureRecipe);
		}
		return ClickResult.OK;
	}

}
