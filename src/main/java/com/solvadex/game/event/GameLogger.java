/*
 * Keeps the application context and the enabled and paused flags. Every logging method has an
 * empty body, so calls only change these flags through pause and resume.
 */
package com.solvadex.game.event;

import android.content.Context;

public class GameLogger {
	private static Context appContext = null;

	private static boolean enabled = false;
	private static boolean paused = false;


	public GameLogger(Context context) {
		appContext = context;

	}

	public static void reset() {

	}

	/**
	 * The count argument is not used.
	 */
	public static void pause(int count) {
		enabled = false;
		paused = true;
	}

	public static void resume() {
		enabled = true;
		paused = false;
	}


	public static void logValue(int tag, float value) {
	}


	public static void logTiming(int tag, float value) {

	}


	public static void logMessage(String message) {
	}


	public static void logWarning(String message) {

	}


	public static void flush() {
	}

	public static void close() {
	}
}
