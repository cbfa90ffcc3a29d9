/*
 * Holds process-wide settings as plain public statics that any code may overwrite. The initial
 * values here stay in use until something changes them.
 */
package com.solvadex.services;

/**
 * Process-wide service settings. locale is the game's content locale (RunApllication switches it
 * to ru_RU for a Russian device); language is its language part.
 */
public class ServiceConstants {
	public static String locale = "en_US";
	/**
	 * language is a separate field, so changing locale does not update it.
	 */
	public static String language = "en";
	/** Folder under assets/logo/ holding the title picture of the loading screen. */
	public static String logoFolder = "en";
	/** True when the push service runs with its production settings. */
	public static boolean pushProduction = false;
	/** Where TrueTime asks for the time (an SNTP server). */
	public static String ntpHost = "127.0.0.1";
	/**
	 * TrueTime.syncWithNtp sends its UDP request to this port on ntpHost.
	 */
	public static int ntpPort = 10123;
	/** Base URL of the referral server ReferrerPromo talks to. */
	public static String referralServerUrl = "http://127.0.0.1:10180/referral";
	/** Base URL of the game's data server; DataExchangeJob posts each exchange to <url>/<key>. */
	public static String gameServerUrl = "http://127.0.0.1:10080/exchange";
}
