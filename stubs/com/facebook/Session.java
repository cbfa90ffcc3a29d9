// Stand-in for com.facebook.Session of the Facebook Android SDK 3.x (served only as an AAR): there
// is no Facebook sign-in here, so the active session exists but is never opened.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
    private static final Session activeSession = new Session();

    public static Session getActiveSession() {
        return activeSession;
    }

    /** False: opening a session needs Facebook's login, which is not available. */
    public boolean isOpened() {
        return false;
    }

    /** The access token of an open session; this session is never opened, so it has none. */
    public String getAccessToken() {
        return null;
    }

    /** No login activity is ever started by this session, so no result is its own. */
    public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
