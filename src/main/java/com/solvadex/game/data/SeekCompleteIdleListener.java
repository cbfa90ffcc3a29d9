/*
 * Finishes a seek by leaving the wrapper Prepared and not playing, so the player waits at its new
 * position.
 */
package com.solvadex.game.data;

import android.media.MediaPlayer;

final class SeekCompleteIdleListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        MediaPlayerWrapper mr = (MediaPlayerWrapper) MediaPlayerWrapper.playersByPlayerHash.get(mp.hashCode());

        mr.state = PlayerState.Prepared;
        mr.playing = false;
    }
}
