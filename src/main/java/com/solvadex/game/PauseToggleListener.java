/*
 * Toggles the expansion download: when retryEnabled is set, a click asks the downloader service to
 * continue; otherwise it asks it to pause.
 */
package com.solvadex.game;

import android.view.View;

class PauseToggleListener implements View.OnClickListener {

    final Run activity;

    PauseToggleListener(Run activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.retryEnabled) {
            activity.downloaderService.requestContinueDownload();
        } else {
            activity.downloaderService.requestPauseDownload();
        }
        // The new label state is the negation of the flag read above, so successive clicks
        // alternate between continue and pause.
        activity.setRetryLabel(!activity.retryEnabled);
    }
}
