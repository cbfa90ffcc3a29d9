/*
 * Sells the more-strawberry subscription for hard currency. After an affordable price is deducted,
 * the end time is extended by a period when not yet passed, or start and end are reset from now.
 * Then the MoreStrawberryWindow in the BoostWindow slider restarts its countdown and reversed
 * progress bar to match. The purchase is reported to statistics. If the price cannot be paid,
 * window 11 opens and CANCEL is returned.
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

public class IActivateSubscribeMoreStrawberryClick implements Click {

	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceMoreStrawberry;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// Extension example: end = now + 200 and period = 300 gives end = now + 500 with the
			// start unchanged.
			if (GameState.subscribeEndMoreStrawberry > System.currentTimeMillis()) {
				GameState.subscribeEndMoreStrawberry += GameState.subscribeTimeMoreStrawberry;
			} else {
				GameState.subscribeStartMoreStrawberry = System.currentTimeMillis();
				GameState.subscribeEndMoreStrawberry = GameState.subscribeStartMoreStrawberry + GameState.subscribeTimeMoreStrawberry;
			}						

			// BoostWindow, BoostSlider and MoreStrawberryWindow must resolve to the cast types.
			UIWindow MoreStrawberryWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("MoreStrawberryWindow");
			UIProgress uiProgress = (UIProgress)MoreStrawberryWindow.findById("Progress");
			UIText uiTime = (UIText)MoreStrawberryWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndMoreStrawberry, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartMoreStrawberry,GameState.subscribeEndMoreStrawberry, false);
			uiProgress.setReversed(true);



			// The statistic call is isolated so its exceptions are only printed.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_MORE_STRAWBERRY, price, 1, 0, null, 0, 0);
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
