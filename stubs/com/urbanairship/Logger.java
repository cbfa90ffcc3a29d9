// Stand-in for com.urbanairship.Logger of the old Urban Airship push SDK (not on Maven Central).
package com.urbanairship;

import android.util.Log;

/** The push SDK's log; messages below logLevel (an android.util.Log priority) are dropped. */
public class Logger {
    public static int logLevel = Log.INFO;

    static void log(int priority, String message) {
        if (priority >= logLevel) {
            Log.println(priority, "UALib", message);
        }
    }

    public static void info(String message) {
        log(Log.INFO, message);
    }

    public static void error(String message) {
        log(Log.ERROR, message);
    }
}
