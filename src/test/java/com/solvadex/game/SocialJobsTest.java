package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elravo.TwitterLogin;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 23: Facebook and Twitter share from the share-code window, through their stand-ins (never signed in). */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Test
    public void shareButtonsTryToSignInAndTellThePlayerHeIsNotConnected() {
        RunGame game = GameHost.launch();
        ControlHelper.setupShowCode();
        UIElement window = WindowManager2.getInstance().getControl("ShowCode");

        window.findById("FBButton").getClickListener().execute();
        GameHost.idle();
        assertFalse("no Facebook share stays pending", GameState.pendingFacebookShare);
        assertEquals(TextConstants.getNoNetworkText(), ShadowToast.getTextOfLatestToast());

        window.findById("TWButtom").getClickListener().execute();
        GameHost.idle();
        ShadowActivity.IntentForResult login = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(TwitterLogin.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        assertTrue(GameState.pendingTwitterShare);
        TwitterLogin twitter = Robolectric.buildActivity(TwitterLogin.class, login.intent).setup().get();
        assertTrue(twitter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(twitter).getResultCode());
        assertEquals(TextConstants.getNoNetworkText(), ShadowToast.getTextOfLatestToast());
        shadowOf(game).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertNull("not signed in to Twitter", RunGame.twitter);
        assertFalse(GameState.pendingTwitterShare);
    }
}
