/*
 * Receives broadcasts for RunGame and checks whether the intent's action is the
 * location-service-bound action built by UALocationManager.getLocationIntentAction.
 */
package com.solvadex.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.location.UALocationManager;

class LocationServiceReceiver extends BroadcastReceiver {

    LocationServiceReceiver(RunGame parent) {
        game = parent;
    }

    final RunGame game;

    @Override
    public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // equals is called on the built action string, so a null intent action simply does not
            // match.
            if (UALocationManager.getLocationIntentAction(
                    ".urbanairship.location.LOCATION_SERVICE_BOUND").equals(action)) {
            }
        }
}
