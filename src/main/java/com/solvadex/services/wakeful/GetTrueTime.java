/*
 * Builds a new TrueTime on every run, kept in a field only for that run, and requests an NTP sync
 * only while its synced flag is false.
 */
package com.solvadex.services.wakeful;

import android.content.Intent;

import com.solvadex.services.TrueTime;
import com.commonsware.cwac.wakeful.WakefulIntentService;

/*
 * Синхронизирует время, если оно ещё не синхронизировано.
 */

public class GetTrueTime extends WakefulIntentService {

	public GetTrueTime() {
		super("GetTrueTime");
	}



	private TrueTime trueTime;
	
	@Override
	protected void doWakefulWork(Intent intent) {
		trueTime = new TrueTime(this);
		
		if (!trueTime.synced) {
			trueTime.syncWithNtp();
		}
	}

}
