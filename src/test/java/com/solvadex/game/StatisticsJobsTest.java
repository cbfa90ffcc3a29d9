/*
 * Checks that play events reach the statistics upload and that GIStat sends signed requests, keeps
 * them while its server fails and tries again after a pause. Each network test points a static
 * server URL at a local server object, then restores the URL and stops that server in finally so
 * other tests are unaffected. The storage test shows that GIStatRequestStorage's duplicate check
 * covers only requests still queued.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import com.elravo.gistat2.GIStat;
import com.elravo.gistat2.GIStatRequestStorage;
import com.solvadex.game.UI.clicks.ClickResult;
import com.solvadex.game.UI.clicks.IActivateSubscribeMoreGoldClick;
import com.solvadex.game.data.GameState;
import com.solvadex.proto.Batch;
import com.solvadex.proto.BatchBuilder;
import com.solvadex.services.ServiceConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServerStandIn;
import standin.StatisticsStandIn;

/** Live statistics (StatisticHelper) into the data exchange, and the GIStat SDK to its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    @Test
    public void levelUpAndCrystalPurchaseReachTheStatisticsUpload() throws Exception {
        GameServerStandIn server = new GameServerStandIn();
        String defaultUrl = ServiceConstants.gameServerUrl;
        ServiceConstants.gameServerUrl = server.url();
        try {
            GameHost.launch();
            // Adds exactly the experience that LEVEL_2 accumulates to, which raises the level to 2
            // and records a level-up.
            GameState.addResourceWithLevelUp(GameState.getItemByType(GameItem.CURRENCY_EXPERIENCE), PlayerLevel.LEVEL_2.accumulatedExperience(), false);
            // Gives exactly the subscription price in crystals, so the click can succeed only by
            // spending it.
            CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, (int) GameState.subscribePriceMoreGold);
            assertEquals(ClickResult.OK, new IActivateSubscribeMoreGoldClick().execute());
            // the half-hourly exchange alarm, twice: the exchanges' first waits pass
            for (int i = 0; i < 2; i++) {
                // Each pass advances time by one 30 minute interval before firing the exchange
                // job; two passes are needed before the first upload happens.
                GameHost.advance(30 * 60 * 1000L);
                ExchangeJobsTest.fire("GetDataFromServer");
            }
            List<String> names = new ArrayList<String>();
            // Every statistic body the server received is parsed as a Batch, and each session's
            // name is collected.
            for (byte[] body : server.received("statistic")) {
                BatchBuilder batch = Batch.newBuilder();
                batch.mergeFrom(body);
                for (int i = 0; i < batch.getSessionsCount(); i++) {
                    // Level-up entries named "lu" get their first segment's value appended, so a
                    // level-up to 2 appears as "lu2" and stays distinct from other levels.
                    names.add(batch.getSessions(i).getName() + (batch.getSessions(i).getName().equals("lu") ? batch.getSessions(i).getSegment(0).getValue() : ""));
                }
            }
            assertTrue("level-up, purchase and session start uploaded: " + names, names.containsAll(Arrays.asList("lu2", "pc", "gs")));
        } finally {
            ServiceConstants.gameServerUrl = defaultUrl;
            server.stop();
        }
    }

    @Test
    public void gistatSendsSignedRequestsAndKeepsThemWhileTheServerFails() throws Exception {
        // The server is created with the game's GIStat secret so that it can check the signatures
        // on incoming requests.
        StatisticsStandIn stats = new StatisticsStandIn(RunGame.GISTAT_SECRET);
        String defaultUrl = GIStat.SERVER_URL;
        GIStat.SERVER_URL = stats.url();
        try {
            GameHost.launch();
            GIStat.levelUp(2);
            PortalJobsTest.await(() -> levelUps(stats).contains("2"), "signed level-up accepted");
            stats.failing = true;
            GIStat.levelUp(3);
            // While the server fails, the level 3 request stays in storage; exactly one is left
            // unsent.
            PortalJobsTest.await(() -> GIStat.getUnsendedRequestCount() == 1, "the failed request is kept");
            assertFalse(levelUps(stats).contains("3"));
            // back in the game after a pause, the kept request goes out
            stats.failing = false;
            // Suspending and then resuming is what makes GIStat send the requests it has kept.
            GIStat.suspend();
            GIStat.resume();
            PortalJobsTest.await(() -> levelUps(stats).contains("3"), "the kept request is sent on resume");
            // No request was refused, so every signature was accepted.
            assertEquals(0, stats.refused);
        } finally {
            GIStat.SERVER_URL = defaultUrl;
            stats.stop();
        }
    }

    /** The duplicate filter holds only what is queued: a request that was evicted or sent can be stored again. */
    @Test
    public void gistatStorageTakesBackARequestThatLeftIt() {
        // Capacity 1: adding a second request evicts the queued one.
        GIStatRequestStorage storage = new GIStatRequestStorage(1);
        assertTrue(storage.add("a"));
        assertFalse("a queued request is not stored twice", storage.add("a"));
        assertTrue(storage.add("b"));
        assertTrue("evicted when full", storage.add("a"));
        // Removing "a" (the request that is now queued) frees the duplicate check for it, so it
        // can be added again.
        assertTrue(storage.remove("a"));
        assertTrue("sent", storage.add("a"));
    }

    /**
     * Collects the p0 value of every accepted request whose m parameter is "lu", giving the level
     * numbers uploaded so far.
     */
    private static List<String> levelUps(StatisticsStandIn stats) {
        List<String> levels = new ArrayList<String>();
        // Holds the list's lock while iterating, because the server can add accepted requests
        // while await is polling this method.
        synchronized (stats.accepted) {
            for (Map<String, String> p : stats.accepted) {
                if ("lu".equals(p.get("m"))) levels.add(p.get("p0"));
            }
        }
        return levels;
    }
}
