/*
 * Completion callback that clears the shared PurchaseSync running flag, then posts the
 * PurchaseSync instance on the game's handler to run 5000 ms later.
 */
package com.solvadex.game;

import com.solvadex.game.event.PurchaseSync;
import com.solvadex.services.exchange.CompletionListener;

class GameResumeCallback implements CompletionListener {

    final GlRenderer renderer;

    GameResumeCallback(GlRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onComplete() {
        PurchaseSync.running.set(false);
        RunGame.getInstance().handler.postDelayed(PurchaseSync.getInstance(), 5000L);
    }
}
