/*
 * Handles a tap on a quest icon. It hides the icon's new-quest marker and then shows the quest
 * named by the icon. A null icon returns CANCEL without touching any window.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;

public class IQuestIconClick
implements Click {
    private UIElement questIcon = null;

    public IQuestIconClick(UIElement uIElement) {
        this.questIcon = uIElement;
    }

    @Override
    public ClickResult execute() {
        if (this.questIcon != null) {
            // The "newQuestIcon" child is optional, so it is hidden only if found.
            UIElement uIElement = this.questIcon.findById("newQuestIcon");
            if (uIElement != null) {
                uIElement.deactivate();
            }
            // questIcon must be a UIWindow whose name is the quest name; an open quests window
            // selects displayQuestWindow.
            if (WindowManager2.getInstance().getControl("QuestsWindow").isInActiveTree()) {
                // Both branches cast questIcon to UIWindow, so an icon of any other UIElement type
                // throws here.
                ControlHelper.displayQuestWindow(((UIWindow)this.questIcon).name);
            } else {
                ControlHelper.showQuestWindow(((UIWindow)this.questIcon).name);
            }
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
