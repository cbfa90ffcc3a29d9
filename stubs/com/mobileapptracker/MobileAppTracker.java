// Stand-in for com.mobileapptracker.MobileAppTracker of the MobileAppTracker SDK (not on Maven
// Central): logs tracked actions locally; nothing is sent.
package com.mobileapptracker;

import android.util.Log;

public class MobileAppTracker {
    public void trackAction(String eventName) {
        Log.i("MobileAppTracker", "action " + eventName);
    }
}
