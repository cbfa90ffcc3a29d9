/*
 * Click handler that opens the system Wi-Fi settings screen from the Run activity through
 * Settings.ACTION_WIFI_SETTINGS.
 */
package com.solvadex.game;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenWifiSettingsListener implements View.OnClickListener {

    final Run activity;
    
    OpenWifiSettingsListener(Run activity) {
        this.activity = activity;
    }    
    
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
