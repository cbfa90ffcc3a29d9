/*
 * Error handler for the replacement video started by VideoTouchListener. It restores the game's
 * root layout, releases a non-null player and plays the fallback music.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

import com.solvadex.game.data.mSoundTrack;

class VideoFallbackErrorListener implements MediaPlayer.OnErrorListener {

     VideoFallbackErrorListener(VideoTouchListener parent) {
        owner = parent;
    }

    final VideoTouchListener owner;
    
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
