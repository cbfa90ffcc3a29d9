package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.ShowEvaluateControlEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the settings window, sound on/off, rate-the-game and update (market page), exit. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** A finger tap at the centre of a window's control, from its place on the screen. */
    private static void tapControl(String window, String id) {
        UIElement c = WindowManager2.getInstance().getControl(window).findById(id);
        assertTrue(window + "." + id + " is shown", c.isInActiveTree());
        Rect r = c.getBounds();
        float k = ScreenHelper.viewWidth / ScreenHelper.scaledWidth * ScreenHelper.pixelDensity;
        GameHost.tap(r.exactCenterX() * k, r.exactCenterY() * k);
    }

    private static boolean soundPreference() {
        return GameHost.game.getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("sound", true);
    }

    /** Issue 8: the settings button opens the window, its tumbler switches sound off and on, the button closes it. */
    @Test
    public void settingsWindowOpensSwitchesSoundOffAndOnAndCloses() {
        GameHost.launch();
        tapControl("SettingsButton", "SettingsButton1");
        assertTrue(GameHost.openWindows().contains("SettingsWindow"));
        tapControl("SettingsWindow", "SettingsB1");
        assertFalse(GameState.soundEnabled);
        assertFalse(soundPreference());
        tapControl("SettingsWindow", "SettingsB1");
        assertTrue(GameState.soundEnabled);
        assertTrue(soundPreference());
        tapControl("SettingsButton", "SettingsButton1");
        assertFalse(GameHost.openWindows().contains("SettingsWindow"));
    }

    /** Rate the game: the game's evaluate event shows the dialog; its market button opens the game's store page. */
    @Test
    public void rateDialogOpensTheMarketPage() {
        GameHost.launch();
        EventQueue.getInstance().enqueue(new ShowEvaluateControlEvent(0L));
        for (int i = 0; i < 200 && !WindowManager2.getInstance().getControl("ExplicationBottom").isActive(); i++) {
            GameHost.frames(1);
        }
        System.out.println("RATE " + GameHost.describe());
        tapControl("ExplicationBottom", "Btn4");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + GameHost.game.getPackageName(), market.getDataString());
        assertFalse(GameState.showEvaluateExplication);
    }
}
