/*
 * Marks a player's wrapper as PlaybackCompleted once playback ends, clearing its playing flag and
 * resetting lastUsed to 0.
 */
package com.solvadex.game.data;

import android.media.MediaPlayer;

final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        MediaPlayerWrapper mr = (MediaPlayerWrapper) MediaPlayerWrapper.playersByPlayerHash.get(mp.hashCode());

        mr.state = PlayerState.PlaybackCompleted;
        mr.playing = false;
        mr.lastUsed = 0L;
    }
}
