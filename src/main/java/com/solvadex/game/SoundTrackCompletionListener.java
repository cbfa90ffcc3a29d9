/*
 * Attached to the player of the second intro video. It reaches the game activity and its root
 * layout through the IntroVideoCompletionListener that created it.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

import com.solvadex.game.data.mSoundTrack;

/**
 * End of the second intro video: back to the game view and its music.
 */
class SoundTrackCompletionListener implements MediaPlayer.OnCompletionListener {
    SoundTrackCompletionListener(IntroVideoCompletionListener parent) {
        owner = parent;
    }

    final IntroVideoCompletionListener owner;

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.game.setContentView(owner.game.rootLayout);
        // Release failures are swallowed so that the music below still starts.
        try {
            mp.release();
        } catch (Exception ignored) {
        }
        // Music starts only after the root view is back, so it plays over the game and not over
        // the video.
        mSoundTrack.playSound("magic_forest");
    }
}
