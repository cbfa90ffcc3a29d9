/*
 * Drives the screenshot flow on a launched game: a tap on the settings window's screenshot button,
 * then ExchangeJobsTest.runWakefulWork to run the queued background work, after which
 * GameState.lastDestination holds the path of the saved picture. The test decodes that file to
 * check its size, then checks the share window, the Twitter login hand-off that leaves the share
 * pending, and that the button works a second time.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvadex.game.data.GameState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screenshot button dumps a frame, SaveScreen writes it as a PNG, the share window offers it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotJobsTest {
    private static void click(String window, String id) {
        // SettingsB3 sits in the settings window, so when that window is not open the settings
        // button is tapped first to open it; any other control is tapped as it stands.
        if (id.equals("SettingsB3") && !GameHost.openWindows().contains(window)) GameHost.tapControl("SettingsButton", "SettingsButton1");
        GameHost.tapControl(window, id);
    }

    @Test
    public void screenshotIsWrittenAsAPictureAndOfferedForSharing() throws Exception {
        GameHost.launch();
        click("SettingsWindow", "SettingsB3"); // the settings window's screenshot button
        ExchangeJobsTest.runWakefulWork();

        assertNotNull("the saved picture is offered", GameState.lastDestination);
        File png = new File(GameState.lastDestination);
        assertTrue(png.getPath(), png.isFile());
        Bitmap picture = BitmapFactory.decodeFile(png.getPath());
        // The saved picture is 200 pixels narrower and 200 pixels shorter than the host's screen
        // size.
        assertEquals(GameHost.WIDTH - 200, picture.getWidth());
        assertEquals(GameHost.HEIGHT - 200, picture.getHeight());
        assertTrue(GameHost.describe(), GameHost.openWindows().contains("ScreenshotWindow"));

        // sharing on Twitter first asks the player to log in, with the share kept pending
        click("ScreenshotWindow", "SaveTw");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("com.elravo.TwitterLogin", login.getComponent().getClassName());
        assertTrue(GameState.pendingTwitterShare);
        assertFalse(GameHost.openWindows().contains("ScreenshotWindow"));

        // a second screenshot only after the window was closed (screenshotAllowed): the button works again
        click("SettingsWindow", "SettingsB3");
        // The second tap must queue the save again, so the work that runWakefulWork reports has to
        // include SaveScreen.
        assertTrue(ExchangeJobsTest.runWakefulWork().contains("SaveScreen"));
    }
}
