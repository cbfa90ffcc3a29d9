// Stand-in for com.urbanairship.push.PushManager of the old Urban Airship push SDK (not on Maven
// Central). Keeps what the app sets (preferences, notification builder, intent receiver, tags,
// alias) and delivers nothing. Enabling push registers the device as the SDK does: it gets an id
// (APID) made on this device, kept in the app's preferences, and the registration-finished broadcast
// goes out (sticky, so a receiver registered later hears it too).
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    public static final String ACTION_NOTIFICATION_OPENED_PROXY = "com.urbanairship.push.NOTIFICATION_OPENED_PROXY";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
    public static final String ACTION_REGISTRATION_FINISHED = "com.urbanairship.push.REGISTRATION_FINISHED";

    private static final PushManager instance = new PushManager();

    private final PushPreferences preferences = new PushPreferences();
    private CustomPushNotificationBuilder notificationBuilder;
    private Class<?> intentReceiver;
    private Set<String> tags = new HashSet<String>();
    private String alias;
    private String apid;

    public static PushManager shared() {
        return instance;
    }

    public static void enablePush() {
        instance.preferences.setPushEnabled(true);
        Context context = UAirship.getApplicationContext();
        SharedPreferences stored = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
        instance.apid = stored.getString("apid", null);
        if (instance.apid == null) {
            instance.apid = UUID.randomUUID().toString();
            stored.edit().putString("apid", instance.apid).apply();
        }
        context.sendStickyBroadcast(new Intent(ACTION_REGISTRATION_FINISHED).setPackage(context.getPackageName()));
    }

    public PushPreferences getPreferences() {
        return preferences;
    }

    public void setNotificationBuilder(CustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    public void setIntentReceiver(Class<?> receiver) {
        intentReceiver = receiver;
    }

    public Class<?> getIntentReceiver() {
        return intentReceiver;
    }

    public void setTags(Set<String> newTags) {
        tags = new HashSet<String>(newTags);
    }

    public Set<String> getTags() {
        return new HashSet<String>(tags);
    }

    public void setAlias(String newAlias) {
        alias = newAlias;
    }

    public String getAPID() {
        return apid;
    }
}
