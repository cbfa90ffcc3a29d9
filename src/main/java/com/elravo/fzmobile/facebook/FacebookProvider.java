/*
 * The host activity must forward its onActivityResult here, because an authorize in progress can
 * finish only through that call.
 */
package com.elravo.fzmobile.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Facebook sign-in as the FunZay page asks for it ("fbconnect").
 */
public interface FacebookProvider {
	void authorize(Activity activity, String[] permissions, FacebookCallback callback);

	String getAccessToken();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
