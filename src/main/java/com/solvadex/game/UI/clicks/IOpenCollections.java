/*
 * Fills the collection window without closing other windows first.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;

public class IOpenCollections implements Click {

	@Override
	public ClickResult execute() {
		ControlHelper.fillCollectionWindow();
		return ClickResult.OK;
	}

}
