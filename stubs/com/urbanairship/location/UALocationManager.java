// Stand-in for com.urbanairship.location.UALocationManager of the old Urban Airship push SDK (not on Maven Central).
package com.urbanairship.location;

import com.urbanairship.UAirship;

public class UALocationManager {
    /** The app's package name followed by the action suffix, e.g. "<pkg>.urbanairship.location.LOCATION_SERVICE_BOUND". */
    public static String getLocationIntentAction(String action) {
        return UAirship.getPackageName() + action;
    }
}
