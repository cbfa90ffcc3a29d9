/*
 * Handles a click on an adventure icon: adventures in state 2 or 8 are removed, and any other
 * state enters the adventure by its book number.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;

public class IAdventureIconClick implements Click {

	private int adventureId;

	public IAdventureIconClick(int adventureId) {
		this.adventureId = adventureId;
	}

	@Override
	public ClickResult execute() {

		// adventureId must be a key in adventuresById, otherwise get returns null and this line
		// throws.
		if (GameState.adventuresById.get(adventureId).state != 2 && GameState.adventuresById.get(adventureId).state != 8) {
			CommonHelper.enterAdventure(GameState.adventuresById.get(adventureId).adventureBookNum);
			
		} else {
			CommonHelper.removeAdventure(adventureId);
		}
		
		return ClickResult.OK;
	}

}
