/*
 * Buys or extends the crystal-discount subscription with hard currency. When the price is
 * affordable, it is deducted and the subscription timing is updated. A running subscription gains
 * one more period; an expired one restarts from now. The CrystalDiscountWindow inside the
 * BoostWindow slider then restarts its countdown and reversed progress bar from the stored start
 * and end. A purchase statistic is sent last. If the price is not affordable, window 11 is shown
 * and CANCEL is returned.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIProgress;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.proto.EffectKind;
import com.elravo.StatisticHelper;

public class IActivateSubscribeCrystalDiscountClick implements Click {
	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceCrystalDiscount;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// Extending keeps the old start: with start 0, end 100 and period 100, the end becomes
			// 200 and the progress bar spans 0 to 200.
			if (GameState.subscribeEndCrystalDiscount > System.currentTimeMillis()) {
				GameState.subscribeEndCrystalDiscount += GameState.subscribeTimeCrystalDiscount;
			} else {
				GameState.subscribeStartCrystalDiscount = System.currentTimeMillis();
				GameState.subscribeEndCrystalDiscount = GameState.subscribeStartCrystalDiscount + GameState.subscribeTimeCrystalDiscount;
			}
			// Each id in this chain must resolve to the type it is cast to.
			UIWindow CrystalDiscountWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("CrystalDiscountWindow");
			UIProgress uiProgress = (UIProgress)CrystalDiscountWindow.findById("Progress");
			UIText uiTime = (UIText)CrystalDiscountWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndCrystalDiscount, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartCrystalDiscount,GameState.subscribeEndCrystalDiscount, false);
			uiProgress.setReversed(true);


			// A failure while recording the statistic is only printed, so the purchase still
			// returns OK.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_CRYSTAL_DISCOUNT, price, 1, 0, null, 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return ClickResult.OK;
		} else {
			ControlHelper.showWindow("", 11);
			return ClickResult.CANCEL;
		}
	}
}
