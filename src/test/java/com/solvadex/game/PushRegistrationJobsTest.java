/*
 * Follows push registration from start to end. A GCM REGISTRATION intent goes through
 * GCMIntentService to FzService, which passes the token to the hidden portal WebView through
 * jsBridge. The push SDK's APID reaches the game, a tapped push opens Run once, and a
 * package-replaced broadcast runs the PackageReplaced wakeful work. The first test points the
 * static GameValuesProviderBase.host at the portal server and puts the default back in finally, so
 * later tests get the normal host even after a failed assertion. The hidden page must have loaded
 * and sent fzclient_ready before the token is delivered.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.webkit.WebView;

import com.elravo.fzmobile.gcm.GCMIntentService;
import com.elravo.fzmobile.helpers.IoHelper;
import com.elravo.fzmobile.service.FzService;
import com.elravo.fzmobile.service.GameValuesProviderBase;
import com.google.android.gcm.GCMRegistrar;
import com.urbanairship.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PortalStandIn;

/** Push registration (GCM to the portal page, the push SDK to the game) and a tapped push. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationJobsTest {

    @Test
    public void gcmRegistrationIdReachesThePortal() throws Exception {
        PortalStandIn portal = new PortalStandIn(RunGame.PORTAL_CONSUMER_SECRET);
        // host is static and shared by every test, so the default is kept here to be put back.
        String defaultHost = GameValuesProviderBase.host;
        GameValuesProviderBase.host = portal.url();
        try {
            RunGame game = GameHost.launch();
            WebView hidden = game.fzView.findViewById(R.id.web_view_hidden);
            PortalJobsTest.await(() -> shadowOf(hidden).getLastLoadedUrl() != null, "the hidden page loads after the login");
            // The page's fzclient_ready comes before any token is handed to it; the later
            // evaluated-JavaScript check depends on this order.
            PortalJobsTest.page(hidden, "fzclient_ready");

            // GCM hands the registration id to the app's intent service
            Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "APA91-reg-7");
            // Building the service with the REGISTRATION intent and calling startCommand runs its
            // handling as GCM would.
            Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
            Intent[] started = new Intent[1];
            PortalJobsTest.await(() -> {
                // Drains the queue of started services until the token-update intent turns up.
                // Other started intents are taken and dropped. started[0] keeps the match across
                // retries of the await, and the loop stops as soon as it is set.
                for (Intent i; started[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    if (FzService.ACTION_PUSH_TOKEN_UPDATED.equals(i.getAction())) started[0] = i;
                }
                return started[0] != null;
            }, "registered, the portal service is told of the new token");
            assertEquals("APA91-reg-7", GCMRegistrar.getRegistrationId(game));
            // Robolectric records started services but doesn't run them, so the recorded intent is
            // handed by hand to the FzService instance that is running.
            running().onStartCommand(started[0], 0, 1);
            PortalJobsTest.await(() -> "jsBridge.updatePushToken('APA91-reg-7');".equals(shadowOf(hidden).getLastEvaluatedJavascript()),
                    "the token is handed to the portal page");
            // After delivery the stored push_token is removed, so the token isn't sent again on a
            // later start.
            assertNull("sent once", IoHelper.getProperty(game, "push_token", null));
        } finally {
            GameValuesProviderBase.host = defaultHost;
            portal.stop();
        }
    }

    @Test
    public void airshipRegistrationTappedPushAndPackageUpdateReachTheirReceivers() throws Exception {
        RunGame game = GameHost.launch();
        // push is enabled at the app's start: the device has its id, and the game heard the registration
        assertNotNull(game.status);
        // game.status holds the APID that the registration callback gave the game.
        assertEquals(PushManager.shared().getAPID(), game.status);
        // a tapped push goes through the push SDK's receiver to the app's, which opens the game once
        Application app = RuntimeEnvironment.getApplication();
        // setClass makes the broadcast explicit, so only UACoreReceiver gets it.
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED_PROXY).setClass(app, UACoreReceiver.class));
        GameHost.idle();
        assertEquals(Run.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The next call returns null, which proves Run was started only once.
        assertNull("Run starts once", shadowOf(app).getNextStartedActivity());
        // an app update replays its broadcast through the push receiver
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(ExchangeJobsTest.runWakefulWork().contains("PackageReplaced"));
    }

    /** The portal service the game is bound to, which the system hands the started intent. */
    private static Service running() throws Exception {
        // Reads FzService's private static running field by reflection. If no instance is running
        // it returns null, and the caller's onStartCommand then throws.
        java.lang.reflect.Field f = FzService.class.getDeclaredField("running");
        f.setAccessible(true);
        return (Service) f.get(null);
    }
}
