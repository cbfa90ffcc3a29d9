/*
 * Builds Graph API POST requests on the active Facebook session and fires them asynchronously,
 * logging a statistics event for each one. sendFb, publishStory and sendFbScreen fill a Bundle and
 * hand it to post. sendFbScreen and onClickLogin open the session when it is not open. The static
 * flags GameState.pendingFacebookShare and screenWaiting carry a waiting share across that sign-in
 * until onSignIn reads and clears them.
 */
package com.elravo;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.elravo.gistat2.GIStat;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.solvadex.game.RunGame;
import com.solvadex.game.TextConstants;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Facebook posts of the game, as Graph requests of the player's session: the story the player
 * shares from the share window (on his feed), the screenshot (a photo) and the automatic stories of
 * a player who chose Facebook (GameState.fblogin), which are Open Graph actions on the game's
 * objects. A share asked for while signed out (GameState.pendingFacebookShare) waits for the
 * sign-in and goes out once the player is in; a sign-in that fails tells him he is not signed in.
 */
public class FacebookHelper {
    /** Whether the share that waits for the sign-in is the screenshot (else the share window's story). */
    private static boolean screenWaiting;

    /**
     * Null when no session has been made active yet. Only an opened session counts, so a session
     * that is still opening or is closed is treated as signed out.
     */
    private static boolean isConnected() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    /** Sends a Graph post of the player; place names the kind of post for the statistics. */
    private static void post(String graphPath, Bundle params, String place) {
        // No callback is attached and the response is never read, so the statistics event is
        // logged as soon as the request is queued, whether or not the post later succeeds.
        new Request(Session.getActiveSession(), graphPath, params, HttpMethod.POST).executeAsync();
        StatisticHelper.socialNetworkPostEvent(GIStat.SN_FACEBOOK, place);
    }

    /** An automatic story: action on an object of objectType, with its title, picture and text. */
    public static void sendFb(String action, String objectType, String title, String imageUrl, String description) {
        // Both the player's choice and an open session are required. Otherwise the story is
        // dropped with no sign-in attempt and no message.
        if (GameState.fblogin && isConnected()) {
            Map<String, String> object = new HashMap<String, String>();
            object.put("title", title);
            object.put("image", imageUrl);
            object.put("description", description);
            Bundle params = new Bundle();
            // The Bundle holds a single entry keyed by objectType, whose value is the JSON text of
            // title, image and description. The Graph path is the action itself, and objectType
            // also names the place in the statistics.
            params.putString(objectType, new JSONObject(object).toString());
            post(action, params, objectType);
        }
    }

    /** The story the player shares from the share window, on his feed. */
    public static void publishStory(String name, String caption, String description, String link, String picture) {
        // Unlike sendFb and sendFbScreen, this method makes no session check; post uses whatever
        // Session.getActiveSession() returns.
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("caption", caption);
        params.putString("description", description);
        params.putString("link", link);
        params.putString("picture", picture);
        post("me/feed", params, "share");
    }

    /** Signs the player in to Facebook (opens the active session) unless he is in. */
    public static void onClickLogin() {
        // The early return keeps an already open session from being reopened, so onSignIn is
        // reached only through the callback of a real sign-in attempt.
        if (isConnected()) return;
        // Passing true allows the login UI to be shown. The callback reduces whatever state it
        // receives to opened or not.
        Session.openActiveSession(RunGame.getInstance(), true, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
                onSignIn(session.isOpened());
            }
        });
    }

    /** The sign-in's outcome: the share that waited for it goes out, or is dropped. */
    private static void onSignIn(boolean signedIn) {
        // Both flags are read before they are cleared. Whatever happens next, including a failed
        // sign-in, nothing stays waiting, and any later callback finds no share to send.
        boolean share = GameState.pendingFacebookShare, screen = screenWaiting;
        GameState.pendingFacebookShare = screenWaiting = false;
        if (!signedIn) {
            RunGame.showToast(TextConstants.getNotLoggedInMessage());
            return;
        }
        GameState.fblogin = true; // signed in, the player has chosen the network (the offer's tumbler shows it)
        StatisticHelper.socialNetworkConnectEvent(GIStat.SN_FACEBOOK);
        // The screenshot flag is checked first because sendFbScreen sets both flags, so when both
        // were true, the screenshot is the share that waited.
        if (screen) {
            sendFbScreen();
        } else if (share) {
            // the share window's button again, now that the player is in
            WindowManager2.getInstance().getControl("ShowCode").findById("FBButton").getClickListener().execute();
        }
    }

    /** Shares the screenshot saved last (GameState.lastDestination) as a photo, signing in first. */
    public static void sendFbScreen() {
        // When signed out, the share is parked on both flags and sign-in starts. onSignIn calls
        // back here once the session opens, and then isConnected passes.
        if (!isConnected()) {
            GameState.pendingFacebookShare = true;
            screenWaiting = true;
            onClickLogin();
        } else {
            Bundle params = new Bundle();
            // The file at lastDestination is decoded into a Bitmap and sent as the picture
            // parameter of me/photos.
            params.putParcelable("picture", BitmapFactory.decodeFile(GameState.lastDestination));
            post("me/photos", params, "screenshot");
        }
    }
}
