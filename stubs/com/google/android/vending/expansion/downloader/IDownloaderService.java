// Stand-in for IDownloaderService of Google's APK expansion downloader library (not on Maven Central).
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/** Requests a client sends to the downloader service (through DownloaderServiceMarshaller.CreateProxy). */
public interface IDownloaderService {
    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void requestPauseDownload();

    void requestContinueDownload();

    void setDownloadFlags(int flags);

    void onClientUpdated(Messenger clientMessenger);
}
