// Stand-in for com.urbanairship.push.PushManager of the old Urban Airship push SDK (not on Maven
// Central). Keeps what the app sets (preferences, notification builder, intent receiver, tags,
// alias) and delivers nothing: no Urban Airship server registers the device, so the APID stays null.
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    public static final String ACTION_NOTIFICATION_OPENED_PROXY = "com.urbanairship.push.NOTIFICATION_OPENED_PROXY";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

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

    public String getAlias() {
        return alias;
    }

    public String getAPID() {
        return apid;
    }
}
