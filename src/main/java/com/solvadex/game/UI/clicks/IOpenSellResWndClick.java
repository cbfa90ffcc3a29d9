/*
 * Opens the sell-resource window for the stored item through ControlHelper. A null item makes the
 * click do nothing and return CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.ItemData;

public class IOpenSellResWndClick
implements Click {
    private ItemData product;

    public IOpenSellResWndClick(ItemData itemData) {
        this.product = itemData;
    }

    @Override
    public ClickResult execute() {
        if (this.product != null) {
            ControlHelper.openSellResource(this.product);
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
