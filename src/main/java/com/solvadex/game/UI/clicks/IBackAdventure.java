/*
 * Returns from the adventure book screens to the expedition screen. It deactivates the four
 * AdventureBook windows, then activates ExpeditionWindow. Each named control must exist and be a
 * UIWindow.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;

public class IBackAdventure implements Click {

	@Override
	public ClickResult execute(){
		((UIWindow)WindowManager2.getInstance().getControl("AdventureBook")).deactivate();
		((UIWindow)WindowManager2.getInstance().getControl("AdventureBook2")).deactivate();
		((UIWindow)WindowManager2.getInstance().getControl("AdventureBook3")).deactivate();
		((UIWindow)WindowManager2.getInstance().getControl("AdventureBook4")).deactivate();

		((UIWindow)WindowManager2.getInstance().getControl("ExpeditionWindow")).activate();
		return ClickResult.OK;
	}
	

}
