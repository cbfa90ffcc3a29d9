/*
 * Buys the random-one-crystal subscription with hard currency and also tracks a cap on crystals.
 * Like the other subscriptions, it extends a running period or starts a fresh one. In addition,
 * each purchase raises oneRandomCrystalMaxCount by the price times 0.76, rounded up. A fresh start
 * also resets oneRandomCrystalCount to 0. The RandomOneCrystalWindow in the boost slider restarts
 * its timer and reversed progress bar. A statistic is then sent. If the price is unaffordable,
 * window 11 appears and CANCEL is returned.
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

public class IActivateSubscribeRandomOneCrystalClick implements Click {
	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceRandomOneCrystal;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			if (GameState.subscribeEndRandomOneCrystal > System.currentTimeMillis()) {
				GameState.subscribeEndRandomOneCrystal += GameState.subscribeTimeRandomOneCrystal;
				// Example: price 50 gives ceil(38.0) = 38 added to the cap; extending keeps the
				// current count, so the remaining allowance grows.
				GameState.oneRandomCrystalMaxCount+= (long)Math.ceil(GameState.subscribePriceRandomOneCrystal*0.76);
			} else {
				GameState.subscribeStartRandomOneCrystal = System.currentTimeMillis();
				GameState.subscribeEndRandomOneCrystal = GameState.subscribeStartRandomOneCrystal + GameState.subscribeTimeRandomOneCrystal;
				// A new period resets the count and sets the cap to one purchase's worth, e.g. 38
				// for a price of 50.
				GameState.oneRandomCrystalCount=0;
				GameState.oneRandomCrystalMaxCount=(long)Math.ceil(GameState.subscribePriceRandomOneCrystal*0.76);
			}

			UIWindow RandomOneCrystalWindow = (UIWindow)((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("RandomOneCrystalWindow");
			UIProgress uiProgress = (UIProgress)RandomOneCrystalWindow.findById("Progress");
			UIText uiTime = (UIText)RandomOneCrystalWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndRandomOneCrystal, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartRandomOneCrystal,GameState.subscribeEndRandomOneCrystal, false);		
			uiProgress.setReversed(true);


			// Only printed on failure, so the purchase stays complete.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_RANDOM_ONE_CRYSTAL, price, 1, 0, null, 0, 0);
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
