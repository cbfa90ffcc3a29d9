/*
 * When the downloader's alarm fires, builds a pending launch of Run and hands it, with
 * SampleDownloaderService, to the expansion library, which starts that service only if the
 * download still needs it.
 */
package com.solvadex.game;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Alarm target of the expansion file downloader: restarts the download service if it is still
 * needed.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Intent launch = new Intent(context, Run.class);
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across alarms and
			// replaces its extras, rather than creating a new one each time.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, pendingIntent, SampleDownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package entry is only logged, and the alarm then ends without starting the
			// service.
			e.printStackTrace();
		}
	}
}
