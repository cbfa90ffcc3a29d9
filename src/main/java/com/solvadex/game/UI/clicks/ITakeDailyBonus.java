/*
 * Grants the daily bonus and then closes DailyBonusWindow, returning OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;

public class ITakeDailyBonus
implements Click {
    public ITakeDailyBonus() {
    }

    @Override
    public ClickResult execute() {
        CommonHelper.grantDailyBonus();
        ((UIWindow)WindowManager2.getInstance().getControl("DailyBonusWindow")).deactivate();
        return ClickResult.OK;
    }
}
