/*
 * Tries to start selling the selected building. With nothing selected it returns CANCEL. A
 * building listed in objectsCharNeedEvents shows window 29 and returns CANCEL, as does one whose
 * attributes have canSell false (window 21). Otherwise bubble 24 is shown for it and OK is
 * returned.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;

public class ISaleBuildingClick
implements Click {
    public ISaleBuildingClick() {
    }

    @Override
    public ClickResult execute() {
        ObjectPosition objectPosition = GameState.buildingPosition;
        if (objectPosition != null) {
            // The character-event check runs before the attributes check, so a building failing
            // both shows window 29.
            if (GameState.objectsCharNeedEvents.containsKey(GameState.buildingPosition)) {
                ControlHelper.showWindow("1", 29);
                return ClickResult.CANCEL;
            }
            // A position with null attributes is treated as sellable.
            if (objectPosition.attributes != null && !objectPosition.attributes.canSell) {
                ControlHelper.showWindow("1", 21);
                return ClickResult.CANCEL;
            }
            ControlHelper.showBubble("1", 24, GameState.buildingPosition);
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
