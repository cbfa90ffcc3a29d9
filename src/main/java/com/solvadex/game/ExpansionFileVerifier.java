/*
 * Checks on a background thread that the expansion files listed in Run.expansionFiles are present
 * with their expected sizes, then checks their contents: ZIP entries by recomputing CRC32 sums,
 * TAR files by a size and checksum test. While ZIP data is read, the task publishes byte counts, a
 * smoothed speed and a time estimate, which reach the Run activity through onProgressUpdate.
 * onPreExecute puts the activity's panels into a verifying state with a cancel button.
 * onPostExecute either launches RunGame and drops the activity's view and downloader references,
 * or shows an error with a button that finishes the activity. The Run activity is shared state,
 * and its views must be set before the task is executed.
 */
package com.solvadex.game;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.android.vending.expansion.zipfile.ZipResourceFile.ZipEntryRO;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * The result is true only when verification passes; each progress value is one
 * DownloadProgressInfo snapshot.
 */
class ExpansionFileVerifier extends AsyncTask<Object, DownloadProgressInfo, Boolean> {

    ExpansionFileVerifier(Run parent) {
        activity = parent;
    }

    /**
     * Run activity that owns the views this task updates and whose destroyed flag cancels
     * verification.
     */
    final Run activity;
    /**
     * Called from doInBackground; returns false at the first missing file, CRC mismatch, read
     * error, cancellation or unknown archive type.
     */
    protected Boolean verifyFiles(Object... params) {
        for (ExpansionFile xf : Run.expansionFiles) {
            // Construct the output file
            String destinationFile = Helpers.getExpansionAPKFileName(activity, xf.isMain, xf.fileVersion);
            // Fail if the expansion file is not present
            if (!Helpers.doesFileExist(activity, destinationFile, xf.fileSize, false, 0))
                return false;

            // Construct the zip output file
            String fileName = Helpers.generateSaveFileName(activity, destinationFile);

            if (xf.archiveType == ArchiveType.ZIP) {
                // 256 KiB buffer reused for every entry, so reads go in chunks of at most 262144
                // bytes.
                final byte[] buffer = new byte[256*1024];
                try {
                    ZipResourceFile zrf = new ZipResourceFile(fileName);
                    // Get the zip entries
                    ZipEntryRO[] entries = zrf.getAllEntries();
                    // Calculate the compressed length
                    long totalCompressedLength = 0;
                    for (ZipEntryRO entry : entries) {
                        totalCompressedLength += entry.mCompressedLength;
                    }
                    // Zero means no speed sample has been taken yet; the first sample then seeds
                    // the average directly.
                    float averageVerifySpeed = 0;
                    // Starts at the compressed total and drops by each chunk's byte count when a
                    // sample is taken.
                    long totalBytesRemaining = totalCompressedLength;
                    long timeRemaining;
                    // Use the zip entries to check CRC
                    for (ZipEntryRO entry : entries) {
                        // Entries whose CRC field is -1 are passed over without reading them.
                        if (-1 != entry.mCRC32) {
                            // Counts down the uncompressed bytes left in this entry, so exactly
                            // that many bytes are fed into the CRC.
                            long length = entry.mUncompressedLength;
                            CRC32 crc = new CRC32();
                            DataInputStream dis = null;
                            try {
                                dis = new DataInputStream(zrf.getInputStream(entry.mFileName));
                                long startTime = SystemClock.uptimeMillis();
                                while (length > 0) {
                                    // Each chunk is the smaller of the buffer size and the bytes
                                    // left; for example, a 600 KiB entry is read as 256, 256 and
                                    // then 88 KiB. The value never exceeds 262144, so it fits the
                                    // int cast.
                                    int seek = (int) (length > buffer.length ? buffer.length : length);
                                    // readFully blocks until the whole chunk is read and throws
                                    // EOFException, an IOException, if the stream ends early; the
                                    // catch below turns that into a failed verification.
                                    dis.readFully(buffer, 0, seek);
                                    crc.update(buffer, 0, seek);
                                    length -= seek;
                                    long currentTime = SystemClock.uptimeMillis();
                                    long timePassed = currentTime - startTime;
                                    // Chunks read within the same millisecond as the previous one
                                    // publish nothing and are not subtracted from
                                    // totalBytesRemaining.
                                    if (timePassed > 0) {
                                        // Speed is in bytes per millisecond; for example, 262144
                                        // bytes in 50 ms gives about 5243.
                                        float currentSpeedSample = (float) seek / (float) timePassed;
                                        if (0 != averageVerifySpeed) {
                                            // Exponential moving average that weights each new
                                            // sample at 0.5%, so the estimate moves slowly; for
                                            // example, an average of 5000 and a sample of 6000
                                            // give 5005.
                                            averageVerifySpeed = 0.995f * averageVerifySpeed + 0.005f * currentSpeedSample;
                                        } else {
                                            averageVerifySpeed = currentSpeedSample;
                                        }
                                        totalBytesRemaining -= seek;
                                        // Remaining bytes divided by bytes per millisecond gives
                                        // milliseconds; for example, 10485760 bytes at 5243 gives
                                        // about 2000 ms.
                                        timeRemaining = (long) (totalBytesRemaining / averageVerifySpeed);
                                        // publishProgress delivers the snapshot to
                                        // onProgressUpdate on the UI thread.
                                        this.publishProgress(new DownloadProgressInfo(
                                                totalCompressedLength,
                                                totalCompressedLength - totalBytesRemaining,
                                                timeRemaining,
                                                averageVerifySpeed));
                                    }
                                    // Resetting the start time after every chunk makes each sample
                                    // measure a single chunk rather than the whole entry.
                                    startTime = currentTime;
                                    // CancelDownloadListener sets this; it is checked after every
                                    // chunk, and the task then ends unverified.
                                    if (activity.destroyed) {
                                        return false;
                                    }
                                }
                                // Compares the computed CRC with the value recorded for this entry
                                // in the zip directory.
                                if (crc.getValue() != entry.mCRC32) {
                                    return false;
                                }
                            } finally {
                                // Closing in finally also runs on the early returns for
                                // cancellation and CRC mismatch; an IOException from close reaches
                                // the catch below.
                                if (null != dis) {
                                    dis.close();
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // Any IOException while opening, reading or closing counts as a failed
                    // verification.
                    e.printStackTrace();
                    return false;
                }
            } else if (xf.archiveType == ArchiveType.TAR) {
                // TAR archives are only checked through Helpers.doesFileExist, by size and checksum.
                return Helpers.doesFileExist(activity, fileName, xf.fileSize, false, xf.checksum);
            } else {
                // Any archive type other than ZIP or TAR fails verification.
                return false;
            }
        }
        // Reached only when the loop finishes without returning; an empty expansion file list also
        // ends here with true.
        return true;
    }

    /**
     * Called from onPostExecute on the UI thread with the background result.
     */
    protected void onVerifyResult(Boolean result) {
        if (result) {
            // On success, starts RunGame and then nulls the activity's views and downloader
            // references, so later code on Run must expect these fields to be null.
            Intent intent = new Intent(activity.getApplicationContext(), RunGame.class);
            activity.startActivity(intent);
            activity.progressBar = null;
            activity.statusText = null;
            activity.progressDetailText = null;
            activity.percentText = null;
            activity.speedText = null;
            activity.timeRemainingText = null;

            activity.downloadPanel = null;
            activity.buttonPanel = null;

            activity.primaryButton = null;
            activity.secondaryButton = null;

            activity.downloaderService = null;
            activity.downloaderStub = null;
        } else {
            // On failure, shows the download panel with an error message and turns the primary
            // button into one that finishes the activity.
            activity.downloadPanel.setVisibility(View.VISIBLE);
            activity.buttonPanel.setVisibility(View.GONE);
            activity.statusText.setText(R.string.file_error);
            activity.primaryButton.setOnClickListener(new FinishActivityListener(this));
            activity.primaryButton.setText(android.R.string.cancel);
    }
        super.onPostExecute(result);
    }

    /**
     * Forwards only values[0] to the activity, which matches the single snapshot passed on each
     * publishProgress call.
     */
    protected void publishDownloadProgress(DownloadProgressInfo... values) {
        activity.onDownloadProgress(values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    protected Boolean doInBackground(Object... arg0) {
        // Runs off the UI thread, so verifyFiles touches the activity's views only through
        // progress and result callbacks.
        return verifyFiles(arg0);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onVerifyResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; these activity fields must be non-null
        // here, or this throws before verification starts.
        activity.downloadPanel.setVisibility(View.VISIBLE);
        activity.buttonPanel.setVisibility(View.GONE);
        activity.statusText.setText(R.string.verifying_download);
        // The primary button acts as a cancel button while verification runs; onVerifyResult
        // replaces its listener on failure.
        activity.primaryButton.setOnClickListener(new CancelDownloadListener(this));
        activity.primaryButton.setText(R.string.button_cancel);
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(DownloadProgressInfo... progress) {
        publishDownloadProgress(progress);
    }

}
