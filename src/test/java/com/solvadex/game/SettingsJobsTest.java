/*
 * Exercises the settings window and the game's dialogs on a launched game: the sound tumbler and
 * its stored preference, the rate and update dialogs that both lead to the store page, and exit by
 * the back key. The dialog tests render frames until the Explication control's show animation has
 * run, and close the dialog at the end so the next launch finds it shut. back() is also used by
 * StartJobsTest to reach the exit window.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.ShowEvaluateControlEvent;

import android.app.AlarmManager;

import com.solvadex.game.event.UpdateChecker;
import com.solvadex.services.onAlarmReceiver;

import standin.UpdateServerStandIn;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings window, sound on/off, rate-the-game and update (market page), exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Frames until the explication dialog shows with the given button (its show animation runs in frames). */
    private static void waitForDialog(String button) throws InterruptedException {
        // The button is looked up once; isInActiveTree turns true once the show animation has
        // attached it, so single frames are rendered until then or until 20 seconds of wall time
        // pass.
        UIElement b = WindowManager2.getInstance().getControl("ExplicationBottom").findById(button);
        for (long end = System.currentTimeMillis() + 20000; !b.isInActiveTree() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            GameHost.frames(1);
        }
    }

    /** Frames until the dialog's hide animation has ended, so the next start finds it closed. */
    private static void waitForDialogClosed() throws InterruptedException {
        // Polls the Explication window itself rather than a button, because it stays active until
        // its hide animation ends; the assertion fails only if 20 seconds of frames did not end
        // it.
        UIElement w = WindowManager2.getInstance().getControl("Explication");
        for (long end = System.currentTimeMillis() + 20000; w.isActive() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            GameHost.frames(1);
        }
        assertFalse(w.isActive());
    }

    private static boolean soundPreference() {
        // Reads the flag from the "sound" preferences file; a missing key counts as true, so a
        // fresh install reads as sound on.
        return GameHost.game.getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("sound", true);
    }

    /** The settings button opens the window, its tumbler switches sound off and on, the button closes it. */
    @Test
    public void settingsWindowOpensSwitchesSoundOffAndOnAndCloses() {
        GameHost.launch();
        GameHost.tapControl("SettingsButton", "SettingsButton1");
        assertTrue(GameHost.openWindows().contains("SettingsWindow"));
        // The first tap turns sound off in both GameState and the stored preference; the second
        // tap turns it back on, so the pair leaves the state as launch found it.
        GameHost.tapControl("SettingsWindow", "SettingsB1");
        assertFalse(GameState.soundEnabled);
        assertFalse(soundPreference());
        GameHost.tapControl("SettingsWindow", "SettingsB1");
        assertTrue(GameState.soundEnabled);
        assertTrue(soundPreference());
        GameHost.tapControl("SettingsButton", "SettingsButton1");
        assertFalse(GameHost.openWindows().contains("SettingsWindow"));
    }

    /** Rate the game: the game's evaluate event shows the dialog; its market button opens the game's store page. */
    @Test
    public void rateDialogOpensTheMarketPage() throws Exception {
        GameHost.launch();
        // The event is queued rather than handled here, so the dialog appears only after the event
        // loop has run it; the wait below covers that delay.
        EventQueue.getInstance().enqueue(new ShowEvaluateControlEvent(0L));
        waitForDialog("Btn2"); // the rate dialog: refuse (Btn2), later (Btn3), market (Btn4)
        GameHost.tapControl("ExplicationBottom", "Btn4");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The market intent's data must be the store details URI built from the package name, and
        // the choice also clears showEvaluateExplication.
        assertEquals("market://details?id=" + GameHost.game.getPackageName(), market.getDataString());
        assertFalse(GameState.showEvaluateExplication);
        waitForDialogClosed();
    }

    /** Update: at start the game asks the update server (stand-in) for the newest version; a newer one shows the update dialog, whose button opens the market page. */
    @Test
    public void newerVersionOffersTheUpdateOnTheMarketPage() throws Exception {
        // UpdateServerStandIn answers with the number passed here, one above the build number the
        // comment gives, so the check at start sees a newer version.
        UpdateServerStandIn server = new UpdateServerStandIn(10036); // this build is 10035
        // versionUrl is a static field and must be set before launch, because the check runs at
        // start.
        UpdateChecker.versionUrl = server.url();
        try {
            GameHost.launch();
            waitForDialog("Btn3"); // the update dialog: update (Btn3), close (Btn4)
            // A single request means the check ran exactly once during launch.
            assertEquals(1, server.requests);
            GameHost.tapControl("ExplicationBottom", "Btn3");
            Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("market://details?id=" + GameHost.game.getPackageName(), market.getDataString());
            GameHost.tapControl("ExplicationBottom", "Btn4");
            waitForDialogClosed();
        } finally {
            // Runs even when an assertion fails, so the server does not outlive the test.
            server.stop();
        }
    }

    /** Exit (the back key opens the exit window; its exit button): save, local pushes, finish. */
    @Test
    public void exitSavesSchedulesLocalPushesAndFinishes() {
        GameHost.launch();
        // With no window open, back brings up the exit window.
        back();
        GameHost.tapControl("ExitWindow", "ExitBtn");
        GameHost.idle();
        assertTrue(new File(GameHost.game.getFilesDir(), "frdl0_final.fdl").exists());
        AlarmManager alarms = (AlarmManager) GameHost.game.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm push = null;
        // Scans every scheduled alarm for the one whose PendingIntent targets onAlarmReceiver with
        // the wakeful extra ShowLocalPushes; if several match, the last one found is kept.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(onAlarmReceiver.class.getName())
                    && "ShowLocalPushes".equals(i.getStringExtra("wakeful"))) push = a;
        }
        assertNotNull("the local pushes are scheduled every 15 minutes", push);
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, push.interval);
        // The activity must be finishing, so the exit button also ended the game.
        assertTrue(GameHost.game.isFinishing());
    }

    /** Exit by the back key (as the device delivers it to the game): it closes the open window and leaves the HUD; with none open it opens the exit window, whose close button closes it. */
    @Test
    public void backKeyClosesTheOpenWindowThenOffersTheExitWindow() {
        GameHost.launch();
        GameHost.tapControl("SettingsButton", "SettingsButton1");
        assertTrue(GameHost.openWindows().contains("SettingsWindow"));
        back();
        assertFalse(GameHost.openWindows().contains("SettingsWindow"));
        assertFalse(GameHost.openWindows().contains("ExitWindow"));
        // Opening the shop and its attraction category hides the HUD's StatusWindow, which the
        // later back must bring back.
        GameHost.tapControl("ShopButton", "ShopButton1");
        GameHost.tapControl("ShopPreview", "ShopCategoryAttraction");
        assertFalse(GameHost.openWindows().contains("StatusWindow"));
        back();                                         // the shop closes and the HUD comes back
        // The list must equal exactly the HUD set that launch shows, so no shop window is left
        // over.
        assertEquals("[QuestIcons, QuestsButton, SettingsButton, ShopButton, StatusWindow]", GameHost.openWindows().toString());
        back();
        assertTrue(GameHost.openWindows().contains("ExitWindow"));
        // The exit window alone does not end the game; only its exit button does.
        assertFalse(GameHost.game.isFinishing());
        GameHost.tapControl("ExitWindow", "CloseBtn");
        assertEquals("[QuestIcons, QuestsButton, SettingsButton, ShopButton, StatusWindow]", GameHost.openWindows().toString());
    }

    /** The device's back key, as the game gets it. */
    static void back() {
        // Both the down and the up event are sent, then two frames run, so whatever the key caused
        // is handled before the caller checks the windows.
        GameHost.game.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        GameHost.game.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        GameHost.frames(2);
    }
}
