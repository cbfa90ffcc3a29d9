/*
 * Exercises referral codes against a referral server that is started fresh for each test and
 * stopped after it. The server is set to award 20 of the hard currency, and
 * ServiceConstants.referralServerUrl is pointed at it. The ProtoStore is seeded with saved
 * statistics events, which the game turns into the player's support id. enterCode fills the
 * RegisterCode window as keyboard input would, taps Enter and runs the ReferrerPromo wakeful work,
 * so the server's answer has arrived before the assertions. One test registers a friend's code
 * twice; the other has a friend register this player's code and checks that the award check pays
 * only once.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Rect;
import android.util.Base64;

import com.elravo.StatisticHelper;
import com.elravo.UserInfo;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.services.ServiceConstants;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ReferralServerStandIn;

/** Referral codes sent to the referral server stand-in, its answers, the award check. */
@RunWith(RobolectricTestRunner.class)
public class ReferralJobsTest {
    /**
     * Must match the id held in the seeded events. The support id and the player's own code are
     * both its base-36 form.
     */
    static final int PLAYER_ID = 1234567;
    private ReferralServerStandIn server;

    @Before
    public void referralServer() throws Exception {
        // Each registration pays 20 of the hard currency's id, which is the +20 that both tests
        // expect.
        server = new ReferralServerStandIn(GameItem.CURRENCY_HARD_CURRENCY.Id(), 20);
        // Set before launch so that the game's referral requests reach this server.
        ServiceConstants.referralServerUrl = server.url();
        // the player's id, as the statistics server gave it in an earlier exchange (Batch field 6)
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + ".ProtoStore", 0).edit()
                .putString("statistic_helper_events", Base64.encodeToString(new byte[] {48, (byte) 0x87, (byte) 0xad, 0x4b}, Base64.NO_WRAP)).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Taps the centre of a control's bounds, with the control looked up through the window
     * manager.
     */
    private static void tap(String window, String id) {
        Rect r = WindowManager2.getInstance().getControl(window).findById(id).getBounds();
        GameHost.tap(r.exactCenterX(), r.exactCenterY());
    }

    private void enterCode(String code) throws Exception {
        // The code window is set up first so that CodeText exists to take the code.
        ControlHelper.setupRegisterCode();
        UIElement window = WindowManager2.getInstance().getControl("RegisterCode");
        ((UIText) window.findById("CodeText")).setTextOrBlank(code); // what the keyboard input writes
        tap("RegisterCode", "EnterBtn");
        // The request runs as wakeful work; running it here makes its answer arrive before the
        // caller's assertions.
        assertTrue(ExchangeJobsTest.runWakefulWork().contains("ReferrerPromo"));
    }

    private static String info() {
        UIElement w = WindowManager2.getInstance().getControl("InformationWindow");
        return ((UIText) w.findById("InformationTitle")).getText() + ": " + ((UIText) w.findById("InformationText")).getText();
    }

    @Test
    public void aCodeIsSentAndTheServersAnswerShown() throws Exception {
        server.addPlayer("friendcode");
        GameHost.launch();
        // The seeded events must yield PLAYER_ID, shown as its base-36 support id.
        assertEquals(UserInfo.longIdAsBase36(PLAYER_ID), StatisticHelper.Vars.supportId);
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        enterCode("friendcode");
        assertEquals("the register award", before + 20, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        assertTrue(GameHost.describe(), GameHost.openWindows().contains("RefPromoAward"));
        tap("RefPromoAward", "Ok");
        assertFalse(GameHost.openWindows().contains("RefPromoAward"));

        // the server refuses a second registration of this player, and its reason is shown
        enterCode("friendcode");
        assertTrue(GameHost.describe(), GameHost.openWindows().contains("InformationWindow"));
        // The message is "title: text", and the text carries the server's reason for refusing.
        assertTrue(info(), info().endsWith(": This code cannot be registered again"));
    }

    @Test
    public void awardsForBroughtFriendsAreGivenOnce() throws Exception {
        String myCode = UserInfo.longIdAsBase36(PLAYER_ID);
        server.addPlayer(myCode);
        // a friend's game registers this player's code
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "?a=1&referrerId=" + myCode + "&referralId=friend").openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();

        GameHost.launch();
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        // 11000 ms takes the test past the award check that is due 10 s after the start.
        GameHost.advance(11000); // the award check 10 s after the start
        ExchangeJobsTest.runWakefulWork();
        assertEquals(before + 20, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);

        // a later check finds nothing new
        GameHost.game.renderer.onGameStarted(); // the next start's check
        GameHost.advance(11000);
        ExchangeJobsTest.runWakefulWork();
        assertEquals(before + 20, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
    }
}
