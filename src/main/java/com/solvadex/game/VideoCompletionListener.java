/*
 * When the replacement video finishes, returns the game to its root layout, releases the player
 * and starts the fallback music.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

import com.solvadex.game.data.mSoundTrack;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    VideoCompletionListener(VideoTouchListener parent) {
        instance = parent;
    }

    final VideoTouchListener instance;

    @Override
    public void onCompletion(MediaPlayer mp) {
        instance.game.setContentView(instance.game.rootLayout);
        try {
            // Any exception from release is ignored, so the music below still starts.
            mp.release();
        } catch (Exception ignored) {
        }
        mSoundTrack.playSound("magic_forest");
    }
}
