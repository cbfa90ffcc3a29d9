/*
 * Lifts a building's restriction for hard currency equal to its upgradeBonus. On success it
 * deducts the price, logs the purchase with the building object's name when there is one, marks
 * restrictionBought, closes the Explication window, refreshes the main buttons and shows shop
 * category 0, then returns OK. Without enough funds a fixed window opens; that case and a null
 * building both return CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

public class IBuyRestrictionClick implements Click {

	private BuildingInfo building = null;

	public IBuyRestrictionClick(BuildingInfo building) {
		this.building = building;
	}

	@Override
	public ClickResult execute() {

		if (building != null) {
			if (CommonHelper.canAffordCurrency(
					GameItem.CURRENCY_HARD_CURRENCY, building.upgradeBonus)) {
				CommonHelper.addCurrencyAmount(
						GameItem.CURRENCY_HARD_CURRENCY,
						-building.upgradeBonus);
				try {
					// The name is read only when buildingObject is set. Statistics errors are
					// printed, not rethrown, so the restriction is still granted after payment.
					StatisticHelper.purchaseCrystalEvent(EffectKind.BYE_RESTRICTION, building.upgradeBonus, 1, 0, 
							(building.buildingObject != null) ? building.buildingObject.name : null, 0, 0);
				} catch(Exception exc) {
					exc.printStackTrace();
				}
				building.restrictionBought = true;
				// Update buttons
				WindowManager2.getInstance().getControl("Explication").deactivate();
				
				ControlHelper.refreshMainButtons();

				ControlHelper.showShopCategory(0);
				return ClickResult.OK;

			} else {
				// not enough money, run the shop window
				ControlHelper.showWindow("1", 11);
			}
		}

		return ClickResult.CANCEL;
	}

}
