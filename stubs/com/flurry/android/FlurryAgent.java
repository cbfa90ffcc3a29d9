// Stand-in for com.flurry.android.FlurryAgent of the Flurry analytics SDK (served only as an AAR):
// keeps the timed events that are open and logs events locally; nothing is sent.
package com.flurry.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
    private static final Map<String, Long> openTimedEvents = new HashMap<String, Long>();

    private FlurryAgent() {
    }

    public static synchronized void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        if (timed) {
            openTimedEvents.put(eventId, System.currentTimeMillis());
        }
        Log.i("FlurryAgent", "event " + eventId + " " + parameters + (timed ? " (timed)" : ""));
    }

    public static synchronized void endTimedEvent(String eventId) {
        Long start = openTimedEvents.remove(eventId);
        if (start != null) {
            Log.i("FlurryAgent", "end " + eventId + " after " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
