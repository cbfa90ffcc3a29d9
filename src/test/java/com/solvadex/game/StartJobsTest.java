/*
 * Covers launch to the first frames: the new-game map and HUD, the event loop's loading and
 * autosave, exit and the next start from the save, a start in the same process after exit, the
 * downloader screen for a cut expansion file, and the intro videos. Game state lives in statics
 * such as GameState, RunGame's instance and WindowManager2's singleton, so the second-start test
 * clears them by hand to act like a fresh process. workers() counts live GameWorker threads and is
 * how the tests prove that a start runs a single event loop.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.vending.expansion.downloader.Helpers;
import com.solvadex.game.data.GameState;
import com.solvadex.game.event.EventQueue;
import com.solvadex.game.event.SaveGameStateEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The launch, the missing expansion file, the intro video, saving and loading. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static int workers() {
        // Counts live GameWorker threads across the whole JVM, so a worker left running by an
        // earlier start is counted too; the tests expect exactly one.
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof com.solvadex.game.event.GameWorker && t.isAlive()) n++;
        }
        return n;
    }

    /** Launcher -> Run -> verified expansion file -> RunGame; a new game with its map, HUD and event loop. */
    @Test
    public void launchStartsNewGameWithMapHudAndEventLoop() throws Exception {
        RunGame game = GameHost.launch();
        System.out.println("START " + GameHost.describe());
        assertSame(game, RunGame.getInstance());
        assertTrue(GameState.isGameStarted);
        assertNotNull(VisibleMap.getInstance().objects);
        // the start map: the park's start objects stand built, the lands around it are still to buy
        assertEquals(0, VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_TOWER_KEEPER.BinFile()).state);
        assertNotNull(VisibleMap.getInstance().objects.findByName(BuildingType.HOUSE_PLATFORM.BinFile()));
        // Tile (70,10) lies in land still to buy and is hidden while (10,10) in the start park is
        // open; the save test reuses (70,10) to see a bought land restored.
        assertTrue(VisibleMap.getInstance().isTileHidden(70, 10));
        assertFalse(VisibleMap.getInstance().isTileHidden(10, 10));
        assertEquals("[QuestIcons, QuestsButton, SettingsButton, ShopButton, StatusWindow]", GameHost.openWindows().toString());
        // the start map is read as the one entry it is, not on into the rest of the expansion file
        assertEquals(new File("content/map.txt").length(), GameState.assets.open2(game, "map.txt").readAllBytes().length);
        // the event loop runs the new game's quest loading, queued for at once: loading is then complete
        GameHost.until(() -> GameState.loadingProgress > 1000.0F);
        // The wait polls until progress passes 1000, and the end value of the quest loading must
        // then be exactly 1250.
        assertEquals(1250.0F, GameState.loadingProgress, 0.01F);
    }

    /** Autosave: the periodic save event, once loading is complete, writes the next slot. */
    @Test
    public void autosaveWritesTheNextSlot() throws Exception {
        GameHost.launch();
        GameHost.until(() -> GameState.loadingProgress > 1000.0F);
        File fin = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frdl0_final.fdl");
        // With no save file before the event, the file seen afterwards must come from this event,
        // and saveCounter 1 shows a single save ran.
        assertFalse(fin.exists());
        EventQueue.getInstance().enqueue(new SaveGameStateEvent(System.currentTimeMillis()));
        GameHost.until(() -> fin.exists());
        assertTrue(fin.exists());
        assertEquals(1, GameState.saveCounter);
    }

    /** Saving and the second start: exit saves frdl<slot>_<part>.fdl; the next start loads that save, once. */
    @Test
    public void exitSavesAndNextStartLoadsTheSave() throws Exception {
        GameHost.launch();
        // The 77 soft currency and the bought location are what the next start must bring back
        // from the save.
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 77);
        CommonHelper.unlockLocation(Location.LOCATION1.Id()); // a land bought
        SettingsJobsTest.back();                        // Back, then the exit window's exit button: it saves
        GameHost.tapControl("ExitWindow", "ExitBtn");
        GameHost.idle();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(files, "frdl0_final.fdl").exists());
        assertTrue(new File(files, "frdl0_resources.fdl").exists());
        assertEquals("[0]", GlRenderer.listSaveIds(RuntimeEnvironment.getApplication(), false).toString());

        // the next start begins as a new process does: no game in memory, no window loaded yet
        GameState.isGameStarted = false;
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, -77);
        GameState.boughtLocationTypes.clear();
        // WindowManager2's private static instance is nulled by reflection so the launch builds
        // its windows afresh.
        java.lang.reflect.Field windows = com.solvadex.game.UI.WindowManager2.class.getDeclaredField("instance");
        windows.setAccessible(true);
        windows.set(null, null);
        GameHost.launch();
        // Waits until exactly one event loop thread is alive; a second worker would mean the save
        // was loaded twice.
        GameHost.until(() -> workers() == 1);
        assertEquals(1, workers());                     // the save is loaded once: one event loop
        System.out.println("SECOND START " + GameHost.describe());
        assertEquals(77.0F, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0.01F);
        assertFalse("the bought land stays open", VisibleMap.getInstance().isTileHidden(70, 10));
        // A land that was not bought stays hidden, so the save restored only the one location.
        assertTrue(VisibleMap.getInstance().isTileHidden(70, 40));
        assertEquals(1, GameState.saveCounter);
        assertTrue(GameHost.openWindows().containsAll(java.util.Arrays.asList("ShopButton", "StatusWindow")));
    }

    /** A start after an exit in the same process (Android keeps it after finish()): each saved event is queued once, one worker runs them, a trip out at the exit pays once. */
    @Test
    public void startAfterExitInTheSameProcessRunsEachSavedEventOnce() throws Exception {
        GameHost.launch();
        // The amounts before the trip are kept so the reward can be checked as a difference.
        float rocks = GameHost.amount(GameItem.RESOURCE_ROCKS), exp = GameHost.amount(GameItem.CURRENCY_EXPERIENCE);
        AdventureJobsTest.openBook();
        AdventureJobsTest.give();
        GameHost.tapControl("AdventureBook", "Adventure1");
        GameHost.tapControl("AdventureRecipeNew", "Go");  // the trip is out
        GameHost.tapControl("ExplicationBottom", "Btn3"); // sped up: back in 5 s
        GameHost.tapControl("AdventureBook", "CloseButton");
        SettingsJobsTest.back();
        GameHost.tapControl("ExitWindow", "ExitBtn");
        // Unlike the second-start test, no statics are reset here, so whatever the first run left
        // in EventQueue is still there when the save is loaded.
        GameHost.launch();                              // the same process: nothing is reset
        java.util.Set<Integer> ids = new java.util.HashSet<Integer>();
        // HashSet.add returns false for an eventId already seen, so any event queued twice fails
        // with "queued once".
        for (Object e : EventQueue.getInstance()) assertTrue("queued once", ids.add(((com.solvadex.game.event.GameEvent) e).eventId));
        GameHost.until(() -> workers() == 1);
        assertEquals(1, workers());
        com.solvadex.game.data.Adventure a = GameState.adventuresById.get(AdventureJobsTest.ROW.Adventure().id());
        // The adventure's state turning 1 is taken as the trip's return; five more frames let the
        // reward be credited before the amounts are read.
        GameHost.until(() -> a.state == 1);
        GameHost.frames(5);
        // The reward must arrive exactly once: rocks rise by ROW's rq1 and experience by its
        // experienceResult, with zero tolerance.
        assertEquals(rocks + AdventureJobsTest.ROW.rq1(), GameHost.amount(GameItem.RESOURCE_ROCKS), 0f);
        assertEquals(exp + AdventureJobsTest.ROW.experienceResult(), GameHost.amount(GameItem.CURRENCY_EXPERIENCE), 0f);
    }

    /** No whole expansion file: the downloader starts, the licence stand-in refuses, the buttons act. */
    @Test
    public void missingExpansionFileShowsUnlicensedStateAndButtonsAct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Halving the main expansion file that the helper names leaves a file that fails the
        // launcher's check, so Run must start the download.
        File obb = new File(Helpers.generateSaveFileName(app, Helpers.getExpansionAPKFileName(app, true, 35)));
        try (java.io.RandomAccessFile cut = new java.io.RandomAccessFile(obb, "rw")) {
            cut.setLength(obb.length() / 2);                // a cut file: the download must start
        }
        Intent si = new Intent(app, SampleDownloaderService.class);
        SampleDownloaderService svc = Robolectric.setupService(SampleDownloaderService.class);
        // Binding to the downloader service is wired to the binder of the service built here, so
        // Run's bind reaches it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(si, si.getComponent(), svc.onBind(si));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Run.class);
        Run run = Robolectric.buildActivity(Run.class, launcher).setup().get();
        // Run starts the downloader service instead of the game, which the later check that no
        // activity started confirms.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SampleDownloaderService.class.getName(), service.getComponent().getClassName());
        // the service's work: the licence check (the stand-in refuses)
        svc.onStartCommand(service, 0, 1);
        TextView status = run.findViewById(R.id.statusText);
        String unlicensed = app.getString(Helpers.getDownloaderStringResourceIDFromState(15));
        // The status text is set on the main looper, so the loop idles it until the unlicensed
        // string appears, for up to 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; !unlicensed.equals(status.getText().toString()) && System.currentTimeMillis() < end; ) {
            GameHost.idle();
        }
        assertEquals(unlicensed, status.getText().toString());
        Button primary = run.findViewById(R.id.button_primary);
        assertEquals(app.getString(R.string.retry), primary.getText().toString());
        // In this state the progress dashboard is hidden while status and retry button show.
        assertEquals(View.GONE, run.findViewById(R.id.downloaderDashboard).getVisibility());
        assertTrue(status.isShown() && primary.isShown());
        assertNull(shadowOf(app).getNextStartedActivity());

        primary.performClick();                         // resume: the service is asked to continue
        GameHost.idle();
        assertEquals(app.getString(R.string.empty), primary.getText().toString());
        assertEquals(SampleDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        primary.performClick();                         // pause
        GameHost.idle();
        // A second press pauses, and the status then reads the downloader's string for that state.
        assertEquals(app.getString(Helpers.getDownloaderStringResourceIDFromState(7)), status.getText().toString());
        run.findViewById(R.id.button_secondary).performClick();
        // The secondary button opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(run).getNextStartedActivity().getAction());
        run.findViewById(R.id.button_cancel).performClick();   // retry over cellular
        GameHost.idle();
        assertEquals(SampleDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // No game activity starts while the file stays incomplete.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** An intro that fails before it is prepared leads into the game with no loading dialog over it. */
    @Test
    public void introErrorLeadsIntoTheGameWithoutDialog() throws Exception {
        RunGame game = GameHost.launch();
        shadowOf((VideoView) game.findViewById(R.id.videoview)).getOnErrorListener().onError(null, 1, 0);
        // A surface view with a grandparent has been put into the layout, which these tests take
        // as the game being shown.
        assertNotNull(game.surfaceView.getParent().getParent());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A new game plays the intro; its completion plays the second video, whose skip leads into the game. */
    @Test
    public void introVideoLeadsIntoTheGame() throws Exception {
        RunGame game = GameHost.launch();
        VideoView intro = game.findViewById(R.id.videoview);
        assertNotNull(intro);
        // While the intro plays, the surface view is not yet in the layout.
        assertNull(game.surfaceView.getParent().getParent());
        ShadowVideoView si = shadowOf(intro);
        si.getOnPreparedListener().onPrepared(null);
        assertNull(RunGame.loadingDialog);
        si.getOnCompletionListener().onCompletion(null);
        VideoView second = game.findViewById(R.id.videoview);
        assertNotSame(intro, second);
        // The second video plays the raw resource R.raw.video, recognised by its id at the end of
        // the URI.
        assertTrue(shadowOf(second).getVideoURIString().endsWith("/" + R.raw.video));
        // An error on the second video is how this test skips it; the game view then replaces the
        // video view.
        shadowOf(second).getOnErrorListener().onError(null, 1, 0);
        assertNotNull(game.surfaceView.getParent().getParent());
        assertNull(game.findViewById(R.id.videoview));
        assertTrue("the game's sound stays on", GameState.soundEnabled);
    }

    /** The intro played to its end leads into the game with the sound on. */
    @Test
    public void introPlayedToItsEndLeavesTheSoundOn() throws Exception {
        RunGame game = GameHost.launch();
        shadowOf((VideoView) game.findViewById(R.id.videoview)).getOnCompletionListener().onCompletion(null);
        // Completion is fired on each video in turn: the first call ends the intro, the second
        // ends the video that replaced it.
        shadowOf((VideoView) game.findViewById(R.id.videoview)).getOnCompletionListener().onCompletion(null);
        assertNotNull(game.surfaceView.getParent().getParent());
        assertTrue(GameState.soundEnabled);
    }
}
