// Stand-in for com.urbanairship.UAirship of the old Urban Airship push SDK (not on Maven Central).
// Keeps the application and options; no Urban Airship server is contacted.
package com.urbanairship;

import android.app.Application;

public class UAirship {
    static Application application;
    static AirshipConfigOptions options;

    public static synchronized void takeOff(Application app, AirshipConfigOptions airshipConfigOptions) {
        if (app == null) {
            throw new IllegalArgumentException("Application argument must not be null");
        }
        if (application != null) {
            Logger.error("You can only call UAirship.takeOff once.");
            return;
        }
        application = app;
        // Nothing is started here, whereas the SDK's takeOff also sets up its push and location
        // services from the options.
        options = airshipConfigOptions;
    }

    public static Application getApplicationContext() {
        return application;
    }

    public static String getPackageName() {
        return application == null ? null : application.getPackageName();
    }
}
