/*
 * Acts as a watchdog fed by GetDataFromServer. recordTick stores a wall-clock time under "tik_tak"
 * in the shared "services_status" preferences, and each run of this service checks that time
 * together with the saved enabled flag. scheduleRecovery sets or cancels its own repeating alarm
 * through the same onAlarmReceiver.
 */
package com.solvadex.services.wakeful;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.solvadex.services.onAlarmReceiver;
import com.commonsware.cwac.wakeful.WakefulIntentService;

/***
 * Сервис восстановления расписания основных служб в случае сбоя.
 * Если служба обмена данными с сервером выключена и давно не запускалась,
 * заново планирует её и локальные оповещения.
 */
@SuppressWarnings("deprecation")
public class RecoveryShedule extends WakefulIntentService {

	public RecoveryShedule() {
		super("RecoveryShedule");
	}


	
	/**
	 * Uses System.currentTimeMillis, wall-clock time, because isActive compares it against the
	 * current wall-clock time; commit writes the value synchronously.
	 */
	public static void recordTick(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("services_status", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
    	editor.putLong("tik_tak", System.currentTimeMillis());
    	editor.commit();
	}
	
	public static void scheduleRecovery(Context c, boolean enable) {
		
		AlarmManager mgr = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        
        Intent i = new Intent(c.getApplicationContext(), onAlarmReceiver.class);
        i.putExtra("wakeful", RecoveryShedule.class.getSimpleName());
        
        // PendingIntent matching ignores extras, so request code 2, distinct from
        // GetDataFromServer's code 1, is what keeps the two alarms apart and lets cancel remove
        // only this one.
        PendingIntent pi = PendingIntent.getBroadcast(c, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);

        mgr.cancel(pi);

        if (enable) {
            long firsttime=SystemClock.elapsedRealtime();
            
            // The first check comes 10 minutes after scheduling and repeats every 600,000 ms.
            firsttime += 10*60*1000L;
            mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firsttime, 
            		10*60*1000L, //10 minute
                    pi);
        }
	}
	
	// Active if the data service is enabled or has run within the last hour
	private static boolean isActive(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("services_status", Context.MODE_PRIVATE);
		Boolean saved_enabled = prefs.getBoolean("GetDataFromServer", false);
		// A missing tick reads as 0, which is far more than an hour in the past, so the service
		// counts as active only if its flag is set. Math.abs also treats a tick up to an hour in
		// the future as recent.
		long lastTickTick = prefs.getLong("tik_tak", 0);
		return (saved_enabled || 
				Math.abs(lastTickTick - System.currentTimeMillis()) <= 3600000L);
	}
	
	
	@Override
	protected void doWakefulWork(Intent intent) {
		
    	// When inactive, re-enables the data alarm, which also saves the flag as true so the next
    	// check passes, and reschedules local pushes.
    	if (!isActive(getApplicationContext())) {
    		GetDataFromServer.scheduleAlarm(this, true);
    		ShowLocalPushes.scheduleLocalPushes(this, true, false);
    	}
	}

}
