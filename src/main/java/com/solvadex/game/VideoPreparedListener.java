/*
 * When the replacement video is prepared, dismisses RunGame's static loading dialog if it is still
 * set, then clears the reference.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    VideoPreparedListener(VideoTouchListener parent) {
        owner = parent;
    }

    final VideoTouchListener owner;

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(RunGame.loadingDialog!=null){
            RunGame.loadingDialog.dismiss();
            RunGame.loadingDialog = null;
        }
    }
}
