/*
 * Runs when a player finishes preparing: finds its wrapper by the player's hash in the shared map,
 * marks it Prepared, caches the duration and reapplies the wrapper's looping and volume settings
 * to the player.
 */
package com.solvadex.game.data;

import android.media.MediaPlayer;

final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        MediaPlayerWrapper mr = (MediaPlayerWrapper) MediaPlayerWrapper.playersByPlayerHash.get(mp.hashCode());

        mr.state = PlayerState.Prepared;
        mr.duration = new Integer(mp.getDuration());
        mr.playing = false;
        mp.setLooping(mr.looping);
        mp.setVolume(mr.leftVolume, mr.rightVolume);

        // With a saved position the player seeks there, and resumePending picks which
        // seek-complete listener runs afterwards; the completion listener is attached whether or
        // not a seek happens.
        if (null != mr.savedPosition) {
            if (mr.resumePending) {
                mp.setOnSeekCompleteListener(MediaPlayerWrapper.seekListener);
            } else {
                mp.setOnSeekCompleteListener(MediaPlayerWrapper.stopSeekListener);
            }
            mp.seekTo(mr.savedPosition.intValue());
        }
        mp.setOnCompletionListener(MediaPlayerWrapper.completionListener);
    }
}
