/*
 * Purchases the fast-attraction subscription with hard currency. If affordable, the price is
 * subtracted and the period either extends the current end time or begins now. Which one depends
 * on whether the stored end is still in the future. The matching FastAttractionWindow in the
 * BoostWindow slider then shows a countdown to the end and a reversed progress bar over start to
 * end. A purchase statistic follows. If the player is short of currency, window 11 is shown
 * instead and CANCEL returned.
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

public class IActivateSubscribeFastAttractionClick implements Click {

	@Override
	public ClickResult execute(){

		int price = (int) GameState.subscribePriceFastAttraction;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// The comparison is against the wall clock in milliseconds, so an end exactly equal to
			// now counts as expired and starts fresh.
			if (GameState.subscribeEndFastAttraction > System.currentTimeMillis()) {
				GameState.subscribeEndFastAttraction += GameState.subscribeTimeFastAttraction;
			} else {
				GameState.subscribeStartFastAttraction = System.currentTimeMillis();
				GameState.subscribeEndFastAttraction = GameState.subscribeStartFastAttraction + GameState.subscribeTimeFastAttraction;
			}						

			UIWindow FastAttractionWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("FastAttractionWindow");
			UIProgress uiProgress = (UIProgress)FastAttractionWindow.findById("Progress");
			// The Timer is made active explicitly after its countdown starts.
			UIText uiTime = (UIText)FastAttractionWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndFastAttraction, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartFastAttraction,GameState.subscribeEndFastAttraction, false);
			uiProgress.setReversed(true);


			// Statistic errors must not undo or fail the purchase, so they are only printed.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_FAST_ATTRACTION, price, 1, 0, null, 0, 0);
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
