/*
 * Checks the Facebook and Twitter share paths on a launched game, first signed out and then with
 * the test sign-in switches set on Session and TwitterClient. Twitter sign-in is an activity
 * started for a result, so twitterSignIn builds TwitterLogin from the captured intent and hands
 * its result code back to RunGame, which is where pending shares are then sent. Posted texts are
 * compared with TextConstants lookups, and the second test walks every name-looked-up text to
 * catch ones that still read as their key.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.elravo.StatisticHelper;
import com.elravo.TwitterLogin;
import com.facebook.Request;
import com.facebook.Session;
import com.solvadex.game.data.GameState;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.TwitterClient;

/** Facebook and Twitter share and login, through their stand-ins; the texts looked up by name. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /** Settings, then its share-code button: the window with the FB and TW buttons. */
    private static void openShareWindow() {
        GameHost.tapControl("SettingsButton", "SettingsButton1");
        GameHost.tapControl("SettingsWindow", "SettingsB4");
    }

    /** The Twitter sign-in that RunGame started, run as the system runs it, and its result handed back. */
    private static void twitterSignIn(RunGame game) {
        // Takes the next for-result start from RunGame's shadow, so it must be called right after
        // the tap that started the sign-in.
        ShadowActivity.IntentForResult login = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(TwitterLogin.class.getName(), login.intent.getComponent().getClassName());
        TwitterLogin activity = Robolectric.buildActivity(TwitterLogin.class, login.intent).setup().get();
        // Hands TwitterLogin's result code back with no data intent, then idles so RunGame's
        // handling of the result runs before the caller asserts.
        shadowOf(game).receiveResult(login.intent, shadowOf(activity).getResultCode(), null);
        GameHost.idle();
    }

    private static void screenshot() throws Exception {
        // runWakefulWork runs the queued save, so lastDestination afterwards points at the new
        // picture.
        GameHost.tapControl("SettingsWindow", "SettingsB3");
        ExchangeJobsTest.runWakefulWork();
    }

    @Test
    public void sharesTellASignedOutPlayerAndReachTheStandInsOnceATestSignedHimIn() throws Exception {
        RunGame game = GameHost.launch();
        // a quest's showsociallogin(2) starts the Twitter sign-in
        new com.solvadex.game.event.QCFunction(116, new Object[] {2}, new android.graphics.Rect[1], null).execute();
        // Consuming the sign-in this starts here means the later twitterSignIn calls pick up only
        // the starts made by the TW button.
        assertEquals(TwitterLogin.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
        openShareWindow();
        GameHost.tapControl("ShowCode", "FBButton");
        GameHost.idle();
        // Signed out, the Facebook button only shows the not-logged-in toast; the reset clears it
        // so the Twitter check reads a fresh toast.
        assertEquals(TextConstants.getNotLoggedInMessage(), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        GameHost.tapControl("ShowCode", "TWButtom");
        twitterSignIn(game);
        assertEquals(TextConstants.getNotLoggedInMessage(), ShadowToast.getTextOfLatestToast());
        // While signed out neither share stays pending, no Twitter client is made and no Graph
        // request is executed.
        assertFalse(GameState.pendingFacebookShare || GameState.pendingTwitterShare);
        assertNull(RunGame.twitter);
        assertTrue(Request.executed.isEmpty());

        // signed in by the test's calls, the shares go out once the sign-in is done
        Session.setTestSignIn(true);
        TwitterClient.setTestSignIn(true);
        GameHost.tapControl("ShowCode", "FBButton");
        GameHost.tapControl("ShowCode", "TWButtom");
        twitterSignIn(game);
        assertFalse(GameState.pendingFacebookShare || GameState.pendingTwitterShare);
        // The expected text is the share format filled with the share link and the player's
        // support id, and both networks must post that same string.
        String message = String.format(TextConstants.getShareMessageFormat(), "http://link.example/share", StatisticHelper.Vars.supportId);
        assertEquals("me/feed", Request.executed.get(0).getGraphPath());
        assertEquals(message, Request.executed.get(0).getParameters().getString("description"));
        TwitterClient twitter = (TwitterClient) RunGame.twitter;
        assertEquals(message, twitter.tweets.get(0));

        // a screenshot on each, and the posts of a level-up
        GameHost.tapControl("ShowCode", "CloseButton");
        screenshot();
        GameHost.tapControl("ScreenshotWindow", "SaveTw");
        assertEquals(TextConstants.getScreenshotTweetText(), twitter.tweets.get(1));
        // Index 1 of pictures belongs to the second tweet, the screenshot one, and must be the
        // file the save wrote.
        assertEquals(new File(GameState.lastDestination), twitter.pictures.get(1));
        screenshot();
        GameHost.tapControl("ScreenshotWindow", "SaveFb");
        // The Facebook screenshot goes as a Bitmap in the picture parameter of the second Graph
        // request.
        Bitmap photo = Request.executed.get(1).getParameters().getParcelable("picture");
        assertEquals(GameHost.WIDTH - 200, photo.getWidth());
        // Adding exactly LEVEL_2's accumulated experience brings the player to level 2, which must
        // post both a tweet and a Graph action.
        GameState.addResourceWithLevelUp(GameState.getItemByType(GameItem.CURRENCY_EXPERIENCE), PlayerLevel.LEVEL_2.accumulatedExperience(), false);
        assertEquals(String.format(TextConstants.getLevelUpTweetFormat(), 2) + " " + TextConstants.getTweetSuffix(), twitter.tweets.get(2));
        assertEquals("me/APP_NAMESPACE:received", Request.executed.get(2).getGraphPath());
    }

    /** No text that the code looks up by its name shows the name (the numbered sid_N texts aside). */
    @Test
    public void everyTextLookedUpByNameHasItsText() throws Exception {
        GameHost.launch();
        for (Method m : TextConstants.class.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && m.getReturnType() == String.class) {
                // A value that still looks like a key, two or more lowercase words joined by
                // underscores, counts as an unresolved text; keys with digits never match the
                // pattern.
                assertFalse(m.getName(), ((String) m.invoke(null)).matches("[a-z]+(_[a-z]+)+"));
            }
        }
        for (ButtonLabel label : ButtonLabel.values()) {
            // Each button label must resolve to a text different from its id.
            assertNotEquals(label.Id(), label.s_text());
        }
    }
}
