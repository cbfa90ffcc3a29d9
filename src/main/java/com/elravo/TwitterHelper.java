/*
 * Sends tweets through the static client in RunGame.twitter. A screenshot asked for while there is
 * no client is parked in the two static fields and flagged in GameState, and then TwitterLogin is
 * started for request code 1. onLoginResult reads and clears that parked state before it checks
 * the result, so a failed sign-in drops the tweet and only shows a toast. A successful sign-in
 * creates the client, marks the player as signed in and replays either the parked screenshot or
 * the share window's button.
 */
package com.elravo;

import android.app.Activity;
import android.content.Intent;

import com.elravo.gistat2.GIStat;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

import java.io.File;

import standin.TwitterClient;

/**
 * Tweets of the game, through the Twitter client of the signed-in player (RunGame.twitter, set once
 * TwitterLogin has signed him in): the share window's tweet, the screenshot and the automatic
 * tweets of a player who chose Twitter (GameState.twlogin). A share asked for while signed out
 * (GameState.pendingTwitterShare) waits for the sign-in and goes out once the player is in; a
 * sign-in that fails tells him he is not signed in.
 */
public class TwitterHelper {
    /** The screenshot tweet that waits for the sign-in: its text and picture; null for the share window's. */
    private static String waitingText, waitingPath;

    /** Hands a tweet to the player's client; reason names the kind of post for the statistics. */
    private static void tweet(String text, File picture, String reason) {
        ((TwitterClient) RunGame.twitter).updateStatus(text, picture);
        // The post is counted only after updateStatus returns; if updateStatus throws, nothing is
        // counted.
        StatisticHelper.socialNetworkPostEvent(GIStat.SN_TWITTER, reason);
    }

    /** An automatic tweet for the given reason (level, quest, building ...), or the share window's. */
    public static void sendTweet(String text, String reason) {
        // Both conditions must hold, and unlike sendTweetScreen nothing is queued otherwise: a
        // player who has not chosen Twitter, or has no client, gets no automatic tweet.
        if (GameState.twlogin && RunGame.twitter != null) {
            tweet(text, null, reason);
        }
    }

    /** Tweets the screenshot at path; without a client the sign-in starts first. */
    public static void sendTweetScreen(String text, String path) {
        if (RunGame.twitter == null) {
            // Only one screenshot can wait: a second call before the sign-in returns overwrites
            // the first text and path.
            waitingText = text;
            waitingPath = path;
            GameState.pendingTwitterShare = true;
            // Request code 1 is the code onLoginResult documents, so the caller's result handling
            // can route this result there.
            RunGame.getInstance().startActivityForResult(new Intent(RunGame.getInstance(), TwitterLogin.class), 1);
        } else {
            tweet(text, new File(path), "screenshot");
        }
    }

    /** TwitterLogin's result (request code 1): the player's client and the share that waited for it, or neither. */
    public static void onLoginResult(int resultCode) {
        // The state is copied and cleared before the result check, so a cancelled sign-in cannot
        // leave an old share to fire after a later successful one.
        boolean share = GameState.pendingTwitterShare;
        String text = waitingText, path = waitingPath;
        GameState.pendingTwitterShare = false;
        waitingText = waitingPath = null;
        if (resultCode != Activity.RESULT_OK) {
            RunGame.showToast(TextConstants.getNotLoggedInMessage());
            return;
        }
        RunGame.twitter = new TwitterClient();
        GameState.twlogin = true; // signed in, the player has chosen the network (the offer's tumbler shows it)
        StatisticHelper.socialNetworkConnectEvent(GIStat.SN_TWITTER);
        if (path != null) {
            // With the client now set, this call takes the else branch and posts at once instead
            // of starting a second sign-in.
            sendTweetScreen(text, path);
        } else if (share) {
            // the share window's button again, now that the player is in
            WindowManager2.getInstance().getControl("ShowCode").findById("TWButtom").getClickListener().execute();
        }
    }
}
