/*
 * Builds a display and pricing record for one GameItem in its constructor. It copies the item's
 * identity and text and creates images from its picture names. Prices come from the first
 * ProductionRecipe that produces the item, and a category is derived from the item's type and
 * name.
 */
package com.solvadex.game.data;

import com.solvadex.game.EntityType;
import com.solvadex.game.GameItem;
import com.solvadex.game.ItemType;
import com.solvadex.game.ProductionRecipe;
import com.solvadex.game.graphics.Image;

public class ItemData {
  public final int id;
  public final String title;
  public final String description;
  public Image bigImage = null;
  public Image smallImage = null;

  public float sellPrice = 0.0f;
  public float silverCoinsCost = 0.0f;
  public float goldCoinsCost = 0.0f;
	
  public ItemType category = ItemType.UNKNOWN;
  
  ItemData(GameItem item) {
    this.id = item.Id();
    this.title = item.Title();
    this.description = item.Desc();
    if (!item.bigpic().equals("")) {
      this.bigImage = new Image(item.bigpic());
    }
    if (!item.smallpic().equals("")) {
      this.smallImage = new Image(item.smallpic());
    }
    
    // Only the first matching recipe counts because of the break; with no match all three prices
    // stay 0.
    for(ProductionRecipe r: ProductionRecipe.values()) {
    	if (r.TheItem() == item) {
    	  this.sellPrice = r.SellPrice();
      	  this.silverCoinsCost = r.silverCoinsCost();
      	  this.goldCoinsCost = r.goldCoinsCost();
    	  break;
    	}
    }
    
    // These checks all run and later ones overwrite earlier ones, so name prefixes win: an item
    // whose name starts with BOOST but whose type is a product ends as BOOST_ITEM; matching none
    // leaves UNKNOWN.
    if (item.TypeOfObject().equals(EntityType.OBJECT_TYPE_ITEM_PRODUCT)) {
    	category  = ItemType.PRODUCT;
    }
    if (item.TypeOfObject().equals(EntityType.OBJECT_TYPE_ITEM_RESOURCE)) {
    	category  = ItemType.RESOURCE;
    }
    if (item.TypeOfObject().equals(EntityType.OBJECT_TYPE_ITEM_MATERIAL)) {
    	category  = ItemType.CONSTR_MATERIAL;
    }
    if (item.equals(GameItem.RESOURCE_TIME)) {
    	category  = ItemType.TIME;
    }
    if (item.equals(GameItem.CURRENCY_SOFT_CURRENCY) || item.equals(GameItem.CURRENCY_HARD_CURRENCY) || item.equals(GameItem.CURRENCY_MICE_FOOD)) {
    	category  = ItemType.CURRENCY;
    }
    if (item.equals(GameItem.CURRENCY_EXPERIENCE) || item.equals(GameItem.CURRENCY_LEVEL)) {
    	category  = ItemType.EXP_LEVEL;
    }
    if (item.name().startsWith("COLLECTION")) {
    	category  = ItemType.COLLECTION_ITEM;
    }
    if (item.name().startsWith("BOOST")) {
    	category  = ItemType.BOOST_ITEM;
    }
  }
}
