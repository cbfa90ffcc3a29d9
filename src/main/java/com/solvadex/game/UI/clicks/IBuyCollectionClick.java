/*
 * Buys a quantity of an item with hard currency, priced at the item's goldCoinsCost times the
 * multiplier. On success it deducts the price, records statistics, adds to the action count, adds
 * the resource, grants experience when the item has a recipe, and shows the quest window for the
 * source. It then returns OK. Insufficient funds open a fixed window and return CANCEL, as does a
 * null item.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.Recipe;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

public class IBuyCollectionClick implements Click {
	private ItemData item = null;
	/**
	 * Acts as the purchased quantity: an item costing 3 with multiplier 2 charges 6. It is
	 * truncated to int for the action count and for the statistics amount.
	 */
	private float multiplier = 0.0f;
	private String sourceName = null;

	public IBuyCollectionClick(ItemData item, float multiplier,
			String sourceName) {
		this.item = item;
		this.multiplier = multiplier;
		this.sourceName = sourceName;
	}

	@Override
	public ClickResult execute() {
		if (item != null) {
			if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,
					item.goldCoinsCost * multiplier)) {
                CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,
                        -item.goldCoinsCost * multiplier);
                try {
                	StatisticHelper.purchaseCrystalEvent(EffectKind.BYE_ITEM_ON_PROBABILITY_ITEMS, item.goldCoinsCost * multiplier, 
                		1, 0, sourceName, item.id, (int)multiplier);
                }
			    catch (Exception exc) {
				    exc.printStackTrace();
			    }

                GameState.addActionCount((int) multiplier, true);
			    CommonHelper.changeResource(item, multiplier);
                
				// Experience is the recipe's sortOrder times the multiplier; for example,
				// sortOrder 5 with multiplier 2 adds 10.
				if (GameState.recipesById.containsKey(item.id)) {
					Recipe recipe = (Recipe) GameState.recipesById.get(item.id);
					CommonHelper.addCurrencyAmount(
							GameItem.CURRENCY_EXPERIENCE, recipe.sortOrder
									* multiplier);
				}

				// When sourceName is null, no quest window is shown, but the purchase still
				// returns OK.
				if (sourceName != null) {
					ControlHelper.displayQuestWindow(sourceName);
				}
				return ClickResult.OK;
			} else {
				// not enough money, run the shop window
				ControlHelper.showWindow("1", 11);
			}
		}
		return ClickResult.CANCEL;
	}
}
