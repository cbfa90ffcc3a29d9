/*
 * When a support id is known, queues wakeful background work for ReferrerPromo asking it to check
 * for awards. The intent carries the id and a result receiver bound to RunGame's handler, so the
 * reply arrives on that handler.
 */
package com.solvadex.game;

import android.content.Intent;

import com.solvadex.services.wakeful.ReferrerPromo;
import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.elravo.StatisticHelper;

class ReferrerPromoRunnable implements Runnable {

    ReferrerPromoRunnable(GlRenderer parent) {
        renderer = parent;
    }

    final GlRenderer renderer;
    @Override
    public void run() {
        // A support id of "?" is treated as unknown, and nothing is sent.
        if (!StatisticHelper.Vars.supportId.equals("?")) {
            Intent intent = new Intent();
            intent.setClass(GlRenderer.context.getApplicationContext(), ReferrerPromo.class);
            // The request type is sent as its numeric Id, which is 2 for CheckForAwards.
            intent.putExtra("a", RequestType.CheckForAwards.Id);
            intent.putExtra("referrerId", StatisticHelper.Vars.supportId);
            intent.putExtra("rr", new ReferrerPromoResultReceiver(RunGame.getInstance().handler));
            WakefulIntentService.sendWakefulWork(GlRenderer.context, intent);
        }
    }
}
