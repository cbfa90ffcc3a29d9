/*
 * Holds purchasable items, here a single CHEST_COLLECTION entry with id 4000, price 10 and enabled
 * true, which every ChestItem row points to; Title() resolves titleId 1392 through
 * PlatformHelper.getSidString, or gives an empty string for 0.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

public enum PurchasableItem {
	CHEST_COLLECTION 				(4000, 1392, 	10,		true),
	;

	private final 		int id;
	private final 		int titleId;
	/**
	 * The row's int 10 is widened to 10.0 in this float field.
	 */
	private final 		float price;
	private final boolean enabled;
	
	PurchasableItem(int id, int titleId, float price, boolean enabled)
	{
		this.id 	 = id;
		this.titleId = titleId;
		this.price 	 = price;
		this.enabled = enabled;
	}


	public boolean Enabled(){ return enabled; }
	public int Id()			{ return id;}
	public float Price()	{ return price; }
	public String theName(){ return name();		 }
	
	public String Title(){
        if (titleId != 0){
            return PlatformHelper.getSidString(titleId);
        } else {
            return "";
        }
    }
}
