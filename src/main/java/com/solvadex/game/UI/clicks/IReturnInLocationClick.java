/*
 * When an adventure is active, calls enterLocation with a null adventure. Both branches return OK,
 * so the click reports OK even when it did nothing.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;

public class IReturnInLocationClick
implements Click {
    public IReturnInLocationClick() {
    }

    @Override
    public ClickResult execute() {
        if (GameState.currentAdventure != null) {
            CommonHelper.enterLocation((Adventure) null);
            return ClickResult.OK;
        }
        return ClickResult.OK;
    }
}
