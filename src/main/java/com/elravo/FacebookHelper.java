package com.elravo;

import com.facebook.Session;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.data.GameState;

/**
 * Facebook sharing of the game. This build has no Facebook login or Graph API (the Facebook
 * session is a stand-in that never opens), so no story reaches Facebook: a share the player asks
 * for tells him he is not connected, and the automatic stories (level up, quests, buildings) are
 * only posted for a player who chose Facebook and is signed in.
 */
public class FacebookHelper {

	private static boolean isConnected() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/** Tells the player that the story cannot go out. */
	private static void notConnected() {
		RunGame.showToast(TextConstants.getNoNetworkText());
	}

	/** An automatic story: action on an object of objectType, with its title, picture and text. */
	public static void sendFb(String action, String objectType, String title, String imageUrl, String description) {
		if (GameState.fblogin && isConnected()) {
			notConnected();
		}
	}

	/** The share the player asked for from the share window. */
	public static void publishStory(String name, String caption, String description, String link, String picture) {
		notConnected();
	}

	/** Signs the player in to Facebook; without a Facebook login the pending share is dropped. */
	public static void onClickLogin() {
		if (!isConnected()) {
			GameState.pendingFacebookShare = false;
			notConnected();
		}
	}

	/** Shares the screenshot saved last (GameState.lastDestination), signing in first. */
	public static void sendFbScreen() {
		if (!isConnected()) onClickLogin();
		else notConnected();
	}
}
