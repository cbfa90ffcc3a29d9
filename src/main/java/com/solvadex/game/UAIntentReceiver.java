/*
 * Filters the push library's broadcasts by action and ignores every one except
 * notification-opened, which starts Run the way the launcher does.
 */
package com.solvadex.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's intents; a tapped push notification opens the game at its
 * launcher activity.
 */
public class UAIntentReceiver extends BroadcastReceiver {
	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Comparing from the constant's side keeps a null action from throwing; such intents are
		// ignored.
		if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent launch = new Intent(context, Run.class);
			launch.setAction(Intent.ACTION_MAIN);
			launch.addCategory(Intent.CATEGORY_LAUNCHER);
			// A receiver's context has no task of its own, so NEW_TASK is needed to start an
			// activity from it.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}
}
