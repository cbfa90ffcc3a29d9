/*
 * Clears GameState.showEvaluateExplication, opens the market page through RunGame's instance and
 * closes the "Explication" window if present; unlike the crystal variant, it grants no currency.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.RunGame;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class IEvaluateGoToMarketClick implements Click {
	@Override
	public ClickResult execute() {
		GameState.showEvaluateExplication = false;
		CommonHelper.openMarketPage(RunGame.getInstance());
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
		if (w != null) w.deactivate();
		return ClickResult.OK;
	}
}
