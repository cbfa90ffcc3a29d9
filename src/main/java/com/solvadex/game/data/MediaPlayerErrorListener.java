package com.solvadex.game.data;

import android.media.MediaPlayer;

final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only a dead media server triggers recovery and is reported as handled; other errors
        // return false, so the completion callback still runs.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED){

            MediaPlayerWrapper mr = (MediaPlayerWrapper) MediaPlayerWrapper.playersByPlayerHash.get(mp.hashCode());

            mr.state = PlayerState.Error;
            mr.playing = false;

            // try to recover the player
            try {
                mr.prepare();
            } catch (Exception e) {
                // Keep the first failure time only.
                if (!MediaPlayerWrapper.failedAt.containsKey(mr)) {
                    MediaPlayerWrapper.failedAt.put(mr, System.currentTimeMillis());
                }
            }
            return true;
        }
        return false;
    }
}
