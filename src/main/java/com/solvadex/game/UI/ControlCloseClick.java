/*
 * Click action that runs ControlHelper.setupShowCode and then returns ClickResult.CANCEL, keeping
 * a reference to its WindowManager2 owner.
 */
package com.solvadex.game.UI;

import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.ClickResult;

class ControlCloseClick implements Click {
	ControlCloseClick(WindowManager2 windowmanager2) {
		owner = windowmanager2;
	}

	@Override
	public ClickResult execute() {
		ControlHelper.setupShowCode();
		return ClickResult.CANCEL;
	}

	final WindowManager2 owner;
}
