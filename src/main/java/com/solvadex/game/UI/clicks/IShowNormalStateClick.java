/*
 * With a building selected, calls openAtPosition for it; otherwise refreshes the main buttons.
 * Returns OK either way.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;

public class IShowNormalStateClick
implements Click {
    public IShowNormalStateClick() {
    }

    @Override
    public ClickResult execute() {
        if (GameState.buildingPosition != null) {
            ControlHelper.openAtPosition(GameState.buildingPosition);
        } else {
            ControlHelper.refreshMainButtons();
        }
        return ClickResult.OK;
    }
}
