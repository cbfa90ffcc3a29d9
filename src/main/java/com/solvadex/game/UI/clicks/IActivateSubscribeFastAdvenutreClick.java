/*
 * Sells the fast-adventure subscription for hard currency. It checks and deducts the price, then
 * pushes the end back by one period if the subscription has not expired, or otherwise starts a new
 * period at the current time. Afterwards the FastAdventureWindow in the boost slider gets its
 * timer restarted toward the new end and its progress bar reanimated and reversed. A statistic is
 * then recorded. When the player cannot pay, window 11 opens and CANCEL is returned.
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

public class IActivateSubscribeFastAdvenutreClick implements Click {

	@Override
	public ClickResult execute(){

		int price = (int) GameState.subscribePriceFastAdventure;
		if (CommonHelper.canAffordCurrency(GameItem.CURRENCY_HARD_CURRENCY,price)) {
			CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY,-price);
			// Still running: only the end moves, e.g. an end 30 minutes away with a 60-minute
			// period ends up 90 minutes away.
			if (GameState.subscribeEndFastAdventure > System.currentTimeMillis()) {
				GameState.subscribeEndFastAdventure += GameState.subscribeTimeFastAdventure;
			} else {
				GameState.subscribeStartFastAdventure = System.currentTimeMillis();
				GameState.subscribeEndFastAdventure = GameState.subscribeStartFastAdventure + GameState.subscribeTimeFastAdventure;
			}						

			// BoostWindow, BoostSlider and FastAdventureWindow must all exist with the cast types.
			UIWindow FastAdventureWindow = (UIWindow) ((UIVerticalSlide)WindowManager2.getInstance().getControl("BoostWindow").findById("BoostSlider")).findItemById("FastAdventureWindow");
			UIProgress uiProgress = (UIProgress)FastAdventureWindow.findById("Progress");
			UIText uiTime = (UIText)FastAdventureWindow.findById("Timer");
			uiTime.startFormattedTimer("", GameState.subscribeEndFastAdventure, "", false);
			uiTime.active=true;
			uiProgress.startAnimation(GameState.subscribeStartFastAdventure,GameState.subscribeEndFastAdventure, false);
			uiProgress.setReversed(true);


			// Exceptions from the statistic call are printed and swallowed.
			try {
				StatisticHelper.purchaseCrystalEvent(EffectKind.SUBSCRIBE_FAST_ADVENTURE, price, 1, 0, null, 0, 0);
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
