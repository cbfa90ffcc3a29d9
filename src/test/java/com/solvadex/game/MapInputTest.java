/*
 * Tests that finger input sent to the game's SurfaceView reaches the right handler: HUD buttons
 * open their windows, map objects open their buildings' windows, drags and pinches move and zoom
 * the camera, and in constructor mode a long press moves the building being placed. Each test
 * launches the game with GameHost and builds its touch points from the game's own geometry (window
 * bounds, tile-to-screen conversion, object hit tests). It then checks the open windows, GameState
 * or the ScreenHelper camera fields. send builds the multi-pointer events that GameHost's
 * single-pointer touch cannot.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.ObjectPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finger input through SurfaceView.onTouchEvent reaches the windows, MapTaps and the camera. */
@RunWith(RobolectricTestRunner.class)
public class MapInputTest {

    private static void send(int action, float[] xs, float[] ys, long down) {
        // Pointer ids follow array order, so a finger keeps its id across events; xs and ys must
        // have the same length.
        int n = xs.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = ys[i];
        }
        // The trailing arguments are meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        GameHost.game.surfaceView.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void tapOnHudButtonOpensItsWindow() {
        GameHost.launch();
        assertFalse(GameHost.openWindows().contains("SettingsWindow"));
        UIElement hud = WindowManager2.getInstance().getControl("SettingsButton");
        // The button's position is relative to its window, so the tap point adds the two, 10 px in
        // from the corner.
        PointF w = hud.getPosition(), b = hud.findById("SettingsButton1").getPosition();
        GameHost.tap(w.x + b.x + 10, w.y + b.y + 10);
        assertTrue(GameHost.openWindows().contains("SettingsWindow"));
    }

    /** A new game's first screen shows its park: a finger on the keeper tower and on the platform, where they stand, opens their windows. */
    @Test
    public void newGameOpensOnItsParkAndItsObjectsTakeTaps() {
        GameHost.launch();
        GameHost.until(() -> GameState.loadingProgress >= 1250.0F && !GameState.questsLoading); // quests loaded
        float gold = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY);
        tapWhereItStands(BuildingType.HOUSE_TOWER_KEEPER);
        // The first object tap completes INTRO, so the gold rises by exactly its 100 award.
        assertEquals("INTRO's award", gold + 100, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertTrue("the tower's warehouse", GameHost.openWindows().contains("ShopWindow"));
        GameHost.tapControl("ShopWindow", "CloseButton");
        tapWhereItStands(BuildingType.HOUSE_PLATFORM);
        assertTrue(GameHost.openWindows().contains("ExpeditionWindow"));
    }

    private static void tapWhereItStands(BuildingType type) {
        ObjectPosition p = VisibleMap.getInstance().objects.findByName(type.BinFile());
        // The tile's centre (+0.5 on both axes) goes from tiles to world screen points and then
        // through the camera to view pixels.
        PointF at = ScreenHelper.worldToView(IsometricHelper.tileToScreenPointF(new PointF(p.position.x + 0.5f, p.position.y + 0.5f)));
        // An object outside the 1280 by 800 view could not be reached by a tap, so the test fails
        // there.
        assertTrue(type + " on the first screen at " + at, at.x > 0 && at.x < GameHost.WIDTH && at.y > 0 && at.y < GameHost.HEIGHT);
        GameHost.tap(at.x, at.y);
    }

    /** The windows stand for the view: the HUD at its edges, dialogs centred; in constructor mode a tap at the centre, on the building the game centred, reaches it. */
    @Test
    public void windowsStandForTheViewAndLeaveItsCentreToTheMap() {
        GameHost.launch();
        // The status bar spans the full width and is 56 high at the top; the two HUD buttons are
        // 88 px squares in the bottom corners.
        assertEquals(new Rect(0, 0, GameHost.WIDTH, 56), GameHost.control("StatusWindow", null).getBounds());
        assertEquals(new Rect(0, 712, 88, 800), GameHost.control("SettingsButton", null).getBounds());
        assertEquals(new Rect(1192, 712, 1280, 800), GameHost.control("ShopButton", null).getBounds());
        GameHost.tapControl("SettingsButton", "SettingsButton1");
        Rect dialog = GameHost.control("SettingsWindow", null).getBounds();
        // A centred dialog has its centre at half of 1280 by 800.
        assertEquals(new android.graphics.Point(640, 400), new android.graphics.Point(dialog.centerX(), dialog.centerY()));
        SettingsJobsTest.back();

        ObjectPosition p = ProductionJobsTest.standing(BuildingType.ATTRACTION_HOUSE_SNACK);
        GameHost.tapControl("ShopButton", "ShopButtonConstructor1");
        // Moves the camera away first, so that only centerOn can bring the building under the
        // view's centre.
        ScreenHelper.shiftCenter(new PointF(300, 300));
        CommonHelper.centerOn(p);                       // as the quest help and the search do
        GameHost.tap(GameHost.WIDTH / 2, GameHost.HEIGHT / 2);
        assertSame("the building is selected", p, GameState.buildingPosition);
        // The constructor window's bounds must not cover the centre, or the tap would go to the UI
        // instead of the map.
        assertFalse("the constructor's buttons leave it free", GameHost.control("Constructor", null).getBounds().contains(GameHost.WIDTH / 2, GameHost.HEIGHT / 2));
    }

    @Test
    public void dragScrollsAndPinchZoomsTheCamera() {
        GameHost.launch();
        float cx = ScreenHelper.centerX, cy = ScreenHelper.centerY;
        // The finger moves 100 left and 50 up, and the camera centre moves the other way by more
        // than half of each.
        GameHost.drag(640, 400, 540, 350);                    // the map follows the finger
        assertTrue(ScreenHelper.centerX > cx + 50);
        assertTrue(ScreenHelper.centerY < cy - 25);

        float zoom = ScreenHelper.getZoom();
        long down = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, new float[] {600}, new float[] {400}, down);
        // The second finger's down carries pointer index 1 in the action's index bits.
        send(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] {600, 700}, new float[] {400, 400}, down);
        send(MotionEvent.ACTION_MOVE, new float[] {600, 700}, new float[] {400, 400}, down);
        // The fingers start 100 apart and end 120 apart, a spread of 1.2, so the zoom is expected
        // to grow by a factor of 1.2, capped at 2.0.
        send(MotionEvent.ACTION_MOVE, new float[] {580, 700}, new float[] {400, 400}, down);
        send(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[] {580, 700}, new float[] {400, 400}, down);
        send(MotionEvent.ACTION_UP, new float[] {580}, new float[] {400}, down);
        assertEquals(Math.min(zoom * 1.2F, 2.0F), ScreenHelper.getZoom(), 0.01F);
    }

    /** Constructor mode: a long press on the building being placed picks it up, and the drag moves it with the finger. */
    @Test
    public void longPressDragsTheBuildingBeingPlaced() throws InterruptedException {
        GameHost.launch();
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 100);
        CommonHelper.placeBuilding(((com.solvadex.game.data.MapObject) IDrawableObjectCollection.getMapObject(
                BuildingType.ATTRACTION_HOUSE_SNACK.BinFile())).buildingInfo, 3, false); // what the shop card does
        ObjectPosition p = GameState.buildingPosition;
        GameHost.frames(1);
        PointF at = null;
        // Scans the view in 10 px steps for a point whose world position lies inside the building,
        // within 120 to 1100 across and 100 to 780 down, away from the HUD at the edges.
        for (int y = 100; y < 780 && at == null; y += 10) {
            for (int x = 120; x < 1100 && at == null; x += 10) {
                if (p.containsPoint(ScreenHelper.viewToWorld(new PointF(x, y)))) at = new PointF(x, y);
            }
        }
        // The camera centre and the building's position are both recorded, so the asserts can tell
        // a moved building from a scrolled map.
        float cx = ScreenHelper.centerX, x0 = p.pixelsPosition.x;
        long down = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, new float[] {at.x}, new float[] {at.y}, down);
        Thread.sleep(250);                                     // held past a tap (the view times it by the wall clock)
        // Five moves of 40 px carry the finger 200 px to the right, where it is lifted.
        for (int i = 1; i <= 5; i++) send(MotionEvent.ACTION_MOVE, new float[] {at.x + 40 * i}, new float[] {at.y}, down);
        send(MotionEvent.ACTION_UP, new float[] {at.x + 200}, new float[] {at.y}, down);
        assertEquals("the map stays", cx, ScreenHelper.centerX, 0.01F);
        // More than 100 of the 200 px must show up in the building's pixel position.
        assertTrue("the building follows the finger", p.pixelsPosition.x > x0 + 100);
    }
}
