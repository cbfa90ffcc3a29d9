/*
 * Lists building categories, each holding a string-resource title id and a numeric category id;
 * Title() resolves the title through PlatformHelper.getSidString and returns an empty string when
 * the title id is 0.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

public enum BuildingCategory {

	BUILDING_CATEGORY_ATTRACTION 			(345,    0),
	BUILDING_CATEGORY_HOUSE      			(346,    1),
	BUILDING_CATEGORY_FACTORY      			(347,    2),
	BUILDING_CATEGORY_MINE    				(348,    3),
	BUILDING_CATEGORY_DECORATION 			(349,    4),
	BUILDING_CATEGORY_PREMIUM				(350,    6),
	BUILDING_CATEGORY_INVENTORY				(351,    5),
	BUILDING_CATEGORY_UNCATEGORIZED			(352,    7),
	BUILDING_CATEGORY_DECORATION_STATUE		(353,    11),
	BUILDING_CATEGORY_DECORATION_ROAD		(354,    12),
	;


	private final int titleId;
	private final int categoryId;
	
	BuildingCategory(int titleId, int id)
	{
		this.titleId = titleId;
		this.categoryId = id;
	}
	
	/**
	 * Category ids do not follow declaration order: PREMIUM (6) comes before INVENTORY (5), and
	 * the statue and road entries jump to 11 and 12, so Id() and ordinal() differ.
	 */
	public int Id()			{ return categoryId; }
	public String TheName(){ return name();		 }
	
	public String Title(){
        if (titleId != 0){
            return PlatformHelper.getSidString(titleId);
        } else {
            return "";
        }
    }
}
