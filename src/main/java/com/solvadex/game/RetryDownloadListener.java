/*
 * Resumes a download with cellular data allowed: it sets the cellular download flag, asks the
 * downloader service to continue, then hides the button panel.
 */
package com.solvadex.game;

import android.view.View;

import com.google.android.vending.expansion.downloader.IDownloaderService;

class RetryDownloadListener implements View.OnClickListener {

    final Run activity;

    RetryDownloadListener(Run activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the continue request, so the resumed download may already use the
        // cellular network.
        activity.downloaderService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
        activity.downloaderService.requestContinueDownload();
        activity.buttonPanel.setVisibility(View.GONE);
    }
}
