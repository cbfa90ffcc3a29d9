// Stand-in for Helpers of Google's APK expansion downloader library (not on Maven Central): expansion
// file names and paths, the size (and CRC32) check of an existing file, progress strings, and the
// state-to-text mapping onto the game's own string resources.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import com.solvadex.game.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class Helpers {
    static final String EXP_PATH = File.separator + "Android" + File.separator + "obb" + File.separator;

    /** "main.<version>.<package>.obb" or "patch.<version>.<package>.obb". */
    public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
    }

    /** <external storage>/Android/obb/<package> */
    static String getSaveFilePath(Context c) {
        return Environment.getExternalStorageDirectory().toString() + EXP_PATH + c.getPackageName();
    }

    public static String generateSaveFileName(Context c, String fileName) {
        return getSaveFilePath(c) + File.separator + fileName;
    }

    /**
     * True when the file exists with exactly fileSize bytes and, unless checksum is 0, its CRC32
     * equals checksum (compared as 32-bit values, so a signed int checksum works). fileName is a
     * name in the expansion folder or an absolute path. A mismatching file is deleted when
     * deleteFileOnMismatch is set.
     */
    public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch, long checksum) {
        // The library's version of this method takes no checksum, always looks in the expansion
        // folder and checks the size alone.
        File file = new File(fileName).isAbsolute() ? new File(fileName) : new File(generateSaveFileName(c, fileName));
        if (!file.exists()) {
            return false;
        }
        if (file.length() == fileSize && (checksum == 0 || crcMatches(file, checksum))) {
            return true;
        }
        if (deleteFileOnMismatch) {
            file.delete();
        }
        return false;
    }

    private static boolean crcMatches(File file, long checksum) {
        CRC32 crc = new CRC32();
        byte[] buffer = new byte[256 * 1024];
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                crc.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        return (int) crc.getValue() == (int) checksum;
    }

    /** "12.34MB /56.78MB"; empty when the total is unknown (0). */
    public static String getDownloadProgressString(long overallProgress, long overallTotal) {
        if (overallTotal == 0) {
            return "";
        }
        return String.format("%.2f", overallProgress / (1024.0f * 1024.0f)) + "MB /"
                + String.format("%.2f", overallTotal / (1024.0f * 1024.0f)) + "MB";
    }

    /** Kilobytes per second, two decimals, from bytes per millisecond. */
    public static String getSpeedString(float bytesPerMillisecond) {
        return String.format("%.2f", bytesPerMillisecond * 1000 / 1024);
    }

    /** "HH:mm" above one hour, else "mm:ss". */
    public static String getTimeRemaining(long durationInMilliseconds) {
        long seconds = durationInMilliseconds / 1000;
        if (durationInMilliseconds > 1000 * 60 * 60) {
            return String.format("%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60);
        }
        return String.format("%02d:%02d", seconds / 60 % 60, seconds % 60);
    }

    public static int getDownloaderStringResourceIDFromState(int state) {
        switch (state) {
        case IDownloaderClient.STATE_IDLE: return R.string.state_idle;
        case IDownloaderClient.STATE_FETCHING_URL: return R.string.state_fetching_url;
        case IDownloaderClient.STATE_CONNECTING: return R.string.state_connecting;
        case IDownloaderClient.STATE_DOWNLOADING: return R.string.state_downloading;
        case IDownloaderClient.STATE_COMPLETED: return R.string.state_completed;
        case IDownloaderClient.STATE_PAUSED_BY_REQUEST: return R.string.state_paused_by_request;
        case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION: return R.string.state_paused_wifi_disabled_need_cellular_permission;
        case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION: return R.string.state_paused_need_cellular_permission;
        case IDownloaderClient.STATE_PAUSED_ROAMING: return R.string.state_paused_roaming;
        case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE: return R.string.state_paused_sdcard_unavailable;
        case IDownloaderClient.STATE_FAILED_UNLICENSED: return R.string.state_failed_unlicensed;
        case IDownloaderClient.STATE_FAILED_FETCHING_URL: return R.string.state_failed_fetching_url;
        case IDownloaderClient.STATE_FAILED_CANCELED: return R.string.state_failed_canceled;
        case IDownloaderClient.STATE_FAILED: return R.string.state_failed;
        default: return R.string.state_unknown;
        }
    }
}
