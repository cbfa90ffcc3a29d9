/*
 * Chains a second video after the intro. When the first playback completes, it swaps the game's
 * content to the video layout, points the VideoView at the packaged raw video and attaches error,
 * touch, prepared and completion listeners, then starts playback. Each listener receives this
 * object so it can reach the game.
 */
package com.solvadex.game;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.solvadex.game.data.mSoundTrack;

class IntroVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    IntroVideoCompletionListener(RunGame parent) {
        game = parent;
    }

    final RunGame game;

    @Override
    public void onCompletion(MediaPlayer mp) {
        game.setContentView(R.layout.video);

        VideoView videoView = (VideoView) game.findViewById(R.id.videoview);
        videoView.setVideoURI(Uri.parse("android.resource://" + RunGame.getInstance().getPackageName() + "/" + R.raw.video));
        videoView.setClickable(true);
        videoView.setOnErrorListener(new IntroVideoErrorListener(this));
        videoView.setOnTouchListener(new IntroVideoTouchListener(this));
        videoView.setOnPreparedListener(new IntroVideoPreparedListener(this));
        videoView.setOnCompletionListener(new SoundTrackCompletionListener(this));

        // If start throws, the fallback music plays.
        try {
            videoView.start();
        } catch (Exception e) {
                mSoundTrack.playSound("magic_forest");
        }
    }
}
