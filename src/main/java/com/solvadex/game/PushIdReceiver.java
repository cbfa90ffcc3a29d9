/*
 * On each broadcast, reads the push APID and records it in the game's status field when it is set
 * and differs from the stored value. It then sets the push alias to the user's compact generated
 * UDID.
 */
package com.solvadex.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;

class PushIdReceiver extends BroadcastReceiver {

    PushIdReceiver(RunGame parent) {
        game = parent;
    }

    final RunGame game;

    @Override
    public void onReceive(final Context context, final Intent intent) {
            String pushId = PushManager.shared().getAPID();
            // A disabled push service and a missing APID both map to "not set", which is never
            // stored, so status keeps its last real value.
            if (!PushManager.shared().getPreferences().isPushEnabled() || (pushId == null)) {
                pushId = "not set";
            }

            // A change to a real APID updates status and sets the alias to the compact
            // generated UDID.
            if (!pushId.equals(game.status)) {
                if (!pushId.equals("not set")) {
                    game.status = pushId;
                    String alias = RunGame.userInfo.getCompactGeneratedUDID();
                    PushManager.shared().setAlias(alias);
                }
            }
    }
}
