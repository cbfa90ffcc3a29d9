/*
 * Runs a purchase sync off the UI thread. It skips the sync while the shared running flag holds a
 * prior success, unless forced, and can repost the PurchaseSync instance on the game handler 90
 * seconds later.
 */
package com.solvadex.game.event;

import android.os.AsyncTask;

import com.solvadex.game.RunGame;

class RefreshTask extends AsyncTask<Boolean, Void, Boolean>{
    final PurchaseSync owner;
    RefreshTask(PurchaseSync base){
        owner = base;
    }
    @Override
    protected Boolean doInBackground(Boolean... params) {
        boolean result;
        // Missing parameters default to an unforced sync with no repost.
        boolean noDelay = params.length>0 && params[0];
        boolean runSync = params.length>1 ? params[1] : false;
        // skip when already synced, unless forced
        if (noDelay || !PurchaseSync.running.get()) {
            result = PurchaseSync.syncPurchases();
            PurchaseSync.running.set(result);
            if (runSync)
                RunGame.getInstance().handler.postDelayed(PurchaseSync.getInstance(), 90000L);
        } else {
            result = true;
        }
        return result;
    }
}
