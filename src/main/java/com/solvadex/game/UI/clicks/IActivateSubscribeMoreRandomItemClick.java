/*
 * Buys the more-random-items subscription with hard currency. An affordable price is deducted and
 * the subscription's end is updated. A running subscription is extended by one period; otherwise a
 * fresh period starts at the current time. The MoreRandomItemWindow within the BoostWindow slider
 * then restarts its timer and reversed progress bar from the stored start and end. A purchase
 * statistic is sent. When funds are short, window 11 is shown and CANCEL is returned.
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

public class IActivateSubscribeMoreRandomItemClick implements Click {

	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceMoreRandomItem;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// The stored end decides the branch, so an active subscription keeps its original
			// start time.
			if (GameState.subscribeEndMoreRandomItem > System.currentTimeMillis()) {
				GameState.subscribeEndMoreRandomItem += GameState.subscribeTimeMoreRandomItem;
			} else {
				GameState.subscribeStartMoreRandomItem = System.currentTimeMillis();
				GameState.subscribeEndMoreRandomItem = GameState.subscribeStartMoreRandomItem + GameState.subscribeTimeMoreRandomItem;
			}

			// All three ids in this lookup must exist with the cast types.
			UIWindow MoreRandomItemWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("MoreRandomItemWindow");
			UIProgress uiProgress = (UIProgress)MoreRandomItemWindow.findById("Progress");
			UIText uiTime = (UIText)MoreRandomItemWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndMoreRandomItem, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartMoreRandomItem,GameState.subscribeEndMoreRandomItem, false);
			uiProgress.setReversed(true);



			// A failing statistic call is printed only; the click still returns OK.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_MORE_RANDOM_ITEMS, price, 1, 0, null, 0, 0);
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
