/*
 * Broadcast receiver for the repeating alarms and for the app's own update: it starts a wakeful
 * service picked by name from the intent, or PackageReplaced with the update broadcast attached.
 */
package com.solvadex.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.solvadex.services.wakeful.PackageReplaced;

/**
 * Target of the repeating alarms: starts the wakeful service of com.solvadex.services.wakeful
 * whose simple name is in the "wakeful" extra. An update of the app (package replaced) goes to
 * PackageReplaced with the broadcast in "PRIntent".
 */
public class onAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The update broadcast is checked first, and any "wakeful" extra on it is ignored.
		if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
			Intent work = new Intent(context, PackageReplaced.class);
			work.putExtra("PRIntent", intent);
			WakefulIntentService.sendWakefulWork(context, work);
			return;
		}
		String name = intent.getStringExtra("wakeful");
		// A broadcast without the extra does nothing.
		if (name == null) {
			return;
		}
		try {
			// The class is looked up by name under the wakeful package. An unknown name is only
			// logged and no work is sent.
			Class<?> service = Class.forName("com.solvadex.services.wakeful." + name);
			WakefulIntentService.sendWakefulWork(context, new Intent(context, service));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
