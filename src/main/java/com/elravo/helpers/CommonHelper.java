/*
 * Stateless static helpers: a clock in whole seconds, a day-to-seconds conversion, a connectivity
 * check and an MD5 hex digest.
 */
package com.elravo.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Time, network and hashing helpers of the statistics SDK.
 */
public class CommonHelper {
	static final long SEC_PER_DAY = 24 * 60 * 60;

	/** The current unix time in seconds. */
	public static long getCurrentUnixTime() {
		// Integer division truncates, so 12999 ms gives 12 s.
		return System.currentTimeMillis() / 1000L;
	}

	/** The unix time (seconds) at which the given day (days since the epoch) starts. */
	public static long unixTimeDayToUnixTime(long day) {
		// The multiplication is done in long: day 2 gives 2 * 86400 = 172800.
		return day * SEC_PER_DAY;
	}

	/** True when a network connection is up. */
	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The MD5 of the UTF-8 bytes of text, in lower-case hex. */
	public static String getMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte to 0..255, so -1 prints as ff, and every byte
				// gives two digits, which makes a 32-character result.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// The Java platform must provide both MD5 and UTF-8, so these checked exceptions are
			// wrapped in an unchecked one.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
