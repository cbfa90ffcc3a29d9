/*
 * Bound service that hands clients a Messenger and schedules the game's local push notifications
 * when it is created. Incoming messages go to a ServiceMessageHandler built with this service, and
 * the class declares public MSG_ codes.
 */
package com.solvadex.game;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.solvadex.services.Notifications;
import com.solvadex.services.wakeful.ShowLocalPushes;

import java.util.Vector;

public class RunService extends Service 
{
	Vector clients = new Vector();
	/**
	 * onBind returns this messenger's binder, so every bound client reaches the same handler.
	 */
	private final Messenger messenger = new Messenger(new ServiceMessageHandler(this));
	
	static public final int MSG_REGISTER_CLIENT = 1;
	static public final int MSG_UNREGISTER_CLIENT = 2;
	static public final int MSG_SHOW_PUSH = 7; 
	static public final int MSG_STOP = 8;	
	static public final int MSG_PAUSE = 9;
	static public final int MSG_UPDATE = 100;
	static public final int MSG_PROGRESS = 200;
	static public final int MSG_DONE = 300;

	
	public Notifications notifications = null;

	@Override
	public IBinder onBind(Intent intent) 
	{
		return messenger.getBinder();
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// Scheduling runs once per service instance, at creation, not on each bind or start
		// command.
		ShowLocalPushes.scheduleLocalPushes(getApplicationContext(), false, true);
	}
	
	@Override
	public void onDestroy() 
	{		
		super.onDestroy();
	}
	 
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) 
    {
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process just to redeliver start requests.
        return START_NOT_STICKY;
    }
}
