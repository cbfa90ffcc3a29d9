/*
 * Shows or hides the Info child of ExitAdventureWindow. With showInfo true, each click toggles it;
 * with false, it is always hidden. Returns OK.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;

public class IShowExitInfo
implements Click {
    boolean showInfo = false;

    public IShowExitInfo(boolean bl) {
        this.showInfo = bl;
    }

    @Override
    public ClickResult execute() {
        // ExitAdventureWindow and its Info child must both exist, since neither lookup is
        // null-checked.
        UIWindow uIWindow = (UIWindow)WindowManager2.getInstance().getControl("ExitAdventureWindow");
        if (this.showInfo) {
            if (uIWindow.findById("Info").isActive()) {
                uIWindow.findById("Info").deactivate();
            } else {
                uIWindow.findById("Info").activate();
            }
        } else {
            uIWindow.findById("Info").deactivate();
        }
        return ClickResult.OK;
    }
}
