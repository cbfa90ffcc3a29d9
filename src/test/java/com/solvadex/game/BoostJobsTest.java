/*
 * Buys the fast-build boost with crystals in the boost window, opened from the shop's premium
 * button. The test then checks the boost's start and end times, how a second purchase stacks, the
 * refusal when crystals run short, and the shortened build time. boostEntry looks up an entry in
 * the window's slider by id, so the window must be open when it is called. That is why the window
 * is reopened after each close before its entries are read again.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.BuildingInfo;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.event.BuildBuildingEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The subscription boosts bought with crystals in the boost window, their timers and effects. */
@RunWith(RobolectricTestRunner.class)
public class BoostJobsTest {
    /**
     * Milliseconds in one day, the time each purchase adds to the boost.
     */
    private static final long DAY = 86400000L;

    /** A finger's tap on a button. */
    private static UIElement boostEntry(String id) {
        // Finds the BoostSlider inside BoostWindow and returns the slider item with the given id;
        // the test reads the Timer and Button controls inside that item.
        UIElement window = WindowManager2.getInstance().getControl("BoostWindow");
        return ((UIVerticalSlide) window.findById("BoostSlider")).findItemById(id);
    }

    @Test
    public void fastBuildBoostCostsCrystalsRunsADayAndShortensBuilding() {
        GameHost.launch();
        // Sets crystals to exactly 40 by adding the difference from what launch gave. At 19 per
        // purchase, 40 becomes 21 and then 2, and 2 is too few for a third purchase.
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, 40 - GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY));
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 1000);
        GameHost.tapControl(WindowManager2.getInstance().getControl("ShopButton").findById("ShopButtonPremium"));
        assertTrue(GameHost.openWindows().contains("BoostWindow"));
        UIElement entry = boostEntry("FastBuildWindow");
        assertFalse(entry.findById("Timer").active);

        // Wall-clock readings before and after the tap bound the recorded start time.
        long before = System.currentTimeMillis();
        GameHost.tapControl(entry.findById("Button"));
        assertEquals(21f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0.01f);
        long start = GameState.subscribeStartFastBuild, end = GameState.subscribeEndFastBuild;
        assertTrue(start >= before && start <= System.currentTimeMillis());
        assertEquals(start + DAY, end);
        assertTrue(entry.findById("Timer").active);
        // A second purchase while it runs adds a day to its end.
        GameHost.tapControl(entry.findById("Button"));
        assertEquals(2f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0.01f);
        // A second purchase keeps the start time and moves only the end, by DAY.
        assertEquals(start, GameState.subscribeStartFastBuild);
        assertEquals(end + DAY, GameState.subscribeEndFastBuild);
        // Too few crystals: nothing is taken and the boost stays as it was.
        GameHost.tapControl(entry.findById("Button"));
        assertEquals(2f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0.01f);
        assertEquals(end + DAY, GameState.subscribeEndFastBuild);
        GameHost.tapControl(WindowManager2.getInstance().getControl("ExplicationBottom").findById("Btn4")); // the offer to buy crystals, declined

        // Reopened, the window shows the running boost again.
        GameHost.tapControl(WindowManager2.getInstance().getControl("BoostWindow").findById("CloseButton"));
        GameHost.tapControl(WindowManager2.getInstance().getControl("ShopButton").findById("ShopButtonPremium"));
        assertTrue(boostEntry("FastBuildWindow").findById("Timer").active);
        assertFalse(boostEntry("MoreGoldWindow").findById("Timer").active);

        // Effect: a building placed and built now takes 0.8 of its time.
        GameHost.tapControl(WindowManager2.getInstance().getControl("BoostWindow").findById("CloseButton"));
        BuildingInfo info = IDrawableObjectCollection.getMapObject(BuildingType.ATTRACTION_HOUSE_SNACK.BinFile()).buildingInfo;
        // placeBuilding is expected to return 0 for the snack house. ConstructorB1 then confirms
        // it, which queues a BuildBuildingEvent.
        assertEquals(0, CommonHelper.placeBuilding(info, 3, false));
        GameHost.tapControl(WindowManager2.getInstance().getControl("Constructor").findById("ConstructorB1"));
        BuildBuildingEvent build = null;
        // Scans every object event and keeps the last BuildBuildingEvent found.
        for (Object e : GameState.objectsEvents.values()) {
            if (e instanceof BuildBuildingEvent) build = (BuildBuildingEvent) e;
        }
        assertNotNull(build);
        // The float product is cast to long and so truncated: a time cost of 1001 gives 800.8,
        // which becomes 800.
        assertEquals((long) (info.timeCost.getValue() * 0.8f), build.eventTime - build.startTime);
    }
}
