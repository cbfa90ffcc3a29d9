/*
 * Shows confirm dialog 13 asking to sell everything, with the text built from the sell-all prefix,
 * the amount in parentheses, the middle text, the count and the suffix. With amount 3 and count
 * 120 it reads "<prefix> (3) <middle> 120 <suffix>". The click itself sells nothing.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.ControlHelper;

public class ISellAllProductsClick
implements Click {
    private int count;
    private int amount;

    public ISellAllProductsClick(int n, int n2) {
        this.count = n;
        this.amount = n2;
    }

    @Override
    public ClickResult execute() {
        ControlHelper.showConfirm(13, TextConstants.getSellAllPrefix() + " (" + this.amount + ") " + TextConstants.getSellAllMiddle() + " " + this.count + " " + TextConstants.getSellAllSuffix());
        return ClickResult.OK;
    }
}
