/*
 * Opens the upgrade window for the stored building position. A null position returns CANCEL
 * instead.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.ObjectPosition;

public class IUpgradeBuildingClick
implements Click {
    private ObjectPosition position = null;

    public IUpgradeBuildingClick(ObjectPosition objectPosition) {
        this.position = objectPosition;
    }

    @Override
    public ClickResult execute() {
        if (this.position != null) {
            ControlHelper.showUpgradeWindow(this.position);
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
