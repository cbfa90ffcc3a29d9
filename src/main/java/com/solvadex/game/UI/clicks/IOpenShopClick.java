package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.GameState;

public class IOpenShopClick
implements Click {
    private int category;

    /**
     * Category 0 means none; with no selected building, the shop window then gives way to the
     * category choice (ShopPreview), as the shop button and the shop's Back button want.
     */
    public IOpenShopClick() {
        this.category = 0;
    }

    public IOpenShopClick(int category) {
        this.category = 0;
        this.category = category;
    }

    @Override
    public ClickResult execute() {
        // Edit mode is switched on in every branch; showShopPreview switches it off again.
        VisibleMap.setEditMode(true);
        // A selected building takes precedence over the category.
        if(GameState.buildingPosition != null) {
            ControlHelper.openAtPosition(GameState.buildingPosition);
        } else if(this.category != 0) {
            ControlHelper.showShopCategory(this.category);
        } else {
            ControlHelper.showShopPreview();
        }
        return ClickResult.OK;
    }
}
