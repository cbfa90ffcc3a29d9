/*
 * Opens the constructor menu with no target position. While GameState.isSaving is set, it first
 * unchecks the "ShopButtonFundament" tumbler inside "ShopButton" and runs that tumbler's click
 * listener.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UITumbler;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;

public class IConstructorModeOn implements Click {
	@Override
	public ClickResult execute() {
		// Выключаем переключатель фундамента перед открытием меню
		if (GameState.isSaving) {
			UITumbler tumbler = (UITumbler) WindowManager2.getInstance().getControl("ShopButton").findById("ShopButtonFundament");
			tumbler.checked = false;
			// The listener is called after checked is set to false, so it sees the unchecked
			// state.
			tumbler.getClickListener().execute();
		}
		ControlHelper.showConstructorMenu((ObjectPosition)null);

		return ClickResult.OK;
	}
}
