/*
 * Periodic autosave: once loading progress passes 1000 and the game is ready, it saves with the
 * queue's replaying flag raised, then requeues itself three minutes out.
 */
package com.solvadex.game.event;

import com.solvadex.game.data.GameState;

public class SaveGameStateEvent extends GameEvent {
    public SaveGameStateEvent(long at) {
        super(at);
    }

    @Override
    public void execute() {
        if (GameState.loadingProgress.floatValue() > 1000.0 && GameState.ready) {
            EventQueue.replaying = true;
            try {
                GameState.autoSaveIfNeeded();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This line is reached even when the save throws, so the flag still drops.
            EventQueue.replaying = false;
        }

        // schedule itself again in 3 minutes
        EventQueue.getInstance().enqueue(new SaveGameStateEvent(System.currentTimeMillis() + 180000));
    }
}
