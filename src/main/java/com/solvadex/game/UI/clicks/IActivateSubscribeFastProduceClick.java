/*
 * Handles buying the fast-produce subscription for hard currency. After deducting an affordable
 * price, it extends a running subscription's end by one period or starts a new period from the
 * current time. The FastProduceWindow found through the BoostWindow slider then restarts its timer
 * and reversed progress bar. Both use the stored start and end. A purchase statistic is sent.
 * Without enough currency, window 11 opens and the click returns CANCEL.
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

public class IActivateSubscribeFastProduceClick implements Click {

	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceFastProduce;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// Fresh start example: now = 1000 and period = 500 gives start 1000 and end 1500.
			if (GameState.subscribeEndFastProduce > System.currentTimeMillis()) {
				GameState.subscribeEndFastProduce += GameState.subscribeTimeFastProduce;
			} else {
				GameState.subscribeStartFastProduce = System.currentTimeMillis();
				GameState.subscribeEndFastProduce = GameState.subscribeStartFastProduce + GameState.subscribeTimeFastProduce;
			}
						

			// Each id must exist and match its cast type, or a runtime exception is thrown here.
			UIWindow FastProduceWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("FastProduceWindow");
			UIProgress uiProgress = (UIProgress)FastProduceWindow.findById("Progress");
			UIText uiTime = (UIText)FastProduceWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndFastProduce, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartFastProduce,GameState.subscribeEndFastProduce, false);
			uiProgress.setReversed(true);

			// Statistic failures are caught and printed only.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_FAST_PRODUCE, price, 1, 0, null, 0, 0);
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
