/*
 * Replays an Intent stored under the "PRIntent" extra by handing it to a newly created
 * GCMPushReceiver, together with the application context, inside the wakeful service.
 */
package com.solvadex.services.wakeful;

import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.urbanairship.push.GCMPushReceiver;

public class PackageReplaced  extends WakefulIntentService {

	public PackageReplaced() {
		super("PackageReplaced");
	}



	
	@Override
	protected void doWakefulWork(Intent intent) {
	
		GCMPushReceiver receiver = new GCMPushReceiver();
		Intent i = (Intent)intent.getExtras().get("PRIntent");
		receiver.onReceive(getApplicationContext(), i);

	}

}
