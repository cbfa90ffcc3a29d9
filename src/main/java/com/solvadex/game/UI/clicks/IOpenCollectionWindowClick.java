/*
 * Closes transient windows, then fills the collection window through ControlHelper.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;

public class IOpenCollectionWindowClick implements Click {

	@Override
	public ClickResult execute() {
		WindowManager2.getInstance().closeTransientWindows();
		ControlHelper.fillCollectionWindow();
		return ClickResult.OK;
	}

}
