/*
 * Acts on a click on an adventure location according to the adventure's state. State 2 removes the
 * adventure, state 5 shows the adventure window unless it is accelerating, and state 1 opens its
 * recipe window.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;

public class IOpenAdventureLocationClick implements Click {

	public int adventureId;
	
	public IOpenAdventureLocationClick(int id)
	{
		adventureId=id;
	}
	
	@Override
	public ClickResult execute() {
		// Ids missing from adventuresById, and any other state, do nothing.
		if (GameState.adventuresById.containsKey(adventureId))
		{
			if(GameState.adventuresById.get(adventureId).state==2)
			{
				CommonHelper.removeAdventure(adventureId);
			}else if(GameState.adventuresById.get(adventureId).state==5){
				if(!GameState.adventuresById.get(adventureId).isAccelerate)
					ControlHelper.showAdventureWindow("1.png", 16, GameState.adventuresById.get(adventureId));
			}else if(GameState.adventuresById.get(adventureId).state==1){
				ControlHelper.updateAdventureRecipeWindow(GameState.adventuresById.get(adventureId));
			}			
		}
		return null;
	}

}
