/*
 * Steps the quantity shown in the sell-resource window up or down by one and redisplays the window
 * with the new count.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.Resource;

public class IPlusMinusClick
implements Click {
    private int count;
    private ItemData product;
    private int action;

    public IPlusMinusClick(int direction, int n, ItemData itemData) {
        this.action = direction;
        this.count = n;
        this.product = itemData;
    }

    @Override
    public ClickResult execute() {
        // The resource is looked up for every action but only read by action 0, which needs it to
        // be non-null.
        Resource resource = GameState.getResource(this.product);
        // Action 0 raises the count only while stock covers it: with stock 5 and count 5, 6 > 5,
        // so nothing changes. Action 1 lowers it only while the result stays at least 1: count 1
        // stays 1. Any other action does nothing, and OK is returned regardless.
        switch(this.action) {
            case 0: {
                if(resource.getValue() >= this.count + 1) {
                    ControlHelper.showSellResource(this.product, this.count + 1);
                }
                break;
            }
            case 1: {
                int n = 1;
                if(n <= this.count - 1) {
                    ControlHelper.showSellResource(this.product, this.count - 1);
                }
                break;
            }
        }
        return ClickResult.OK;
    }
}
