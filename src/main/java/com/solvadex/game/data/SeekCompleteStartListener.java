package com.solvadex.game.data;

import android.media.MediaPlayer;

/**
 * Finishes a seek by starting the player at the sought position, moving the wrapper from Prepared
 * to Started and setting its playing flag.
 */
final class SeekCompleteStartListener implements MediaPlayer.OnSeekCompleteListener {
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        MediaPlayerWrapper mr = (MediaPlayerWrapper) MediaPlayerWrapper.playersByPlayerHash.get(mp.hashCode());

        mr.state = PlayerState.Prepared;
        mp.start();
        mr.state = PlayerState.Started;
        mr.playing = true;
    }
}
