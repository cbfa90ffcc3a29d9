package com.elravo;

import android.content.Intent;

import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.data.GameState;

/**
 * Twitter sharing of the game. This build has no Twitter client: TwitterLogin never signs in, so
 * RunGame.twitter stays null and no tweet goes out. Automatic tweets need a signed-in player who
 * chose Twitter; a tweet the player asks for without a client starts the sign-in.
 */
public class TwitterHelper {

	/** A tweet for the given reason (level, quest, building ...). */
	public static void sendTweet(String text, String reason) {
		if (GameState.twlogin && RunGame.twitter != null) {
			// There is no Twitter API here to post with.
			RunGame.showToast(TextConstants.getNoNetworkText());
		}
	}

	/** Tweets the screenshot at path; without a client the sign-in starts first. */
	public static void sendTweetScreen(String text, String path) {
		if (RunGame.twitter == null) {
			GameState.pendingTwitterShare = true;
			RunGame.getInstance().startActivityForResult(new Intent(RunGame.getInstance(), TwitterLogin.class), 1);
		} else {
			RunGame.showToast(TextConstants.getNoNetworkText());
		}
	}
}
