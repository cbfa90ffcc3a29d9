// Stand-in for com.facebook.Session of the Facebook Android SDK 3.x (served only as an AAR). The
// sign-in is Facebook's, which is not here: opening the active session fails, so nobody is signed
// in. Only a test's own call (setTestSignIn) lets the openings that follow it succeed.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

public class Session {
    /** Told of a session's state once its opening has ended. */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /**
     * Never null here, unlike the SDK, where getActiveSession gives null until a session is set.
     */
    private static Session activeSession = new Session();
    private static boolean testSignIn;
    private String accessToken;

    public static Session getActiveSession() {
        return activeSession;
    }

    /** Test hook: whether the player is signed in when a session is opened. */
    public static synchronized void setTestSignIn(boolean signIn) {
        testSignIn = signIn;
    }

    /**
     * Opens a new active session with the player's sign-in. There is no login screen here, so the
     * callback hears at once: opened with a new access token, or closed as the login failed.
     */
    public static synchronized Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        activeSession = new Session();
        if (testSignIn) {
            activeSession.accessToken = UUID.randomUUID().toString();
        }
        callback.call(activeSession, activeSession.isOpened() ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED, null);
        return activeSession;
    }

    public boolean isOpened() {
        return accessToken != null;
    }

    /** The access token of an open session, else null. */
    public String getAccessToken() {
        return accessToken;
    }

    /** No login activity is ever started by this session, so no result is its own. */
    public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
