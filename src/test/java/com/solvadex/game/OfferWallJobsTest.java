/*
 * Runs the offer-wall client that the game starts against an OfferWallStandIn object on a local
 * URL. OfferWall's static offers and events URLs are pointed at that object before each test and
 * restored after it. One test checks that the game fetches offers at launch, hands them to a
 * listener, and posts level and payment events, which are cleared from shared preferences once
 * answered. The other test sends offer requests to a wall salting with a different value and
 * expects the hash check to turn the answer into an error.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.content.Context;

import com.garsanex.offerwall.OfferListener;
import com.garsanex.offerwall.OfferObj;
import com.garsanex.offerwall.OfferWall;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.OfferWallStandIn;

/** The offer wall started by the game loads its offers from the stand-in and sends its events. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallJobsTest {
    /**
     * The URLs are static on OfferWall, so the defaults are captured when the test instance is
     * built and written back in stopWall.
     */
    private final String offersUrl = OfferWall.offersUrl, eventsUrl = OfferWall.eventsUrl;
    private OfferWallStandIn wall;

    @Before
    public void startWall() throws Exception {
        // the game starts the wall without a secret: its request hashes are salted with ""
        wall = new OfferWallStandIn("");
        // One offer as JSON; its name and its amount of 25 are read back later from the parsed
        // OfferObj.
        wall.offers = "{\"name\":\"Castle Builder\",\"description\":\"Build a castle\",\"cost\":\"0\",\"appURL\":\"market://details?id=castle\","
                + "\"iconURL\":\"http://127.0.0.1/castle.png\",\"amount\":25,\"maxTimesToDisplay\":3}";
        OfferWall.offersUrl = wall.url();
        OfferWall.eventsUrl = wall.url();
    }

    @After
    public void stopWall() {
        OfferWall.offersUrl = offersUrl;
        OfferWall.eventsUrl = eventsUrl;
        wall.stop();
    }

    @Test
    public void gameLoadsOffersAndSendsLevelAndPaymentEvents() throws Exception {
        RunGame game = GameHost.launch();
        // Exactly one offer request must have been seen after launch before the test makes its
        // own.
        PortalJobsTest.await(() -> wall.offerRequests == 1, "the game asks for its offers at start");
        List<Object> result = new ArrayList<Object>();
        Offer.sdk.requestOffers(listener(result));
        PortalJobsTest.await(() -> !result.isEmpty(), "offers answered");
        // The listener stores the offers list as its first result, so element 0 of that list is
        // the one configured offer.
        OfferObj offer = (OfferObj) ((ArrayList) result.get(0)).get(0);
        assertEquals("Castle Builder", offer.name);
        assertEquals(25, offer.amount);

        // reportInt sends the level (4) and reportDouble the payment sum (1.99); both are matched
        // as quoted strings in the posted JSON.
        Offer.reportInt(4);
        Offer.reportDouble(1.99);
        PortalJobsTest.await(() -> String.valueOf(wall.events).contains("\"level\":\"4\"") && String.valueOf(wall.events).contains("\"summa\":\"1.99\""),
                "level and payment events sent: " + wall.events);
        // The posted events also carry eventId 0 and eventId 2.
        assertTrue(String.valueOf(wall.events).contains("\"eventId\":\"0\""));
        assertTrue(String.valueOf(wall.events).contains("\"eventId\":\"2\""));
        // the server's answer drops the stored events
        PortalJobsTest.await(() -> game.getSharedPreferences("OfferWallEvents", Context.MODE_PRIVATE).getString("EventsList", "").isEmpty(), "stored events cleared");
    }

    @Test
    public void answerWithABadHashIsAnError() throws Exception {
        // This wall salts its hashes with a different value, so the game cannot match the
        // signature on its answers.
        OfferWallStandIn other = new OfferWallStandIn("another salt");
        try {
            GameHost.launch();
            // Only the offers URL moves to the second wall; events still go to the wall made in
            // startWall.
            OfferWall.offersUrl = other.url();
            List<Object> result = new ArrayList<Object>();
            Offer.sdk.requestOffers(listener(result));
            PortalJobsTest.await(() -> !result.isEmpty(), "offers answered");
            // On a bad hash the listener's onError receives this fixed message.
            assertEquals("Bad response from server", result.get(0));
        } finally {
            other.stop();
        }
    }

    /**
     * Collects whichever callback fires into result (the offers list on success, the message on
     * error), so await can poll for a non-empty list.
     */
    private static OfferListener listener(final List<Object> result) {
        return new OfferListener() {
            public void onOffersLoaded(ArrayList offers, ArrayList transactions) {
                result.add(offers);
            }

            public void onError(String message) {
                result.add(message);
            }
        };
    }
}
