/*
 * Robolectric tests that drive the adventure flow with taps on map objects and window controls,
 * then check adventure state, the adventure and event maps in GameState, and currency amounts read
 * through GameHost. Each test calls GameHost.launch first, then openBook, which raises the keeper
 * tower, taps the platform, opens the book with Go1 and returns the adventure that the windows
 * change. give stocks the costs of ROW, and building finds a building on the start map or places
 * one. The assertions read state 1 as open, 2 as inside the location and 5 as on the way. The
 * class's tests share one map, so a test that changes a building resets it.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.clicks.IOpenAdventureLocationFromRecipeForGoldClick;
import com.solvadex.game.data.Adventure;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adventure book, location, execute, finish, exit and return. */
@RunWith(RobolectricTestRunner.class)
public class AdventureJobsTest {
    /**
     * Every cost and reward check reads its numbers from this row, so the tests follow the row's
     * table values instead of fixed amounts.
     */
    static final CraftRecipe ROW = CraftRecipe.ADVENTURE_1; // 2 wood, 5 mice food, 20 gold; 3 crystals

    /**
     * A window counts as open when its control from WindowManager2 is active.
     */
    static boolean open(String window) { return WindowManager2.getInstance().getControl(window).isActive(); }
    static float has(GameItem item) { return GameHost.amount(item); }

