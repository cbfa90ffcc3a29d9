/*
 * Toggles game sound and stores the choice in the "sound" shared preferences.
 */
package com.solvadex.game.UI.clicks;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvadex.game.RunGame;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MediaPlayerWrapper;
import com.solvadex.game.data.mSoundTrack;

public class IOnOffSoundClick implements Click {

	@Override
	public ClickResult execute() {
		SharedPreferences sharedPrefSound = RunGame.getInstance().getSharedPreferences("sound",Context.MODE_PRIVATE);
		SharedPreferences.Editor editorSound;
		// The stored value (true when unset) is read first, so the toggle flips what was last
		// saved rather than the in-memory flag.
		GameState.soundEnabled=sharedPrefSound.getBoolean("sound", true);
		if(GameState.soundEnabled)
		{
			GameState.soundEnabled=false;
			MediaPlayerWrapper.pauseAll();
		}
		else
		{
			GameState.soundEnabled=true;
			MediaPlayerWrapper.resumeAll();
			// Turning sound on also starts the magic_forest track.
			mSoundTrack.playSound("magic_forest");
		}
		editorSound = sharedPrefSound.edit();
		editorSound.putBoolean("sound", GameState.soundEnabled);
		// commit writes synchronously, so the preference is saved before execute returns.
		editorSound.commit();
	 
		return ClickResult.OK;
	}

}
