/*
 * Clears GameState.showEvaluateExplicationForCrystals, opens the market page through RunGame's
 * instance, credits 20 hard currency and closes the "Explication" window if it exists, returning
 * OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.RunGame;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class IEvaluateForCrystalsGoToMarketClick implements Click {
	@Override
	public ClickResult execute() {
		GameState.showEvaluateExplicationForCrystals = false;
		CommonHelper.openMarketPage(RunGame.getInstance());
		// Начисление кристаликов
		CommonHelper.changeResource(GameItem.CURRENCY_HARD_CURRENCY, 20);
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
		if (w != null) w.deactivate();
		return ClickResult.OK;
	}
}
