/*
 * Sells a building back from the warehouse. It decrements the position's count, closes transient
 * windows and opens shop category 10, then pays out soft currency worth a fraction of the
 * building's shop cost. A null position returns CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.GameItem;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.ObjectPosition;

public class ISellFromWarehouseClick
implements Click {
    private ObjectPosition position;

    public ISellFromWarehouseClick(ObjectPosition objectPosition) {
        this.position = objectPosition;
    }

    @Override
    public ClickResult execute() {
        if (this.position != null) {
            CommonHelper.decrementPositionCount(this.position);
            // drawObject must be a MapObject carrying buildingInfo with a shopCost.
            BuildingInfo buildingInfo = ((MapObject)this.position.drawObject).buildingInfo;
            WindowManager2.getInstance().closeTransientWindows();
            ControlHelper.showShopCategory(10);
            // The multipliers stack: a cost of 100 in hard currency at state 2 pays 100 × 0.7 ×
            // 0.5 = 35. The same cost in another currency at state 0 pays 75, and at any state
            // other than 0 or 2 it pays the full 100.
            float f = buildingInfo.shopCost.getValue();
            if (buildingInfo.shopCost.type == GameState.getItemByType(GameItem.CURRENCY_HARD_CURRENCY)) {
                f *= 0.7F;
            }
            if (this.position.state == 0) {
                f *= 0.75F;
            }
            if (this.position.state == 2) {
                f *= 0.5F;
            }
            // The payout is always in soft currency, whatever type the cost was.
            CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, f);
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
