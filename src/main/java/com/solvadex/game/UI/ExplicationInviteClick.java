/*
 * Closes the Explication window if it exists, calls ControlHelper.setupShowCode, and stores false
 * under the invite key of the private showInvite preferences.
 */
package com.solvadex.game.UI;

import android.app.Activity;
import android.content.SharedPreferences;

import com.solvadex.game.RunGame;
import com.solvadex.game.UI.clicks.ClickResult;
import com.solvadex.game.UI.clicks.Click;

final class ExplicationInviteClick implements Click {
    @Override
    public ClickResult execute() {
        // Close explication
        UIWindow explication = (UIWindow) WindowManager2.getInstance().getControl("Explication");
        if (explication != null) {
            explication.deactivate();
        }
        ControlHelper.setupShowCode();

        // Clear the invite flag in shared preferences
        SharedPreferences showInvite = RunGame.getInstance().getSharedPreferences("showInvite", Activity.MODE_PRIVATE);
        // A missing key reads as true, so the first click writes false and later clicks skip the
        // write; commit saves the change synchronously.
        if (showInvite.getBoolean("invite", true)) {
            SharedPreferences.Editor editInvites = showInvite.edit();
            editInvites.putBoolean("invite", false);
            editInvites.commit();
        }
        return ClickResult.OK;
    }
}
