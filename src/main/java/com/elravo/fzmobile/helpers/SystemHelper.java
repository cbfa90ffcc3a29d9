/*
 * Static helpers read the device's model, OS release, default locale and MAC address, and
 * getUniqueDeviceId falls back to a stored random UUID. The sleep restores the interrupt flag
 * instead of throwing, so callers can test for interruption after it returns.
 */
package com.elravo.fzmobile.helpers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.elravo.helpers.UDIDHelper;

import java.util.Locale;
import java.util.UUID;

/**
 * Device and system values sent at login, and a sleep that needs no try block.
 */
public class SystemHelper {
	private static final String UDID_KEY = "udid";

	/**
	 * Sleeps; an interrupt ends the sleep early and stays set on the thread.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Setting the flag again lets loops that check isInterrupted, such as FzService's
			// login loop, see the interrupt and stop.
			Thread.currentThread().interrupt();
		}
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getLocale() {
		// Example: "en_US" here, against "en" from getLanguage.
		return Locale.getDefault().toString();
	}

	/**
	 * The WLAN MAC address, or "" when there is none to read.
	 */
	public static String getMac(Context context) {
		return UDIDHelper.getMac(context);
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The Android id; without one, a random id made once and kept in the properties.
	 */
	public static String getUniqueDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null or empty Android id falls through to the stored fallback id.
		if (id != null && id.length() > 0) return id;
		id = IoHelper.getProperty(context, UDID_KEY, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// Stored under "udid", so later calls return the same UUID as long as the Android id
			// stays empty.
			IoHelper.setProperty(context, UDID_KEY, id);
		}
		return id;
	}
}
