package com.elravo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solvadex.game.TextConstants;
import com.solvadex.game.data.GameState;

/**
 * The Twitter sign-in activity (started for result with request code 1). This build has no Twitter
 * client, so the sign-in cannot happen: the player is told he is not connected, the pending share
 * is dropped and the activity ends cancelled, which leaves RunGame.twitter unset.
 */
public class TwitterLogin extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameState.pendingTwitterShare = false;
		Toast.makeText(this, TextConstants.getNoNetworkText(), Toast.LENGTH_LONG).show();
		setResult(RESULT_CANCELED);
		finish();
	}
}
