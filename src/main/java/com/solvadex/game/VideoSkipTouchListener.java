/*
 * Lets a touch skip the replacement video: while it plays, the video is suspended and stopped, the
 * game's root layout returns and the fallback music starts.
 */
package com.solvadex.game;

import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.solvadex.game.data.mSoundTrack;

class VideoSkipTouchListener implements View.OnTouchListener {

    VideoSkipTouchListener(VideoTouchListener parent) {
        origin = parent;
    }

    final VideoTouchListener origin;
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (((VideoView) v).isPlaying()) {
            ((VideoView) v).suspend();
            ((VideoView) v).stopPlayback();
            origin.game.setContentView(origin.game.rootLayout);
            mSoundTrack.playSound("magic_forest");
        }

        // Returns false, so the touch is not consumed; touches after playback has ended change
        // nothing.
        return false;
    }
}
