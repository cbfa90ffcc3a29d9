/*
 * Tests the background exchange jobs under Robolectric: the app's repeating alarms, the
 * WakefulIntentService subclasses those alarms start, the server data exchange and the time sync.
 * Before each test the game server URL and the NTP port are pointed at local GameServerStandIn and
 * NtpStandIn instances; after each test both are stopped and test billing is switched off.
 * Robolectric only records the services the app starts, so fire sends an alarm's PendingIntent and
 * runWakefulWork builds and runs each recorded wakeful service itself.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.google.protobuf.CodedOutputStream;
import com.solvadex.game.data.PriceList;
import com.solvadex.proto.ClientSettingsBuilder;
import com.solvadex.services.ServerConstants;
import com.solvadex.services.ServiceConstants;
import com.solvadex.services.TrueTime;
import com.solvadex.services.billing.util.IabHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.GameServerStandIn;
import standin.NtpStandIn;

/** Data exchange with the game server stand-in, the alarms and their wakeful services, true time. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {
    private GameServerStandIn server;
    private NtpStandIn ntp;

    @Before
    public void servers() throws Exception {
        server = new GameServerStandIn();
        ServiceConstants.gameServerUrl = server.url();
        // The one-hour offset in ms; the true-time test expects it back as the delta, within 2 s.
        ntp = new NtpStandIn(3600000L);
        ServiceConstants.ntpPort = ntp.port();
    }

    @After
    public void stopServers() {
        // The billing flag is static, so it is reset here to keep it out of the next test.
        IabHelper.setTestBillingAvailable(false);
        server.stop();
        ntp.stop();
    }

    /**
     * Runs the wakeful services the app started (as the system would: created, started, handled
     * on their own thread) until none is left; then the main looper. Returns their simple names.
     */
    @SuppressWarnings("unchecked")
    static List<String> runWakefulWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ran = new ArrayList<String>();
        // Idles first, so work the app has posted can start its services before the queue is read.
        GameHost.idle();
        // Each started service is taken off the shadow's queue once; services started while one
        // runs are found by later passes, until the queue is empty.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> c = Class.forName(i.getComponent().getClassName());
            // Other started services are dropped from the queue without being run.
            if (!WakefulIntentService.class.isAssignableFrom(c)) {
                continue;
            }
            // create and then startCommand(0, 1) follow the system's own calls; the IntentService
            // hands the intent to its own worker thread, so the loop below waits for stopSelf.
            Service s = Robolectric.buildService((Class<Service>) c, i).create().startCommand(0, 1).get();
            // Polls up to 6000 times at 5 ms each, about 30 s, for the service to stop itself
            // after its work.
            for (int t = 0; t < 6000 && !shadowOf(s).isStoppedBySelf(); t++) {
                Thread.sleep(5);
            }
            assertTrue(c.getSimpleName() + " finished its work", shadowOf(s).isStoppedBySelf());
            ran.add(c.getSimpleName());
            GameHost.idle();
        }
        return ran;
    }

    /** The alarm whose broadcast names this wakeful service, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarmFor(String wakeful) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // Matches on the "wakeful" extra of the intent saved in the alarm's PendingIntent;
            // alarms without an operation are passed over.
            if (a.operation != null && wakeful.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("wakeful"))) {
                return a;
            }
        }
        return null;
    }

    static List<String> fire(String wakeful) throws Exception {
        // Drains any pending service work first, so the returned list holds only what this alarm
        // started.
        runWakefulWork();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(wakeful);
        assertNotNull("alarm of " + wakeful, alarm);
        // Sending the operation is what AlarmManager does when the alarm goes off.
        alarm.operation.send();
        return runWakefulWork();
    }

    /**
     * Encodes protobuf fields 3 and 10 as varints; the test reads them back as batch size and
     * sample rate through ClientSettingsBuilder.
     */
    private static byte[] clientSettings(int batchSize, int sampleRate) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(3, batchSize);
        out.writeInt32(10, sampleRate);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void eachAlarmReachesItsOwnWakefulService() throws Exception {
        GameHost.launch();
        ShadowAlarmManager.ScheduledAlarm data = alarmFor("GetDataFromServer");
        ShadowAlarmManager.ScheduledAlarm recovery = alarmFor("RecoveryShedule");
        assertNotNull(data);
        assertNotNull(recovery);
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, data.interval);
        assertEquals(10 * 60 * 1000L, recovery.interval);
        // fire returns only the services this alarm's broadcast started, so each list shows that
        // the alarm reached exactly its own service.
        assertEquals(java.util.Arrays.asList("GetDataFromServer"), fire("GetDataFromServer"));
        assertEquals(java.util.Arrays.asList("RecoveryShedule"), fire("RecoveryShedule"));
    }

    /** The server's price list, its constants and the statistics upload; a pack the server lists this session can be bought at once. */
    @Test
    public void dataExchangeStoresThePriceListAndConstantsTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The options field carries the Gold currency number as protobuf bytes, Base64-encoded
        // without line wraps so they fit in the JSON string.
        String gold = android.util.Base64.encodeToString(new byte[] {16, (byte) com.solvadex.proto.CurrencyType.Gold.getNumber()}, android.util.Base64.NO_WRAP);
        // Each entry is stored with a version, 5 for the price list and 2 for the constants, and
        // the asserts below read those versions back.
        server.put("priceList", 5, ("[{\"sku\":\"gold_pack_2\",\"type\":\"Gold\",\"slot\":2,\"amount\":1,\"baseAmount\":500,"
                + "\"name\":\"Bag of gold\",\"price\":\"0.99 USD\",\"options\":\"" + gold + "\"}]").getBytes("UTF-8"));
        server.put("constants", 2, clientSettings(7, 4));
        // Switched on before launch; stopServers switches it off again.
        IabHelper.setTestBillingAvailable(true);
        GameHost.launch();
        fire("GetDataFromServer"); // the first run sets up the exchange schedules
        GameHost.advance(30 * 60 * 1000L); // their first waits pass before the next alarm
        fire("GetDataFromServer");

        PriceList.PriceListElement e = PriceList.getInstance().elements.get("gold_pack_2");
        assertNotNull("price list from the server", e);
        assertEquals(500f, e.getBaseAmount(), 0f);
        assertEquals(5, PriceList.getInstance().version);
        ServerConstants constants = new ServerConstants();
        constants.restore(app);
        assertEquals(2, constants.version);
        assertEquals(7, ((ClientSettingsBuilder) constants.builder).getBatchSize());
        assertEquals(4, ((ClientSettingsBuilder) constants.builder).getSampleRate());
        // The statistics upload is checked only as a request reaching the server.
        assertFalse("statistics uploaded", server.received("statistic").isEmpty());

        // the next exchange finds nothing newer and keeps what was stored
        GameHost.advance(2 * 60 * 60 * 1000L);
        fire("GetDataFromServer");
        // At least two priceList requests prove that a second exchange happened, so the unchanged
        // version was kept and not merely left unfetched.
        assertTrue(server.received("priceList").size() >= 2);
        assertEquals(5, PriceList.getInstance().version);
        assertNotNull(PriceList.getInstance().elements.get("gold_pack_2"));

        float before = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY);
        // Queues the purchase that the billing helper reports for the next buy flow, with this
        // order id and token.
        IabHelper.deliverNextPurchase("GPA.0003", "token-0003");
        GameHost.tapControl("StatusWindow", "CoinsButton");
        // Buy2 is expected to buy the slot-2 pack listed above, hence the 500 gold of its
        // baseAmount checked below.
        GameHost.tapControl("BuyGoldWindow", "Buy2");
        PurchaseJobsTest.waitFor(GameItem.CURRENCY_SOFT_CURRENCY, before + 500);
        // describe puts the player's whole state in the failure message.
        assertEquals(GameHost.describe(), before + 500, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
    }

    @Test
    public void trueTimeTakesTheTimeServersClock() throws Exception {
        GameHost.launch();
        // The launch starts GetTrueTime by itself, so running the pending wakeful work is enough
        // to sync.
        assertTrue(runWakefulWork().contains("GetTrueTime"));
        TrueTime time = new TrueTime(RuntimeEnvironment.getApplication());
        assertTrue(time.synced);
        // A freshly built TrueTime already reports the sync, so the result outlives the service
        // that made it; the NTP server was asked exactly once.
        assertEquals(3600000L, time.delta, 2000L);
        assertEquals(1, ntp.answered);
    }
}
