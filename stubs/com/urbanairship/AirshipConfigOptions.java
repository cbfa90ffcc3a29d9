// Stand-in for com.urbanairship.AirshipConfigOptions of the old Urban Airship push SDK (not on Maven Central).
package com.urbanairship;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Options read from the asset airshipconfig.properties; a missing file leaves the defaults. */
public class AirshipConfigOptions {
    public boolean inProduction;

    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        AirshipConfigOptions options = new AirshipConfigOptions();
        Properties properties = new Properties();
        try (InputStream in = context.getResources().getAssets().open("airshipconfig.properties")) {
            properties.load(in);
            // Only inProduction is read here, whereas the SDK's options also take the app keys it
            // reads from the same file.
            options.inProduction = Boolean.parseBoolean(properties.getProperty("inProduction", "false").trim());
        } catch (IOException e) {
            Logger.error("airshipconfig.properties not found: " + e.getMessage());
        }
        return options;
    }
}
