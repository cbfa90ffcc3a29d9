/*
 * Toggles the experience window: if it is in the active tree it is closed, otherwise
 * updateExperienceWindow is called.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;

public class IOpenExperienceWindow implements Click {

	@Override
	public ClickResult execute() {
		UIElement window = WindowManager2.getInstance().getControl("ExperienceWindow");
		if(window.isInActiveTree()){
			window.deactivate();
		}else{
			ControlHelper.updateExperienceWindow();
		}
		return ClickResult.OK;
	}

}
