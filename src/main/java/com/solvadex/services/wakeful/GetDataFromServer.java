/*
 * Runs one data exchange with the server each time its alarm fires. scheduleAlarm cancels and
 * optionally re-sets a repeating broadcast to onAlarmReceiver, tagged with this class's simple
 * name, and saves the enabled flag in the "services_status" preferences that RecoveryShedule
 * reads. doWakefulWork first records a tick for RecoveryShedule. It then starts DataExchangeJob,
 * fills its static notifications, priceList, constants and statistics fields, runs the job and
 * stops it.
 */
package com.solvadex.services.wakeful;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.solvadex.proto.ClientSettingsBuilder;
import com.solvadex.game.data.PriceList;
import com.solvadex.services.Notifications;
import com.solvadex.services.ServerConstants;
import com.solvadex.services.exchange.DataExchangeJob;
import com.solvadex.services.onAlarmReceiver;
import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.elravo.StatisticHelper;

/***
 * Основная служба для синхронизации данных с сервером.
 * Запускается по расписанию каждые полчаса.
 */
@SuppressWarnings("deprecation")
public class GetDataFromServer extends WakefulIntentService {
	private final static String TAG = "StatEvent.Wakeful";
	
	public GetDataFromServer() {
		super("GetDataFromServer");
	}
	public static void scheduleAlarm(Context c, boolean enable) {
        AlarmManager mgr = (AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
        
        // Same receiver, request code 1 and intent on every call, so cancel removes the alarm from
        // an earlier call before a new one is set.
        Intent i = new Intent(c.getApplicationContext(), onAlarmReceiver.class);
        i.putExtra("wakeful", GetDataFromServer.class.getSimpleName());
        
        PendingIntent pi = PendingIntent.getBroadcast(c, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

        mgr.cancel(pi);

        if (enable) {
            long firsttime=SystemClock.elapsedRealtime();
            
            // The first run comes 5 minutes (300,000 ms) after scheduling, measured on the
            // elapsed-realtime clock, which counts time asleep and wakes the device.
            firsttime += 5*60*1000L;
            mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firsttime, 
            		AlarmManager.INTERVAL_HALF_HOUR, //30 min
                    pi);
        }
        SharedPreferences prefs = c.getSharedPreferences("services_status", Context.MODE_PRIVATE);
        Boolean saved_enabled = prefs.getBoolean("GetDataFromServer", false);
        // The flag is written only when it changes. A missing key reads as false, so disabling
        // before the alarm was ever enabled writes nothing.
        if (saved_enabled != enable) {
        	SharedPreferences.Editor editor = prefs.edit();
        	editor.putBoolean("GetDataFromServer", enable);
        	editor.commit();
        }
        
    }
	
	@Override
	protected void doWakefulWork(Intent intent) {
		try {
			// The tick is recorded before any exchange work, so RecoveryShedule sees this run as
			// recent even if the exchange then throws.
			RecoveryShedule.recordTick(getApplicationContext());
			
			DataExchangeJob.start(GetDataFromServer.this, false, false); 
		    DataExchangeJob.notifications = (new Notifications(GetDataFromServer.this, false, false)).templates;
	        DataExchangeJob.priceList = PriceList.getInstance();
	        DataExchangeJob.priceList.restore(GetDataFromServer.this);
	        DataExchangeJob.constants = new ServerConstants();	        
	        DataExchangeJob.constants.restore(GetDataFromServer.this);
	        // The batch size comes from the restored constants, so constants.restore must run
	        // before this line.
	        StatisticHelper.onStart(getApplicationContext(), ((ClientSettingsBuilder) DataExchangeJob.constants.builder).getBatchSize());
	        DataExchangeJob.statistics = StatisticHelper.events;
	        DataExchangeJob.getInstance().run();
	        
	        DataExchangeJob.stop(GetDataFromServer.this);
		    
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
