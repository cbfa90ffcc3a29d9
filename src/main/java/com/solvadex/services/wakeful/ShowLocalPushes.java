/*
 * Wakeful service that, on a repeating 15-minute alarm through onAlarmReceiver, posts every queued
 * local notification whose time has passed and drops it from the queue. scheduleLocalPushes()
 * starts or stops that alarm. doWakefulWork() reads the queue from a Notifications object, shows
 * the due entries and calls stop() on it only if the queue changed.
 */
package com.solvadex.services.wakeful;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.solvadex.game.R;
import com.solvadex.game.Run;
import com.solvadex.proto.ExchangeSettings;
import com.solvadex.proto.ExchangeSettingsList;
import com.solvadex.services.Notifications;
import com.solvadex.services.onAlarmReceiver;

/**
 * Shows the queued local notifications that are due, every 15 minutes while the game is closed.
 */
public class ShowLocalPushes extends WakefulIntentService {
	/**
	 * Request code for the alarm's PendingIntent; schedule and cancel must use the same value to
	 * match the same alarm.
	 */
	private static final int REQUEST_CODE = 3;
	private static final String CHANNEL = "local_pushes";

	public ShowLocalPushes() {
		super("ShowLocalPushes");
	}

	/**
	 * enable starts the alarm (otherwise it is cancelled); clearShown removes the notifications
	 * already in the status bar.
	 */
	public static void scheduleLocalPushes(Context c, boolean enable, boolean clearShown) {
		AlarmManager mgr = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(c.getApplicationContext(), onAlarmReceiver.class);
		i.putExtra("wakeful", ShowLocalPushes.class.getSimpleName());
		PendingIntent pi = PendingIntent.getBroadcast(c, REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// Any earlier alarm is cancelled first, so repeated calls never stack alarms; with enable
		// false this is all that happens.
		mgr.cancel(pi);
		if (enable) {
			// The first run comes 15 minutes after now, on elapsed time that wakes the device.
			mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
					AlarmManager.INTERVAL_FIFTEEN_MINUTES, pi);
		}
		if (clearShown) {
			((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		}
	}

	@Override
	protected void doWakefulWork(Intent intent) {
		Notifications notifications = new Notifications(this, true, false);
		ExchangeSettingsList list = notifications.scheduled.list();
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			// Channels are needed from API 26. Creating one with an existing id on every run does
			// not add a second channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		long now = System.currentTimeMillis();
		boolean changed = false;
		// Walks backwards so remove(i) never shifts an entry that has not been visited yet.
		for (int i = list.getCount() - 1; i >= 0; i--) {
			ExchangeSettings settings = list.get(i);
			if (settings.getTime() > now) {
				continue;
			}
			// A due entry with empty text is dropped without being shown.
			if (settings.getText().length() > 0) {
				Intent open = new Intent(this, Run.class);
				open.setAction(Intent.ACTION_MAIN);
				open.addCategory(Intent.CATEGORY_LAUNCHER);
				open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
				builder.setSmallIcon(R.drawable.notification_icon).setContentTitle(getString(R.string.app_name))
						.setContentText(settings.getText()).setAutoCancel(true)
						.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
				// The id is type * 1000 + priority. For example, type 2 and priority 5 give 2005,
				// and a later entry with the same pair replaces the shown one.
				manager.notify(settings.getType() * 1000 + settings.getPriority(), builder.build());
			}
			list.remove(i);
			changed = true;
		}
		// stop() is called only when at least one entry was removed.
		if (changed) {
			notifications.stop();
		}
	}
}
