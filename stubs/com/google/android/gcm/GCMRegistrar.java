// Stand-in for com.google.android.gcm.GCMRegistrar of Google's gcm-client library (not on Maven
// Central): keeps the registration id and the "registered on server" flag in the library's
// preferences file.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {
    static final String PREFERENCES = "com.google.android.gcm";
    static final String PROPERTY_REG_ID = "regId";
    static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Unlike the library, no check of the app's version clears a stored id after an update.
     */
    public static String getRegistrationId(Context context) {
        return getGCMPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    static void setRegistrationId(Context context, String regId) {
        getGCMPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        getGCMPreferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
    }
}
