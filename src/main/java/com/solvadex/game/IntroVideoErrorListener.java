/*
 * On a playback error of the chained video, restores the game's root layout, releases a non-null
 * player while ignoring release failures, and starts the fallback music.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

import com.solvadex.game.data.mSoundTrack;

class IntroVideoErrorListener implements MediaPlayer.OnErrorListener {

    IntroVideoErrorListener(IntroVideoCompletionListener parent) {
        owner = parent;
    }

    final IntroVideoCompletionListener owner;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        owner.game.setContentView(owner.game.rootLayout);
        if(mp!=null){
            try {
                mp.release();
            } catch (Exception ignored) {
            }

        }
        mSoundTrack.playSound("magic_forest");
        // Returning true tells the VideoView the error is handled, so it does not show its own
        // error dialog.
        return true;
    }
}
