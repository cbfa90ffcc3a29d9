// Stand-in for DownloadProgressInfo of Google's APK expansion downloader library (not on Maven Central).
package com.google.android.vending.expansion.downloader;

/** Byte counts, time left in ms and speed in bytes per ms of a download (or a verification). */
public class DownloadProgressInfo {
    public long mOverallTotal;
    public long mOverallProgress;
    public long mTimeRemaining;
    public float mCurrentSpeed;

    public DownloadProgressInfo(long overallTotal, long overallProgress, long timeRemaining, float currentSpeed) {
        mOverallTotal = overallTotal;
        mOverallProgress = overallProgress;
        mTimeRemaining = timeRemaining;
        mCurrentSpeed = currentSpeed;
    }
}
