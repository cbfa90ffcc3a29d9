/*
 * Shuts the game down from an exit click by marking RunGame's state as saved and not resumed,
 * suspending statistics and asking GameState to save. It then stops notifications, schedules local
 * pushes, stops the data exchange job and finishes RunGame.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.RunGame;
import com.solvadex.game.data.GameState;
import com.solvadex.services.exchange.DataExchangeJob;
import com.solvadex.services.wakeful.ShowLocalPushes;
import com.elravo.StatisticHelper;

class ExitGameTask
implements Runnable {
    final IExitClick exitClick;

    ExitGameTask(IExitClick iExitClick) {
        this.exitClick = iExitClick;
    }

    @Override
    public void run() {
        RunGame.getInstance().stateSaved = true;
        RunGame.getInstance().wasResumed = false;
        StatisticHelper.suspendEvent();
        GameState.onSaveRequested();
        // The notifications object may be absent, so it is stopped only when present.
        if (RunGame.getInstance().notifications != null) {
            RunGame.getInstance().notifications.stop();
        }
        ShowLocalPushes.scheduleLocalPushes(RunGame.getInstance().getApplicationContext(), true, true);
        DataExchangeJob.stop(RunGame.getInstance());
        // finish comes last, after saving, push scheduling and the job stop have all been issued.
        RunGame.getInstance().finish();
    }
}
