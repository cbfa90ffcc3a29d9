/*
 * Flips the building at the stored position between inverted and normal orientation, then calls
 * setTilesOccupied for that position with false.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.ObjectPosition;

public class IReverseBuildingClick
implements Click {
    private ObjectPosition position = null;

    public IReverseBuildingClick(ObjectPosition objectPosition) {
        this.position = objectPosition;
    }

    @Override
    public ClickResult execute() {
        // There is no null check, so the click must be built with a non-null position.
        if (this.position.invertedObject) {
            this.position.uninvert();
        } else {
            this.position.invert();
        }
        CommonHelper.setTilesOccupied(this.position, false);
        return ClickResult.OK;
    }
}
