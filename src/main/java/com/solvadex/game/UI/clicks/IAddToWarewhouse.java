/*
 * Handles the move-to-warehouse action for the selected building. It refuses with window 28 if the
 * building has pending character events, or with window 22 if its attributes forbid the move.
 * Otherwise it shows bubble 23.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;

public class IAddToWarewhouse implements Click {

	@Override
	public ClickResult execute() {
		// With no building selected, nothing is shown and OK is returned.
		if (GameState.buildingPosition!=null) {
			if (GameState.objectsCharNeedEvents.containsKey(GameState.buildingPosition)){
				ControlHelper.showWindow("1", 28);
				return  ClickResult.CANCEL;
			}
			// Null attributes do not block the move; the bubble is shown.
			if (GameState.buildingPosition.attributes != null&&!GameState.buildingPosition.attributes.canMoveToWarehouse) {
				ControlHelper.showWindow("1", 22);
				return  ClickResult.CANCEL;
			}else{
				 ControlHelper.showBubble("1", 23, GameState.buildingPosition); //bubble add to warehouse
			}
		}
		return ClickResult.OK;
		
	}

}
