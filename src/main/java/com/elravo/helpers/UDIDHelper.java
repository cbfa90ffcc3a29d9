/*
 * Reads device identifiers and combines them into one: getCustomUDID joins maker, model, Android
 * id and WLAN MAC and hashes the string with the MD5 helper. A part that cannot be read
 * contributes an empty string, so a hash always comes out.
 */
package com.elravo.helpers;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identifiers of the statistics SDK.
 */
public class UDIDHelper {

	/** The Android id, or "" when there is none. */
	public static String getSystemUDID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** An id made from the device: the MD5 of maker, model, Android id and WLAN MAC. */
	public static String getCustomUDID(Context context) {
		return CommonHelper.getMD5(Build.MANUFACTURER + Build.MODEL + getSystemUDID(context) + getMac(context));
	}

	/** The WLAN MAC address, or "" when it cannot be read. */
	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (RuntimeException e) {
			return "";
		}
	}
}
