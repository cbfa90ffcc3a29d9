/*
 * Queues a referral-code registration for the ReferrerPromo service, passing the referrer id, this
 * install's support id and a result receiver that delivers the reply on the game's handler;
 * WakefulIntentService holds a wake lock so the work can finish while the device would otherwise
 * sleep.
 */
package com.solvadex.game;

import android.content.Intent;

import com.solvadex.services.wakeful.ReferrerPromo;
import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.elravo.StatisticHelper;

public class ReferralPromoHelper {

	public static void sendReferralRequest(String referrerId) {
		Intent httpIntent = new Intent();

		httpIntent.setClass(RunGame.getInstance().getApplicationContext(), ReferrerPromo.class);

		httpIntent.putExtra("a", RequestType.RegisterReferralCode.Id);
		httpIntent.putExtra("referrerId", referrerId);

		httpIntent.putExtra("referralId", StatisticHelper.Vars.supportId);
		httpIntent.putExtra("rr", new ReferrerPromoResultReceiver(RunGame.getInstance().handler));

		WakefulIntentService.sendWakefulWork(RunGame.getInstance(), httpIntent);		
	}
}
