/*
 * Clears GameState.showEvaluateExplication and closes the "Explication" window if present, without
 * opening the market page.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class IEvaluateRefuseClick implements Click {
	@Override
	public ClickResult execute() {
		GameState.showEvaluateExplication = false;
		UIWindow w = (UIWindow) WindowManager2.getInstance().getControl("Explication");
		if (w != null) w.deactivate();
		return ClickResult.OK;
	}
}
