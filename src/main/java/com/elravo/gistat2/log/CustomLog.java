/*
 * Static logging facade: d, e, i and wtf each pass their tag and message, with a fixed level
 * number, to one shared listener, and messages are dropped while no listener is set.
 */
package com.elravo.gistat2.log;

public class CustomLog {
	public static final int LL_WTF = 1;
	public static final int LL_ERROR = 2;
	public static final int LL_DEBUG = 3;
	public static final int LL_INFO = 4;
	/**
	 * Shared by all callers; setLogListener replaces it for every later message, and null turns
	 * logging off.
	 */
	static CustomLogListener logListener;

	public static void d(String tag, String msg) {
		log(LL_DEBUG, tag, msg);
	}

	public static void e(String tag, String msg) {
		log(LL_ERROR, tag, msg);
	}
	
	public static void i(String tag, String msg) {
		log(LL_INFO, tag, msg);
	}

	public static void wtf(String tag, String msg) {
		log(LL_WTF, tag, msg);
	}
	
	private static void log(int logLevel, String tag, String msg) {
		if(logListener != null) {
			logListener.log(logLevel, tag, msg);
		}
	}

	public static void setLogListener(CustomLogListener listener) {
		logListener = listener;
	}

}
