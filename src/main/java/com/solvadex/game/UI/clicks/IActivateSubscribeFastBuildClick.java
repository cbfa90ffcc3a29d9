/*
 * Charges hard currency for the fast-build subscription and stores its new start and end in
 * GameState. A still-active subscription is lengthened by one period from its current end. An
 * expired one gets start set to now and end set one period later. The FastBuildWindow in the boost
 * slider is then refreshed with a countdown and a reversed progress animation over that range. A
 * statistic is logged. Failing the affordability check opens window 11 and returns CANCEL.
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

public class IActivateSubscribeFastBuildClick implements Click {

	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceFastBuild;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			if (GameState.subscribeEndFastBuild > System.currentTimeMillis()) {
				// Start is left unchanged here, so the progress bar covers the whole combined
				// span.
				GameState.subscribeEndFastBuild += GameState.subscribeTimeFastBuild;
			} else {
				GameState.subscribeStartFastBuild = System.currentTimeMillis();
				GameState.subscribeEndFastBuild = GameState.subscribeStartFastBuild + GameState.subscribeTimeFastBuild;
			}
						

			UIWindow FastBuildWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("FastBuildWindow");
			UIProgress uiProgress = (UIProgress)FastBuildWindow.findById("Progress");
			UIText uiTime = (UIText)FastBuildWindow.findById("Timer");
			// The timer counts down to the stored end, so it reflects any extension just made.
			uiTime.startFormattedTimer("", GameState.subscribeEndFastBuild, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartFastBuild,GameState.subscribeEndFastBuild, false);
			uiProgress.setReversed(true);


			// Any exception from the statistic is printed, and OK is still returned.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_FAST_BUILD, price, 1, 0, null, 0, 0);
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
