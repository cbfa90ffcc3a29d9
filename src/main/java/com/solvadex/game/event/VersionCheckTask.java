/*
 * Background task that asks the version endpoint for the newest build number and opens a notice
 * window when that number is higher than this build's.
 */
package com.solvadex.game.event;

import android.os.AsyncTask;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.RunGame;
import com.solvadex.game.UI.ControlHelper;

import java.util.ArrayList;

class VersionCheckTask extends AsyncTask<Void, Void, Void> {

    final UpdateChecker checker;

    VersionCheckTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        boolean missed = false;

        try {
            String verText = CommonHelper.sendPostRequest(UpdateChecker.versionUrl, (ArrayList) null);
            // A null or non-numeric reply makes parseInt throw, and the catch below treats that as
            // a miss.
            int version = Integer.parseInt(verText);
            if (verText != null) {
                UpdateChecker.versionVerified.set(true);

                // 10035 is the version of this build
                if (10035 < version) {
                    ControlHelper.showWindow("1", 42);
                }
            }
            else {
                missed = true;
            }
        }
        catch (Exception e) {
            missed = true;
        }

        // retry later when the version could not be read
        if (missed) {
            // Reschedules the checker on the game's handler after 180000 ms (three minutes), so
            // run starts a fresh check then.
            RunGame.getInstance().handler.postDelayed(UpdateChecker.getInstance(), 180000L);
        }

        return null;
    }
}
