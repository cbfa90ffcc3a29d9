/*
 * Building description for searching buildings that reuses the plain BuildingInfo constructor and
 * adds a list of SearchingRecipe entries appended through addRecipe.
 */
package com.solvadex.game.data;

import com.solvadex.game.BuildingCategory;

import java.util.ArrayList;

/**
 * A building where mice search for resources; its searches are in recipes2. restrictionCost is
 * kept in upgradeBonus, as the plain BuildingInfo does.
 */
public class SearchingBuildingInfo extends BuildingInfo {
	public ArrayList<SearchingRecipe> recipes2 = new ArrayList<SearchingRecipe>();

	public SearchingBuildingInfo(String buildingObjectName, String buildingName, String briefDescription, String fullDescription, String imageName, float shopCost, int timeCost, BuildingCategory category, int bonusRadius, float bonus, int repairPrice, boolean fastPlacing, float restrictionCost, float repairProb) {
		// Always passes an empty string and two zero floats for the parent arguments after
		// restrictionCost, since this constructor takes no values for them.
		super(buildingObjectName, buildingName, briefDescription, fullDescription, imageName, shopCost, timeCost, category, bonusRadius, bonus, repairPrice, fastPlacing, restrictionCost, "", 0.0F, 0.0F, repairProb);
	}

	public void addRecipe(SearchingRecipe recipe) {
		recipes2.add(recipe);
	}
}
