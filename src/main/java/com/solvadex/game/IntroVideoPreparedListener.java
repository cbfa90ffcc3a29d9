/*
 * Once the chained video is prepared, dismisses RunGame's static loading dialog if one is set and
 * clears the reference, so a later call does nothing.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

class IntroVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    IntroVideoPreparedListener(IntroVideoCompletionListener parent) {
        owner = parent;
    }

    final IntroVideoCompletionListener owner;

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(RunGame.loadingDialog!=null){
            RunGame.loadingDialog.dismiss();
            RunGame.loadingDialog = null;
        }
    }
}
