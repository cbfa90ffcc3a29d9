// Stand-in for com.mobileapptracker.Tracker of the MobileAppTracker SDK (not on Maven Central): the
// install-referrer receiver; it keeps the referrer in the SDK's preferences file.
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Tracker extends BroadcastReceiver {
    static final String PREFS_REFERRER = "mat_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            context.getSharedPreferences(PREFS_REFERRER, Context.MODE_PRIVATE).edit().putString("referrer", referrer).commit();
        }
    }
}
