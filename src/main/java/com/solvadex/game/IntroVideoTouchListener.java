/*
 * Lets a touch skip the chained video: if it is still playing, playback is suspended and stopped,
 * the game's root layout is restored and the fallback music starts.
 */
package com.solvadex.game;

import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.solvadex.game.data.mSoundTrack;

class IntroVideoTouchListener implements View.OnTouchListener {

    IntroVideoTouchListener(IntroVideoCompletionListener parent) {
        owner = parent;
    }

    final IntroVideoCompletionListener owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

                 if(((VideoView) v).isPlaying()){
                     ((VideoView) v).suspend();
                     ((VideoView) v).stopPlayback();

                     owner.game.setContentView(owner.game.rootLayout);
                         mSoundTrack.playSound("magic_forest");
                 }

                // Returning false leaves the touch unconsumed; touches after playback has stopped
                // change nothing here.
                return false;
             }
        }
