/*
 * Handles location purchase actions chosen by mode. Mode 2 unlocks the location when the player's
 * level meets the recipe's experience and both the recipe resources and the soft-currency cost are
 * affordable, then charges both; each unmet requirement opens a different window instead. Mode 3
 * buys the missing recipe resources with hard currency at half their coin value and refreshes the
 * location purchase view. Other modes do nothing, and the method always returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.Recipe;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

public class IBuyLocationClick implements Click {
	
	private Recipe recipe = null;
	private int mode = 0;
	private int locationId = 0;
	/**
	 * This soft-currency price is charged only in mode 2, after the resource check has passed.
	 */
	private int cost = 0;
	/**
	 * 2 - location item buy 
	 * 3 - buy deficit
	 */

	
	public IBuyLocationClick(int mode, Recipe recipe, int locationId, int cost) {
		this.mode = mode;
		this.recipe = recipe;
		this.locationId = locationId;
		this.cost = cost;
	}

	@Override
	public ClickResult execute() {
		switch (mode) {
		case 2:
			// buy the location for soft currency and resources
			if (recipe == null) {
				break;
			} else if (!CommonHelper.canAffordCurrency(
					GameItem.CURRENCY_LEVEL, recipe.experience)) {
				// The recipe's experience field is compared against the level currency, so a level
				// that is too low stops the purchase before resources or coins are checked.
				ControlHelper.showWindow("1.png", 12);
			} else if (CommonHelper.canAffordRecipe(recipe)) {
				// Resources are checked before coins, and nothing is spent unless both checks
				// pass.
				if (CommonHelper.canAffordCurrency(
						GameItem.CURRENCY_SOFT_CURRENCY, cost)) {
					{
						UIElement el = WindowManager2.getInstance()
								.getControl("BuyLocations");
						el.deactivate();
					}
					// The location is unlocked and the main buttons refreshed before costs are
					// taken; each recipe cost is then subtracted as a negative change, followed by
					// the coin price.
					CommonHelper.unlockLocation(locationId);

					ControlHelper.refreshMainButtons();
					for (int i = 0; i < recipe.getCosts().size(); i++) {
						CommonHelper.changeResource(recipe.getCosts().get(i).type,
								-recipe.getCosts().get(i).getValue());
					}
					CommonHelper.addCurrencyAmount(
							GameItem.CURRENCY_SOFT_CURRENCY, -cost);
				} else {
					// not enough coins, show shop window
					ControlHelper.showWindowAtLevel("1.png", 10, 1);
				}
			} else {
				ControlHelper.showWindowAtLevel("1.png", 13, 1);
				// show window stating that you lack resources
			}
			break;

		case 3:
			// Sums the shortfall value over every resource the player cannot afford. For example,
			// needing 10, owning 4, at a coin cost of 2 adds 12.
			float totalCost = 0;
			int count = 0;
			for (int i = 0; i < recipe.getCosts().size(); i++) {
				if (!CommonHelper.canAfford(recipe.getCosts().get(i).type,
						recipe.getCosts().get(i).getValue())) {
					count++;
					float costperone = recipe.getCosts().get(i).type.goldCoinsCost;
					totalCost += (recipe.getCosts().get(i).getValue() - GameState
							.getResourceAmount(recipe.getCosts().get(i).type))
							* costperone;
				}
			}
			// The price is half the shortfall value, truncated to an integer, with a minimum of 1.
			// A total of 12 gives 6, 3 gives 1, and 0.8 truncates to 0 and is raised to 1, so even
			// with no shortfall the charge is 1.
			float price = (int) (totalCost * 0.5f);
			if (price < 1) {
				price = 1;
			}
			// see if you can afford the deficit to pay
			if (CommonHelper.canAffordCurrency(
					GameItem.CURRENCY_HARD_CURRENCY, price)) {
				// 1 - take gold coins for the deficit
				CommonHelper.addCurrencyAmount(
						GameItem.CURRENCY_HARD_CURRENCY, -price);
				// 2 - add the required resources
				int i = 0;
				// k numbers the statistics events 1, 2, 3 and so on, in the order the missing
				// resources are granted.
				int k = 1;
				for (i = 0; i < recipe.getCosts().size(); i++) {
					// The shortfall is rounded to int and clamped at 0, so resources already held
					// in full grant nothing and produce no event.
					final int amount = Math.max(0, Math.round(recipe.getCosts()
							.get(i).getValue()
							- GameState.getResourceAmount(recipe.getCosts()
									.get(i).type)));

					if (amount > 0) {
                                          
                        // As in a normal item purchase, each granted unit adds experience equal to
                        // that resource's recipe sortOrder.
                        if (GameState.recipesById
                                .containsKey(recipe.getCosts().get(i).type.id)) {
                             Recipe recipelevel = (Recipe) GameState.recipesById
                                           .get(recipe.getCosts()
                                                          .get(i).type.id);
                            CommonHelper.addCurrencyAmount(
                                           GameItem.CURRENCY_EXPERIENCE,
                                           recipelevel.sortOrder
                                                          * amount);
			                                     }
						CommonHelper.changeResource(recipe.getCosts()
								.get(i).type, amount);
						try {
							// Each event reports the resource's coin cost times the amount times
							// 0.5. Exceptions are printed rather than thrown, so the remaining
							// resources are still granted.
							StatisticHelper
									.purchaseCrystalEvent(
											EffectKind.BYE_ITEM_ON_BYE_LOCATION,
											recipe.getCosts().get(i).type.goldCoinsCost
													* amount * 0.5f, k++,
											locationId, null,
											recipe.getCosts().get(i).type.id,
											amount);
						} catch (Exception exc) {
							exc.printStackTrace();
						}
					}
				}
				// Refreshes the location view once, after all missing resources have been added.
				ControlHelper.refreshBuyLocations(recipe);
			} else {
				// show shop window
				ControlHelper.showWindowAtLevel("1.png", 11, 1);
			}
			break;
		case 4:
			break;
		case 5:
			break;
		}

		return ClickResult.OK;
	}
}
