/*
 * Switches between the RegisterCode and ShowCode windows. Whichever is in the active tree is
 * closed and the other is set up; RegisterCode is checked first, so ShowCode is left alone when
 * both are active. Returns CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;

public class ISwitchCodeTabsClick
implements Click {
    public ISwitchCodeTabsClick() {
    }

    @Override
    public ClickResult execute() {
        UIWindow uIWindow = (UIWindow)WindowManager2.getInstance().getControl("RegisterCode");
        UIWindow uIWindow2 = (UIWindow)WindowManager2.getInstance().getControl("ShowCode");
        if (uIWindow.isInActiveTree()) {
            uIWindow.deactivate();
            ControlHelper.setupShowCode();
        } else if (uIWindow2.isInActiveTree()) {
            uIWindow2.deactivate();
            ControlHelper.setupRegisterCode();
        }
        return ClickResult.CANCEL;
    }
}
