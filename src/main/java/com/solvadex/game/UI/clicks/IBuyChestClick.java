/*
 * Buys a chest for hard currency. If the player can afford it, the price is deducted, the purchase
 * is reported to statistics, any open ShopWindow is closed and the chest award window is shown.
 * Otherwise a fixed window opens instead. It returns OK in both cases.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.PurchasableItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

public class IBuyChestClick implements Click {
	
	private PurchasableItem chest = null;
	
	public IBuyChestClick(PurchasableItem chest) {
		this.chest = chest;
	}

	@Override
	public ClickResult execute() {
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY, chest.Price())) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -chest.Price());
			// Statistics errors are caught and printed, so a reporting failure cannot abort the
			// purchase after the currency has already been taken.
			try {
		    	StatisticHelper.purchaseCrystalEvent(EffectKind.BUY_CHEST, chest.Price(), 1, chest.Id(), null, 0, 0);
		    } catch (Exception exc) {
		    	exc.printStackTrace();
		    }
			
			final UIElement shopWindow = WindowManager2.getInstance()
					.getControl("ShopWindow");
			// The null check skips deactivation when no control named ShopWindow is returned.
			if (shopWindow != null) {
				shopWindow.deactivate();
			}
			
			// run some window activating screen
			ControlHelper.showChestAwardWindow(chest);
		} else {
			ControlHelper.showWindow("1", 11);
		}
		return ClickResult.OK;
	}

}
