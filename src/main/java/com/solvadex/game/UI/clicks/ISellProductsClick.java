/*
 * Shows bubble 41 for the stored product and count through showBubbleForData. The click returns OK
 * and sells nothing itself.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.ItemData;

public class ISellProductsClick
implements Click {
    private ItemData product;
    private int count;

    public ISellProductsClick(ItemData itemData, int n) {
        this.product = itemData;
        this.count = n;
    }

    @Override
    public ClickResult execute() {
        ControlHelper.showBubbleForData("1", 41, this.product, this.count);
        return ClickResult.OK;
    }
}
