/*
 * Looks up the control named Explication, casts it to UIWindow and deactivates it, returning
 * CANCEL if the lookup yields null and OK otherwise.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;

public class  ICloseExplicationClick implements Click {
	

	
	@Override
	public ClickResult execute() {
		final UIWindow window = (UIWindow)WindowManager2.getInstance().getControl("Explication");
		if (window != null) {
			window.deactivate();
			return ClickResult.OK;
		} else {
			return ClickResult.CANCEL;
		}
	}

}
