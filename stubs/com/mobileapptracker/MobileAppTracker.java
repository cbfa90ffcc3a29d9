// Stand-in for com.mobileapptracker.MobileAppTracker of the MobileAppTracker SDK (not on Maven
// Central): records tracked actions locally; nothing is sent.
package com.mobileapptracker;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobileAppTracker {
    private final List<String> trackedActions = new ArrayList<String>();

    public synchronized void trackAction(String eventName) {
        trackedActions.add(eventName);
        Log.i("MobileAppTracker", "action " + eventName);
    }

    public synchronized List<String> getTrackedActions() {
        return new ArrayList<String>(trackedActions);
    }
}
