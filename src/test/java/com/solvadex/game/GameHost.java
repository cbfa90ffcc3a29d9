/*
 * Drives the game under Robolectric the way Android and a user would. launch builds the Run
 * launcher activity, waits for it to start RunGame, builds that activity, gives its renderer a
 * surface and waits for the quest load; the other methods then feed frames, touches and taps into
 * that running game. The state lives in static fields shared by all tests in the JVM, so launch
 * must come first. Waiting is done by polling: idle and frames run the main looper with short
 * sleeps, and until repeats frames for up to 30 s.
 */
package com.solvadex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elravo.fzmobile.service.FzService;
import com.elravo.fzmobile.service.GameValuesProviderBase;
import com.elravo.gistat2.GIStat;
import com.garsanex.offerwall.OfferWall;
import com.solvadex.game.event.UpdateChecker;
import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UISlide;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.UIWindow;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start under Robolectric: what the launcher, the window system and the GL
 * thread do on a device. It launches Run as the launcher does, binds the app's services, gives the
 * renderer its surface and frames (GL is Robolectric's no-op: nothing visible is drawn), and
 * delivers taps through SurfaceView.onTouchEvent as a finger would.
 */
public final class GameHost {
    /**
     * The view size in pixels given to the renderer; tests compare bounds and tap points against
     * it.
     */
    public static final int WIDTH = 1280, HEIGHT = 800;
    public static Run run;
    public static RunGame game;
    private static org.robolectric.android.controller.ActivityController<RunGame> controller;

    private GameHost() {
    }

    /** Lets the main looper and the background tasks (AsyncTask, wakeful services) run. */
    public static void idle() {
        // Twenty passes of idle plus a 5 ms sleep give the other threads about 100 ms to post
        // their results back to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
    }

    /** Runs the main looper as far as the given time ahead (posted and delayed work). */
    public static void advance(long millis) {
        // Moves the looper's clock forward, so delayed messages due within millis run; idle runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    private static void bindServices(Application app) {
        Intent fz = new Intent(app, FzService.class);
        // Registers each service's binder, so the app's bindService calls for these intents
        // connect to a service instance Robolectric has set up.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(fz, fz.getComponent(), Robolectric.setupService(FzService.class).onBind(fz));
        Intent rs = new Intent(app, RunService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(rs, rs.getComponent(), Robolectric.setupService(RunService.class).onBind(rs));
    }

    /** No run leaves this machine: servers a test did not point at its stand-in get a closed local port. */
    private static void offline() {
        String closed = "http://127.0.0.1:9/";
        // Only URLs still on an .example host are replaced, so a URL a test set before launch is
        // kept.
        if (GameValuesProviderBase.host.contains(".example")) GameValuesProviderBase.host = closed;
        if (GIStat.SERVER_URL.contains(".example")) GIStat.SERVER_URL = closed;
        if (OfferWall.offersUrl.contains(".example")) OfferWall.offersUrl = closed;
        if (OfferWall.eventsUrl.contains(".example")) OfferWall.eventsUrl = closed;
        if (UpdateChecker.versionUrl.contains(".example")) UpdateChecker.versionUrl = closed;
    }

    /** The launcher's start: Run verifies the expansion file and starts RunGame, which is then shown. */
    public static RunGame launch() {
        // Only a game of the current Application counts: each Robolectric test gets a new
        // Application, so a game left over from an earlier test is ignored.
        if (game != null && game.getApplication() == RuntimeEnvironment.getApplication() && game.isFinishing() && !game.isDestroyed()) {
            controller.pause().stop().destroy(); // as Android ends a finished activity; the process lives on
        }
        offline();
        Application app = RuntimeEnvironment.getApplication();
        bindServices(app);
        // The same intent a home-screen launcher sends, so Run sees an ordinary main/launcher
        // start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Run.class);
        run = Robolectric.buildActivity(Run.class, launcher).setup().get();
        Intent next = null;
        // Polls for up to 30 s of wall time, idling between checks, until Run has started some
        // activity.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        // No activity, or any other activity, fails the launch here instead of in a later
        // assertion.
        if (next == null || !RunGame.class.getName().equals(next.getComponent().getClassName())) {
            throw new IllegalStateException("Run did not start RunGame: " + next);
        }
        // setup takes RunGame through create, start and resume with the intent Run sent; the
        // controller is kept so that a later launch can end this game.
        controller = Robolectric.buildActivity(RunGame.class, next).setup();
        game = controller.get();
        surface();
        // the quest load runs on the event thread and closes the database when done: wait for it
        until(() -> !GameState.questStateList.isEmpty() && !GameState.questsLoading);
        return game;
    }

    /** What the GL thread does when the surface appears: created, sized, then a few frames. */
    public static void surface() {
        // Created and then changed, in the GL thread's order; the 1280 by 800 size is what the
        // bounds and tap checks assume.
        game.renderer.onSurfaceCreated(null, null);
        game.renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
        frames(3);
    }

    public static void frames(int n) {
        // Idles before each frame so that work posted by input or other threads is applied before
        // drawing, and once more after the last frame for what it posted.
        for (int i = 0; i < n; i++) {
            idle();
            game.renderer.onDrawFrame(null);
        }
        idle();
    }

    private static void touch(int action, float x, float y, long down) {
        // Down, move and up share one down time, so the view sees them as one gesture; the final 0
        // is the meta state.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        game.surfaceView.onTouchEvent(e);
        e.recycle();
    }

    /** A finger tap at view coordinates, then a frame. */
    public static void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        // A 30 ms hold stays far below the 250 ms press that MapInputTest uses to pick up a
        // building.
        SystemClock.sleep(30);
        touch(MotionEvent.ACTION_UP, x, y, down);
        frames(2);
    }

    /** A finger drag from one point to another in steps, then a frame. */
    public static void drag(float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x0, y0, down);
        for (int i = 1; i <= 5; i++) {
            // Five equal steps: from (640, 400) to (540, 350) the finger passes x = 620, 600, 580,
            // 560 and 540, and y in steps of 10.
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, down);
        }
        touch(MotionEvent.ACTION_UP, x1, y1, down);
        frames(2);
    }

    public static float amount(GameItem item) {
        return GameState.getResourceAmount(GameState.getItemByType(item));
    }

    /** Names of the windows that are open now. */
    public static List<String> openWindows() {
        List<String> names = new ArrayList<String>();
        for (Object o : WindowManager2.getInstance().controlsByName.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            UIElement el = (UIElement) e.getValue();
            // Only top-level elements that are active count as open windows; sorting keeps the
            // list stable for comparisons and messages.
            if (el != null && el.getParent() == null && el.isActive()) {
                names.add(String.valueOf(e.getKey()));
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    /** Objects placed on the map: GameState.objects holds them in one list per sprite type. */
    private static int objectCount() {
        int n = 0;
        for (Object list : GameState.objects.values()) {
            // Sums over every per-type list.
            n += ((List) list).size();
        }
        return n;
    }

    /** What the player has: level, experience, each currency, objects on the map, open windows. */
    public static String describe() {
        return "level " + (int) amount(GameItem.CURRENCY_LEVEL)
                + ", experience " + (int) amount(GameItem.CURRENCY_EXPERIENCE)
                + ", gold " + (int) amount(GameItem.CURRENCY_SOFT_CURRENCY)
                + ", crystals " + (int) amount(GameItem.CURRENCY_HARD_CURRENCY)
                + ", mice food " + (int) amount(GameItem.CURRENCY_MICE_FOOD)
                + ", objects on the map " + objectCount()
                + ", windows open " + openWindows();
    }

    /** Frames until the condition holds: work on the game's own threads runs in real time, so up to 30 s of it. */
    public static void until(java.util.function.BooleanSupplier done) {
        // The condition is checked before each frame, so the call returns at once when it already
        // holds; on timeout it returns silently and the caller's assertion reports the failure.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) frames(1);
    }

    /** A window (id null) or one of its controls. */
    public static UIElement control(String window, String id) {
        UIElement w = WindowManager2.getInstance().getControl(window);
        // With an id, the control is searched for inside the window.
        return id == null ? w : w.findById(id);
    }

    /** A finger tap at the centre of a window's control, from its place on the screen. */
    public static void tapControl(String window, String id) {
        tapControl(WindowManager2.getInstance().getControl(window).findById(id));
    }

    /** A tap on a map object; the first one meets the INTRO quest, whose 100 gold is let in before going on. */
    public static void tapObject(com.solvadex.game.data.ObjectPosition p) {
        // Waits for the same loading condition the other tests use, so the quest list read below
        // is complete.
        until(() -> GameState.loadingProgress >= 1250.0F && !GameState.questsLoading); // quests loaded, db closed
        boolean introOpen = false;
        // INTRO counts as open unless its status equals 2; only then is an award waited for.
        for (com.solvadex.game.data.QuestState q : GameState.questStateList) introOpen |= "INTRO".equals(q.key) && q.status != 2;
        float gold = amount(GameItem.CURRENCY_SOFT_CURRENCY);
        com.solvadex.game.data.MapTaps.getInstance().onObjectTap(p);
        // Waiting for the 100 gold here keeps the award from landing during the caller's next
        // assertion.
        if (introOpen) until(() -> amount(GameItem.CURRENCY_SOFT_CURRENCY) >= gold + 100);
    }

    /** A finger can press the control: it and the windows it sits in are shown and enabled, and no window is still coming or going. */
    private static boolean pressable(UIElement c) {
        try {
            // enabled and animStart are read by reflection because this code has no other way to
            // reach them.
            java.lang.reflect.Field enabled = UIElement.class.getDeclaredField("enabled"), anim = UIWindow.class.getDeclaredField("animStart");
            enabled.setAccessible(true);
            anim.setAccessible(true);
            // Walks from the control up through every parent: any inactive or disabled ancestor
            // keeps a finger from it.
            for (UIElement a = c; a != null; a = a.getParent()) if (!a.active || !enabled.getBoolean(a)) return false;
            // Any active window whose animStart is not -1 blocks every tap, not only taps on that
            // window.
            for (Object w : WindowManager2.getInstance().controlsByName.values()) if (w instanceof UIWindow && ((UIWindow) w).active && anim.getLong(w) != -1) return false; // no window still coming or going
            return true;
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    /** Where a control's centre is on the screen: its place in its windows, moved by the scroll of the lists it sits in. */
    private static android.graphics.PointF centre(UIElement c) {
        android.graphics.Rect r = c.getBounds();
        android.graphics.PointF at = new android.graphics.PointF(r.exactCenterX(), r.exactCenterY());
        for (UIElement a = c.getParent(); a != null; a = a.getParent()) {
            // Each UISlide or UIVerticalSlide ancestor adds its scroll offset; other parents add
            // nothing to the bounds' centre.
            android.graphics.PointF s = a instanceof UISlide ? ((UISlide) a).getScrollOffset() : a instanceof UIVerticalSlide ? ((UIVerticalSlide) a).getScrollOffset() : null;
            if (s != null) at.offset(s.x, s.y);
        }
        return at;
    }

    /** A finger tap at the centre of a control, where it is on the screen, once a finger can press it. */
    public static void tapControl(UIElement c) {
        until(() -> pressable(c));
        // Asserted again because until gives up silently after 30 s.
        org.junit.Assert.assertTrue(c.identifier + " is shown", pressable(c));
        // k turns UI coordinates into view pixels; for example, a view 1280 wide with a scaled
        // width of 1280 and density 1 gives k = 1.
        float k = ScreenHelper.viewWidth / ScreenHelper.scaledWidth * ScreenHelper.pixelDensity;
        android.graphics.PointF at = centre(c);
        tap(at.x * k, at.y * k);
    }
}
