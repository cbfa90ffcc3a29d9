/*
 * Opens the market page through CommonHelper with the RunGame instance, and returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.RunGame;

public class IUpdateClick
implements Click {
    public IUpdateClick() {
    }

    @Override
    public ClickResult execute() {
        CommonHelper.openMarketPage(RunGame.getInstance());
        return ClickResult.OK;
    }
}
