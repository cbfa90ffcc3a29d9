/*
 * Deactivates the supplied window and returns OK, or returns CANCEL when none was given;
 * subclasses call this as their first step.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIElement;

public class ICloseClick implements Click {
	
	public UIElement window = null;
	
	public ICloseClick(UIElement window) {
		this.window = window;
	}

	@Override
	public ClickResult execute() {
		if (window != null) {
			window.deactivate();
			return ClickResult.OK;
		} else {
			return ClickResult.CANCEL;
		}
	}

}
