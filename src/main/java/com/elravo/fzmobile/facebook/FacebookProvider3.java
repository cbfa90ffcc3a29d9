/*
 * Stores the activity and callback from authorize and reports through finish. finish clears the
 * callback before calling it, so each authorize reports at most once. onActivityResult finishes
 * only when there is a stored activity and the active session accepts the result.
 */
package com.elravo.fzmobile.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;

/**
 * FacebookProvider on the Facebook SDK 3 session. Only an open active session authorizes; the
 * session of this build has no login, so authorize reports an error and there is no access token.
 */
public class FacebookProvider3 implements FacebookProvider {
	private Activity activity;
	private FacebookCallback callback;

	public void authorize(Activity activity, String[] permissions, FacebookCallback callback) {
		this.activity = activity;
		this.callback = callback;
		// finish runs at once, so a session that is already open with a token succeeds
		// immediately.
		finish();
	}

	public String getAccessToken() {
		Session session = Session.getActiveSession();
		return session == null ? null : session.getAccessToken();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (activity != null && session != null && session.onActivityResult(activity, requestCode, resultCode, data)) {
			finish();
		}
	}

	private void finish() {
		Session session = Session.getActiveSession();
		FacebookCallback c = callback;
		// Cleared before the call, so a later onActivityResult with no authorize pending calls
		// nothing.
		callback = null;
		if (c == null) return;
		// Success needs an open session and a non-null token; any other state reports onError.
		if (session != null && session.isOpened() && getAccessToken() != null) c.onSuccess();
		else c.onError();
	}
}
