/*
 * Leaves edit mode, sets the game mode to 0 and opens the boost window after closing transient
 * windows.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UITumbler;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;

public class IOpenBoostWindowClick implements Click {

	@Override
	public ClickResult execute() {
		VisibleMap.setEditMode(false);
		// While saving, the shop foundation tumbler is unchecked and its own listener is run, as
		// if the player had toggled it off.
		if (GameState.isSaving) {
			UITumbler tumbler = (UITumbler) WindowManager2.getInstance().getControl("ShopButton").findById("ShopButtonFundament");
			tumbler.checked=false;
			tumbler.getClickListener().execute();
		}
		GameState.gameMode = 0;
		
		WindowManager2.getInstance().closeTransientWindows();
		ControlHelper.showBoostWindow();
		return ClickResult.OK;
	}

}
