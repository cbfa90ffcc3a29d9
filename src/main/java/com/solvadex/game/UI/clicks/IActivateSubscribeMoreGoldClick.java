/*
 * Spends hard currency on the more-gold subscription. If the price is affordable, it is removed,
 * and the end is extended by one period while the subscription is running. Otherwise a new start
 * and end are set from now. The MoreGoldWindow in the boost slider is updated with a countdown
 * timer to the end and a reversed progress animation from start to end. A statistic is recorded.
 * An unaffordable price shows window 11 and returns CANCEL.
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

public class IActivateSubscribeMoreGoldClick implements Click {

	@Override
	public ClickResult execute(){
		int price = (int) GameState.subscribePriceMoreGold;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// Repeated purchases while active stack: two purchases in a row leave the end two
			// periods after the first start.
			if (GameState.subscribeEndMoreGold > System.currentTimeMillis()) {
				GameState.subscribeEndMoreGold += GameState.subscribeTimeMoreGold;
			} else {
				GameState.subscribeStartMoreGold = System.currentTimeMillis();
				GameState.subscribeEndMoreGold = GameState.subscribeStartMoreGold + GameState.subscribeTimeMoreGold;
			}

			// Requires BoostWindow, BoostSlider and MoreGoldWindow to resolve to the cast types.
			UIWindow MoreGoldWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("MoreGoldWindow");
			UIProgress uiProgress = (UIProgress)MoreGoldWindow.findById("Progress");
			UIText uiTime = (UIText)MoreGoldWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndMoreGold, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartMoreGold,GameState.subscribeEndMoreGold, false);
			uiProgress.setReversed(true);


			// Printed and ignored, so logging cannot fail the purchase.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_MORE_GOLD, price, 1, 0, null, 0, 0);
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
