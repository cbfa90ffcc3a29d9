// Stand-in for com.urbanairship.push.PushPreferences of the old Urban Airship push SDK (not on Maven Central).
package com.urbanairship.push;

/** The push settings the app sets, kept for the process. */
public class PushPreferences {
    private boolean pushEnabled;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;
    String gcmId;

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }
}
