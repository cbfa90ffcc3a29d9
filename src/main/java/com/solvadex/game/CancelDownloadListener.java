/*
 * Click handler for the cancel button during verification; it only sets the Run activity's
 * destroyed flag and leaves the verifying task to stop itself.
 */
package com.solvadex.game;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {

    final ExpansionFileVerifier task;

    CancelDownloadListener(ExpansionFileVerifier task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.activity.destroyed = true;
    }
}
