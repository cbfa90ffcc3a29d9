/*
 * Closes the screenshot window by mode. Mode 1 sends the screen to Facebook, mode 2 tweets it with
 * the screenshot text and the last destination, and mode 0 clears lastDestination. Every mode then
 * deactivates ScreenshotWindow and sets screenshotAllowed to true.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.elravo.FacebookHelper;
import com.elravo.TwitterHelper;

public class ISaveScreenClick
implements Click {
	private int mode;

	public ISaveScreenClick(int modeId) {
		this.mode = 0;
		this.mode = modeId;
	}

	@Override
	public ClickResult execute() {
		UIWindow uIWindow = (UIWindow)WindowManager2.getInstance().getControl("ScreenshotWindow");
		// Any mode other than 0, 1 or 2 skips straight to closing the window.
		switch (this.mode) {
			case 1: {
				FacebookHelper.sendFbScreen();
				break;
			}
			case 2: {
				TwitterHelper.sendTweetScreen(TextConstants.getScreenshotTweetText(), GameState.lastDestination);
				break;
			}
			case 0: {
				GameState.lastDestination = null;
			}
		}
		uIWindow.deactivate();
		GameState.screenshotAllowed = true;
		return ClickResult.OK;
	}
}
