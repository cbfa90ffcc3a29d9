/*
 * With a quest name set, closes the QuestsBook and opens that quest's window, returning OK. If the
 * click was built with null, it changes nothing and returns CANCEL.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;

public class IOpenQuestClick
implements Click {
    private String questName = null;

    public IOpenQuestClick(String qId) {
        this.questName = qId;
    }

    @Override
    public ClickResult execute() {
        if (this.questName != null) {
            WindowManager2.getInstance().getControl("QuestsBook").deactivate();
            ControlHelper.showQuestWindow(this.questName);
            return ClickResult.OK;
        }
        return ClickResult.CANCEL;
    }
}
