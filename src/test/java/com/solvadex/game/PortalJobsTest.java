/*
 * Exercises the web portal that the game embeds, against a PortalStandIn object on a local URL
 * that signs logins with a given secret. GameValuesProviderBase.host is pointed at that object
 * before launch and restored after each test. The hidden, main and event web views are Robolectric
 * shadows, so the tests read the last URL and script each view was given. The page's side is
 * played by calling the FzClient JavaScript interface through reflection. fzClient and await run
 * the game between steps so that posted callbacks finish before the next assertion, and await is
 * also used from other test classes.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.elravo.fzmobile.Constants;
import com.elravo.fzmobile.service.GameValuesProviderBase;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.PortalStandIn;

/** The portal opened from the settings, logged in through FzService to the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {
    /**
     * Captured when the test instance is built, before launchWithPortal rewrites the static host.
     */
    private final String defaultHost = GameValuesProviderBase.host;
    private PortalStandIn portal;

    @After
    public void stopPortal() {
        GameValuesProviderBase.host = defaultHost;
        portal.stop();
    }

    @Test
    public void portalButtonOpensTheMainPageAfterLoginAndTheHiddenPageGetsTheLevel() throws Exception {
        RunGame game = launchWithPortal(RunGame.PORTAL_CONSUMER_SECRET);
        WebView hidden = game.fzView.findViewById(R.id.web_view_hidden), main = game.fzView.findViewById(R.id.web_view_main);
        // The hidden page is loaded only after the login succeeds, so waiting for any URL here
        // waits for the login.
        await(() -> shadowOf(hidden).getLastLoadedUrl() != null, "the hidden page loads after the login");
        // The portal's first request must be the init call carrying the consumer key; the request
        // text doubles as the failure message.
        assertTrue(portal.requests.get(0), portal.requests.get(0).startsWith("/init?") && portal.requests.get(0).contains("consumerKey=YOUR_CONSUMER_KEY"));
        assertEquals(portal.url() + "/scripts", shadowOf(hidden).getLastLoadedUrl());
        // the login cookie was handed to the web views: with it the stand-in serves the pages
        String cookie = CookieManager.getInstance().getCookie(portal.url());
        // The cookie taken from CookieManager must be accepted: fetching the scripts page with it
        // returns the script that posts fzclient_ready.
        assertTrue(fetch(portal.url() + "/scripts", cookie).contains("FzClient.postMessage('fzclient_ready')"));
        page(hidden, "fzclient_ready");
        // On fzclient_ready the game pushes its current level, 1 after launch, into the hidden
        // page.
        assertEquals("jsBridge.setPlayerLevel(1);", shadowOf(hidden).getLastEvaluatedJavascript());
        // Adding exactly LEVEL_2's accumulated experience raises the level to 2, and two frames
        // let the game send the new level to the page.
        GameState.addResourceWithLevelUp(GameState.getItemByType(GameItem.CURRENCY_EXPERIENCE), PlayerLevel.LEVEL_2.accumulatedExperience(), false);
        GameHost.frames(2);
        assertEquals("jsBridge.setPlayerLevel(2);", shadowOf(hidden).getLastEvaluatedJavascript());

        // The level-up dialog opened by the gain is closed before the settings button is tapped.
        GameHost.tapControl("LevelUp", "Ok");
        GameHost.tapControl("SettingsButton", "ElraVoButton");
        GameHost.idle();
        String url = shadowOf(main).getLastLoadedUrl();
        // The main page URL must start with the portal URL and a frameWidth query and end with the
        // games page anchor.
        assertTrue(url, url != null && url.startsWith(portal.url() + "?frameWidth=") && url.endsWith("#" + Constants.Location.PAGE_GAMES));
        // The main view stays hidden until its page reports main_view_ready.
        assertNotEquals(View.VISIBLE, main.getVisibility());
        assertTrue(fetch(url, cookie).contains("FzClient.postMessage('main_view_ready')"));
        page(main, "main_view_ready");
        assertEquals(View.VISIBLE, main.getVisibility());
    }

    @Test
    public void portalEventsWaitUntilTheTutorialEndAllowsPushes() throws Exception {
        RunGame game = launchWithPortal(RunGame.PORTAL_CONSUMER_SECRET);
        WebView hidden = game.fzView.findViewById(R.id.web_view_hidden), event = game.fzView.findViewById(R.id.web_view_event);
        await(() -> shadowOf(hidden).getLastLoadedUrl() != null, "the hidden page loads after the login");
        page(hidden, "fzclient_ready");
        // An event pushed from the hidden page before the tutorial ends is queued in the
        // controller instead of being loaded.
        fzClient(hidden, "sendCommand", "loadEvent", "[\"/event/7\",\"ev7\"]");
        assertNull("pushes are locked", shadowOf(event).getLastLoadedUrl());
        assertEquals(1, game.fzView.getController().getNumberOfEvents());
        new com.solvadex.game.event.QCFunction(2, null, null, null).execute(); // the quest script's setTutorialFinished()
        // Running the game lets the unlock take effect: the queued event loads into the event view
        // with its url as a query parameter, and the queue empties.
        GameHost.idle();
        assertEquals(portal.url() + "/event/7?eventUrl=ev7", shadowOf(event).getLastLoadedUrl());
        assertEquals(View.VISIBLE, event.getVisibility());
        assertEquals(0, game.fzView.getController().getNumberOfEvents());
    }

    @Test
    public void refusedLoginKeepsThePortalClosedWithANotLoggedInMessage() throws Exception {
        // A portal signing with a different secret refuses the login.
        RunGame game = launchWithPortal("another secret");
        await(() -> !portal.requests.isEmpty(), "the service tries to log in");
        GameHost.tapControl("SettingsButton", "ElraVoButton");
        GameHost.idle();
        // Tapping the portal button without a login shows the not-logged-in toast and loads
        // neither web view.
        assertEquals(TextConstants.getNotLoggedInMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) game.fzView.findViewById(R.id.web_view_main)).getLastLoadedUrl());
        assertNull(shadowOf((WebView) game.fzView.findViewById(R.id.web_view_hidden)).getLastLoadedUrl());
    }

    /** The game started with the portal service pointed at a stand-in that signs with the secret. */
    private RunGame launchWithPortal(String secret) throws java.io.IOException {
        // Kept in the field so stopPortal can stop it.
        portal = new PortalStandIn(secret);
        GameValuesProviderBase.host = portal.url();
        return GameHost.launch();
    }

    /** What the page's script does: FzClient.postMessage(message) on the view's JS object. */
    static void page(WebView view, String message) throws Exception {
        fzClient(view, "postMessage", message);
    }

    /** A call of the page's script on the view's JS object FzClient, e.g. sendCommand(name, argsJsonArray). */
    static void fzClient(WebView view, String method, String... args) throws Exception {
        Object fzClient = shadowOf(view).getJavascriptInterface("FzClient");
        // Every argument is a String, so the method is looked up by name with one String parameter
        // per argument; a wrong count finds no method and throws.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = fzClient.getClass().getMethod(method, types);
        // setAccessible lets the call go through even when the interface object's class is not
        // public.
        m.setAccessible(true);
        m.invoke(fzClient, (Object[]) args);
        // Running the game here executes whatever the call posted to the looper before the caller
        // asserts.
        GameHost.idle();
    }

    static String fetch(String url, String cookie) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestProperty("Cookie", cookie);
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, con.getResponseCode());
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The game's threads and looper run until the condition holds (GameHost.until), which must then hold. */
    static void await(BooleanSupplier condition, String what) {
        // The condition is checked again after until returns, so a wait that ends without it fails
        // with the given text.
        GameHost.until(condition);
        assertTrue(what, condition.getAsBoolean());
    }
}
