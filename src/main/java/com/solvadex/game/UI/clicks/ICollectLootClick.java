/*
 * Casts the supplied window to UILoot and calls collect on it, returning OK, or returns CANCEL
 * when no window was supplied.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UILoot;

public class ICollectLootClick implements Click {

	private UIElement window = null;
	
	public ICollectLootClick(UIElement window) {
		this.window = window;
	}

	@Override
	public ClickResult execute() {
		if (window != null) {
			final UILoot l = (UILoot)window;
			l.collect();
			
			return ClickResult.OK;
		} else {
			return ClickResult.CANCEL;
		}
	}

}
