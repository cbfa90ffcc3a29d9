/*
 * Playback error handler for RunGame: restores the root layout, releases a non-null player while
 * ignoring release failures, and starts the fallback music.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

import com.solvadex.game.data.mSoundTrack;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    VideoErrorListener(RunGame parent) {
        game = parent;
    }

    final RunGame game;
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        game.setContentView(game.rootLayout);
        if(mp!=null){
            try {
                mp.release();
            } catch (Exception ignored) {
            }

        }
        mSoundTrack.playSound("magic_forest");
        // Returning true reports the error to the player as handled.
        return true;
    }
}
