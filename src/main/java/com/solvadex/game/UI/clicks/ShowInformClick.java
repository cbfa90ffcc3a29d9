/*
 * Swaps two windows with an animation: the first is hidden with animation type 8 and the second
 * shown with type 7, each over 150 ms.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIWindow;

public class ShowInformClick
implements Click {
    private UIElement first;
    private UIElement second;

    public ShowInformClick(UIElement uIElement, UIElement uIElement2) {
        this.first = uIElement;
        this.second = uIElement2;
    }

    @Override
    public ClickResult execute() {
        ((UIWindow)this.first).setAnimType(8);
        ((UIWindow)this.first).animDuration = 150L;
        // Both elements must be UIWindow instances or the casts above throw. The animation type
        // and duration are set before each deactivate or activate call.
        this.first.deactivate();
        ((UIWindow)this.second).setAnimType(7);
        ((UIWindow)this.second).animDuration = 150L;
        this.second.activate();
        return ClickResult.OK;
    }
}
