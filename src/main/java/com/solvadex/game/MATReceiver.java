/*
 * Hands each received broadcast to a newly created Tracker, passing the same context and intent
 * unchanged.
 */
package com.solvadex.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobileapptracker.Tracker;

public class MATReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Tracker t = new Tracker();
		t.onReceive(context, intent);
	}
}
