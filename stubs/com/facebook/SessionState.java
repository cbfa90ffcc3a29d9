// Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x: the states an opening
// of the stand-in Session ends in.
package com.facebook;

/**
 * The SDK has further states, among them OPENING and CLOSED.
 */
public enum SessionState {
    OPENED,
    CLOSED_LOGIN_FAILED
}
