/*
 * Upgrades the stored building by type: 1 calls fastUpgradeBuilding and 2 calls upgradeBuilding.
 * Any other value does nothing, and OK is returned in every case, including when position is null.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.ObjectPosition;

public class IUpgradeClick
    implements Click {
    private int type;
    private ObjectPosition position = null;

    public IUpgradeClick(int n, ObjectPosition objectPosition){
        this.type = n;
        this.position = objectPosition;
    }

    @Override
    public ClickResult execute()
    {
        switch (this.type) {
            case 1: {
                CommonHelper.fastUpgradeBuilding(this.position);
                break;
            }
            case 2: {
                CommonHelper.upgradeBuilding(this.position);
            }
        }
        return ClickResult.OK;
    }


}
