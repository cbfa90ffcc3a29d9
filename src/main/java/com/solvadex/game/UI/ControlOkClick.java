/*
 * Click action that asks ControlHelper.showWindow for an empty string with the value 48, then
 * returns ClickResult.OK.
 */
package com.solvadex.game.UI;

import com.solvadex.game.UI.clicks.Click;
import com.solvadex.game.UI.clicks.ClickResult;

class ControlOkClick implements Click {
	ControlOkClick(WindowManager2 windowmanager2) {
		owner = windowmanager2;
	}

	@Override
	public ClickResult execute() {
		ControlHelper.showWindow("", 48);
		return ClickResult.OK;
	}

	final WindowManager2 owner;
}
