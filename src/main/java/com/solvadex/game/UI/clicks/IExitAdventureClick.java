/*
 * Opens the exit-adventure window for GameState.currentAdventure and returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;

public class IExitAdventureClick implements Click {
	@Override
	public ClickResult execute() {
		ControlHelper.showExitAdventureWindow(GameState.currentAdventure);
		return ClickResult.OK;
	}
}
