/*
 * Toggles GameState.isSaving and the HUD with it. Switching it on closes all windows and hides the
 * quests button, settings button, status window and quest icons. Switching it off reactivates
 * those four controls but does not reopen the windows closed earlier.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

public class IShowFundament
implements Click {
    public IShowFundament() {
    }

    @Override
    public ClickResult execute() {
        // The flag is flipped first, so the branch below acts on the new value.
        GameState.isSaving = !GameState.isSaving;
        if (GameState.isSaving) {
            WindowManager2.getInstance().closeWindows();
            WindowManager2.getInstance().getControl("QuestsButton").deactivate();
            WindowManager2.getInstance().getControl("SettingsButton").deactivate();
            WindowManager2.getInstance().getControl("StatusWindow").deactivate();
            WindowManager2.getInstance().getControl("QuestIcons").deactivate();
        } else {
            WindowManager2.getInstance().getControl("QuestsButton").activate();
            WindowManager2.getInstance().getControl("SettingsButton").activate();
            WindowManager2.getInstance().getControl("StatusWindow").activate();
            WindowManager2.getInstance().getControl("QuestIcons").activate();
        }
        return ClickResult.OK;
    }
}
