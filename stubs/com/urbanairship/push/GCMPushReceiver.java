// Stand-in for com.urbanairship.push.GCMPushReceiver of the old Urban Airship push SDK (not on
// Maven Central). Keeps a GCM registration id; push messages are dropped (nothing is delivered).
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.Logger;

public class GCMPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String id = intent.getStringExtra("registration_id");
            if (id != null) {
                PushManager.shared().getPreferences().gcmId = id;
            }
        } else {
            Logger.info("Push stand-in: dropped " + action);
        }
    }
}