    /** The trip's costs in hand. */
    static void give() {
        // Wood goes through changeResource and the currencies through addCurrencyAmount; both add
        // the row's amount on top of what is already held.
        CommonHelper.changeResource(GameItem.RESOURCE_WOOD, ROW.iq1());
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_MICE_FOOD, ROW.strawberryNeed());
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, ROW.softCurrencyNeed());
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, ROW.hardCurrencyNeed());
    }

    /** The start map's building of that type (placed when the map has none). */
    static ObjectPosition building(BuildingType type) {
        // The lookup is by the type's bin file name. A null means the start map lacks that
        // building, and ProductionJobsTest.standing supplies one.
        ObjectPosition p = VisibleMap.getInstance().objects.findByName(type.BinFile());
        return p != null ? p : ProductionJobsTest.standing(type);
    }

    /** The keeper tower at level 2; the platform's tap opens the expedition window, its Go1 the book. */
    static Adventure openBook() {
        building(BuildingType.HOUSE_TOWER_KEEPER).factoryMineLevel = 2;
        GameHost.tapObject(building(BuildingType.HOUSE_PLATFORM));
        assertTrue(open("ExpeditionWindow"));
        GameHost.tapControl("ExpeditionWindow", "Go1");
        assertTrue(open("AdventureBook"));
        // The adventure is fetched from GameState by the row's adventure id, so the tests assert
        // on the same object that the window taps change.
        return GameState.adventuresById.get(ROW.Adventure().id());
    }

    /** A platform that finished building is finalised from its tap, as every other building is. */
    @Test
    public void finishedPlatformTapOpensItsFinalizeWindow() {
        GameHost.launch();
        ObjectPosition platform = building(BuildingType.HOUSE_PLATFORM);
        platform.state = 2; // constructed, waiting to be finalised
        GameHost.tapObject(platform);
        // With state 2, the platform's tap goes to finalising and not to the expedition window
        // that openBook depends on.
        assertTrue(open("FinalizeBuilding"));
        assertFalse(open("ExpeditionWindow"));
        platform.state = 0; // the class's next game stands on this map
    }

    @Test
    public void tripFromTheBookAcceleratedRunsOutAndPays() {
        GameHost.launch();
        Adventure a = openBook();
        // BackButton leaves the book for the expedition window, and Go1 then reopens the book for
        // the rest of the test.
        GameHost.tapControl("AdventureBook", "BackButton");
        assertTrue(open("ExpeditionWindow"));
        assertFalse(open("AdventureBook"));
        GameHost.tapControl("ExpeditionWindow", "Go1");
        // Costs are granted before Adventure1 is tapped. Without wood, the recipe window hides its
        // Go control, as tripRefusedWithoutCostsOrPlatform checks.
        give();
        GameHost.tapControl("AdventureBook", "Adventure1");
        assertTrue(open("AdventureRecipeNew"));
        assertEquals("Adventure in the forest", ((UIText) WindowManager2.getInstance().getControl("AdventureRecipeNew").findById("Title")).getText());

        // Gold and food are read just before Go, so the checks below measure only what the trip
        // takes.
        float gold = has(GameItem.CURRENCY_SOFT_CURRENCY), food = has(GameItem.CURRENCY_MICE_FOOD);
        GameHost.tapControl("AdventureRecipeNew", "Go");
        // The wood check expects the trip to spend all the wood held, which give set to the row's
        // iq1.
        assertEquals("on the way", 5, a.state);
        assertEquals(0f, has(GameItem.RESOURCE_WOOD), 0f);
        assertEquals(gold - ROW.softCurrencyNeed(), has(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertEquals(food - ROW.strawberryNeed(), has(GameItem.CURRENCY_MICE_FOOD), 0f);
        assertTrue("the trip's window offers to speed it up", open("Explication"));

        float crystals = has(GameItem.CURRENCY_HARD_CURRENCY), rocks = has(GameItem.RESOURCE_ROCKS), exp = has(GameItem.CURRENCY_EXPERIENCE);
        // Gold and food are read again after Go, so the rewards on return are compared with the
        // amounts left after the costs.
        gold = has(GameItem.CURRENCY_SOFT_CURRENCY);
        food = has(GameItem.CURRENCY_MICE_FOOD);
        // Btn3 of ExplicationBottom accelerates the trip, which takes the row's hardCurrencyNeed
        // in crystals.
        GameHost.tapControl("ExplicationBottom", "Btn3");
        assertTrue(a.isAccelerate);
        assertEquals(crystals - ROW.hardCurrencyNeed(), has(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        // 4 checkpoints: 2 s out, 1 s there, 2 s back (the event loop's thread runs on real time: wait up to 30 s)
        for (long end = System.currentTimeMillis() + 30000; a.state == 5 && System.currentTimeMillis() < end; ) {
            GameHost.advance(500);
            GameHost.frames(1);
        }
        assertEquals("back home, open again", 1, a.state);
        // A finished trip leaves no entry in adventureEvents, and its rewards are added to the
        // amounts read after Go.
        assertFalse(GameState.adventureEvents.containsKey(a));
        assertEquals(gold + ROW.softCurrencyResult(), has(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertEquals(rocks + ROW.rq1(), has(GameItem.RESOURCE_ROCKS), 0f);
        assertEquals(exp + ROW.experienceResult(), has(GameItem.CURRENCY_EXPERIENCE), 0f);
        assertEquals(food + ROW.strawberiesResult(), has(GameItem.CURRENCY_MICE_FOOD), 0f);
    }

    @Test
    public void locationEnteredForCrystalsReturnThenFinish() {
        GameHost.launch();
        Adventure a = openBook();
        give();
        float crystals = has(GameItem.CURRENCY_HARD_CURRENCY);
        new IOpenAdventureLocationFromRecipeForGoldClick(a).execute(); // the "let's go" button of the recipe window
        assertSame("in the location", a, GameState.currentAdventure);
        // Entering the location sets the adventure as current, moves it to state 2 and takes its
        // crystals at once.
        assertEquals(2, a.state);
        assertEquals(crystals - ROW.hardCurrencyNeed(), has(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        assertTrue(open("LocationBackButton"));

        GameHost.tapControl("LocationBackButton", "LocationBackButton1");
        assertTrue(open("ExitAdventureWindow"));
        // Exit1Btn leaves the location but keeps the adventure at state 2. Only the trip's quest
        // icon, tapped below, returns it to 1.
        GameHost.tapControl("ExitAdventureWindow", "Exit1Btn");
        assertNull("back in the park", GameState.currentAdventure);
        assertEquals(2, a.state);
        GameHost.tapControl("ExitAdventureWindow", "CloseBtn");
        com.solvadex.game.UI.UIVerticalSlide icons = (com.solvadex.game.UI.UIVerticalSlide) WindowManager2.getInstance().getControl("QuestIcons").findById("SliderIcons");
        // The icon id is qi_, then the adventure number, then _0.
        GameHost.tapControl(icons.findItemById("qi_" + a.adventureNum + "_0")); // the trip's icon: the adventure is open again
        assertEquals(1, a.state);

        GameHost.tapObject(building(BuildingType.HOUSE_PLATFORM));
        GameHost.tapControl("ExpeditionWindow", "Go1"); // the finished adventure's entry makes it open again
        GameHost.tapControl("AdventureBook", "Adventure1");
        assertEquals(1, a.state);
        // The first entry spent the costs, so they are given again before the second entry.
        give();
        new IOpenAdventureLocationFromRecipeForGoldClick(a).execute();
        assertSame(a, GameState.currentAdventure);
        float gold = has(GameItem.CURRENCY_SOFT_CURRENCY), rocks = has(GameItem.RESOURCE_ROCKS);
        GameHost.tapControl("LocationBackButton", "LocationBackButton1");
        // ExitBtn, unlike Exit1Btn, finishes the adventure, so gold and rocks grow by the row's
        // rewards.
        GameHost.tapControl("ExitAdventureWindow", "ExitBtn");
        assertNull(GameState.currentAdventure);
        assertEquals(gold + ROW.softCurrencyResult(), has(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertEquals(rocks + ROW.rq1(), has(GameItem.RESOURCE_ROCKS), 0f);
    }

    @Test
    public void tripRefusedWithoutCostsOrPlatform() {
        GameHost.launch();
        Adventure a = openBook();
        float gold = has(GameItem.CURRENCY_SOFT_CURRENCY);
        GameHost.tapControl("AdventureBook", "Adventure1");
        // Go is not in the active tree while wood is missing, so the player cannot tap it.
        assertFalse("no wood: no Go", WindowManager2.getInstance().getControl("AdventureRecipeNew").findById("Go").isInActiveTree());
        GameHost.tapControl("AdventureRecipeNew", "CloseBtn");
        CommonHelper.changeResource(GameItem.RESOURCE_WOOD, ROW.iq1()); // the wood, but no mice food
        GameHost.tapControl("AdventureBook", "Adventure1");
        GameHost.tapControl("AdventureRecipeNew", "Go");
        // With wood but no mice food, Go leaves the adventure at state 1, takes no gold and opens
        // an explication, which Btn4 closes.
        assertEquals("no mice food", 1, a.state);
        assertEquals(gold, has(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertTrue(open("Explication"));
        GameHost.tapControl("ExplicationBottom", "Btn4");

        give();
        // Every cost is now held, but the platform is removed. Go is still refused: gold ends at
        // the start amount plus the softCurrencyNeed that give added, and no adventure event is
        // queued.
        CommonHelper.removeObject(building(BuildingType.HOUSE_PLATFORM));
        GameHost.tapControl("AdventureRecipeNew", "Go");
        assertEquals("no platform", 1, a.state);
        assertEquals(gold + ROW.softCurrencyNeed(), has(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertTrue(GameState.adventureEvents.isEmpty());
    }
}
