// Stand-in for com.urbanairship.CoreReceiver of the old Urban Airship push SDK (not on Maven Central).
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;

/** Handles a tap on a push notification: tells the app's intent receiver, which opens the app. */
public class CoreReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PushManager.ACTION_NOTIFICATION_OPENED_PROXY.equals(intent.getAction())) {
            return;
        }
        Class<?> receiver = PushManager.shared().getIntentReceiver();
        if (receiver != null) {
            Intent opened = new Intent(PushManager.ACTION_NOTIFICATION_OPENED);
            opened.setClass(context, receiver);
            opened.putExtras(intent);
            context.sendBroadcast(opened);
        }
    }
}
