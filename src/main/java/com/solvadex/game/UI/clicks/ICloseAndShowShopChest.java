/*
 * Closes the window through the parent click, opens shop category 13 and returns the parent's
 * close result.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;

public class ICloseAndShowShopChest extends ICloseClick {

	
	public ICloseAndShowShopChest(UIElement window) {
		super(window);
	}

	@Override
	public ClickResult execute() {
		final ClickResult cr = super.execute();
		// open the shop on the chest category
		ControlHelper.showShopCategory(13);
		
		return cr;
	}

}
