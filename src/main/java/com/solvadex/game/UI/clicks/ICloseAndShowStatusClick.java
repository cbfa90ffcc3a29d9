/*
 * Closes the window through the parent click, then restores the HUD controls according to
 * adventure state. On the main map all main buttons are shown and the location back button is
 * hidden. In an adventure the shop button is hidden and the back button is shown. It returns the
 * parent's result.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class ICloseAndShowStatusClick extends ICloseClick {

	
	public ICloseAndShowStatusClick(UIElement window) {
		super(window);
	}

	@Override
	public ClickResult execute() {
		final ClickResult cr = super.execute();
		// These controls are restored even when the parent returns CANCEL because no window was
		// supplied.
		if (GameState.currentAdventure == null) {
			WindowManager2.getInstance().getControl("ShopButton").activate();
			WindowManager2.getInstance().getControl("QuestsButton").activate();
			WindowManager2.getInstance().getControl("QuestIcons").activate();
			WindowManager2.getInstance().getControl("SettingsButton").activate();
			WindowManager2.getInstance().getControl("StatusWindow").activate();
			WindowManager2.getInstance().getControl("LocationBackButton").deactivate();
		} else {
			WindowManager2.getInstance().getControl("ShopButton").deactivate();
			WindowManager2.getInstance().getControl("LocationBackButton").activate();
			WindowManager2.getInstance().getControl("SettingsButton").activate();
			WindowManager2.getInstance().getControl("StatusWindow").activate();
			WindowManager2.getInstance().getControl("QuestsButton").activate();
			WindowManager2.getInstance().getControl("QuestIcons").activate();
		}
		
		
		return cr;
	}

}
