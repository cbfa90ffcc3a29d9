/*
 * When media is prepared, dismisses RunGame's static loading dialog if one is present and clears
 * it, so each dialog is dismissed at most once.
 */
package com.solvadex.game;

import android.media.MediaPlayer;

class PreparedDismissListener implements MediaPlayer.OnPreparedListener {

    PreparedDismissListener(RunGame parent) {
        game = parent;
    }

    final RunGame game;
    @Override
    public void onPrepared(MediaPlayer mp) {
        if(RunGame.loadingDialog!=null){
            RunGame.loadingDialog.dismiss();
            RunGame.loadingDialog = null;
        }
    }
}
