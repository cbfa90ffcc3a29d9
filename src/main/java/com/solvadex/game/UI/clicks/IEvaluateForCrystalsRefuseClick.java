/*
 * Clears GameState.showEvaluateExplicationForCrystals and closes the "Explication" window if
 * present, without opening the market or granting crystals.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class IEvaluateForCrystalsRefuseClick implements Click {
	@Override
	public ClickResult execute() {
		GameState.showEvaluateExplicationForCrystals = false;
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
		if (w != null) w.deactivate();
		return ClickResult.OK;
	}
}
