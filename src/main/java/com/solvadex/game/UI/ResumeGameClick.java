/*
 * Click action that turns a pending screenshot permission into a screenshot request and clears the
 * permission, so one allowance yields at most one request; it always returns ClickResult.CANCEL.
 */
package com.solvadex.game.UI;

import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.ClickResult;
import com.solvadex.game.data.GameState;

class ResumeGameClick implements Click {
	ResumeGameClick(WindowManager2 windowmanager2) {
		owner = windowmanager2;
	}

	@Override
	public ClickResult execute() {
		if (GameState.screenshotAllowed) {
			GameState.screenshotRequested = true;
			GameState.screenshotAllowed = false;
		}

		return ClickResult.CANCEL;
	}

	final WindowManager2 owner;
}
