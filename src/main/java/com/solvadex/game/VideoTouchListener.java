/*
 * Touch handler for a playing video. A touch during playback stops that video and plays the
 * packaged raw video in the video layout instead. The new VideoView gets its own error,
 * skip-touch, prepared and completion listeners, each given this object so they can reach the game
 * and restore its root layout. Touches when nothing is playing do nothing.
 */
package com.solvadex.game;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.solvadex.game.data.mSoundTrack;

class VideoTouchListener implements View.OnTouchListener {

    VideoTouchListener(RunGame parent) {
        this.game = parent;
    }

    final RunGame game;
    @Override
    public boolean onTouch(View v, MotionEvent event) {

                 if(((VideoView) v).isPlaying()){
                     ((VideoView) v).suspend();
                     ((VideoView) v).stopPlayback();

                     game.setContentView(R.layout.video);

                     VideoView videoView = (VideoView) game.findViewById(R.id.videoview);
                     videoView.setVideoURI(Uri.parse("android.resource://" + RunGame.getInstance().getPackageName() + "/" + R.raw.video));
                     videoView.setClickable(true);
                     // The new listeners are attached before start, so errors, preparation and
                     // completion of the new video all reach them.
                     videoView.setOnErrorListener(new VideoFallbackErrorListener(this));
                     videoView.setOnTouchListener(new VideoSkipTouchListener(this));
                     videoView.setOnPreparedListener(new VideoPreparedListener(this));
                     videoView.setOnCompletionListener(new VideoCompletionListener(this));

                     // If start throws, fall back to the music, as the other listeners do.
                     try {
                         videoView.start();
                     } catch (Exception e) {
                             mSoundTrack.playSound("magic_forest");
                     }
                 }

                // Returning false leaves the touch unconsumed for any other handlers.
                return false;
             }
}
