/*
 * Covers the reward paths: crafting collections, the level-up window, the daily bonus, and the
 * loot dropped by a sold building. Each test launches a fresh game, drives it with taps and
 * frames, and reads currencies through GameHost.amount. craft and decorsInWarehouse read the
 * collections list and GameState.warehouseBuildings. tappable and controls use reflection and the
 * window manager's layers to find loot and floating texts, which have no fixed names. The loot
 * test waits on wall-clock time while running frames, because the loot lands, collects and flies
 * only as frames pass.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UILoot;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.UIVBlockSlider;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.MapObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collections crafting and decor rewards; the level-up window and its rewards, daily bonus, loot and floating texts. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /** The craft button of a recipe's row in the collections list. */
    private static void craft(CraftRecipe2 rec) {
        // Finds the row whose identifier is the recipe's name. The last match wins, and if nothing
        // matches, row stays null and findById throws.
        UIVBlockSlider slider = (UIVBlockSlider) GameHost.control("CollectionWindow", "Slider");
        UIElement row = null;
        for (Object o : slider.items) {
            if (rec.name().equals(((UIElement) o).identifier)) row = (UIElement) o;
        }
        GameHost.tapControl(row.findById("ResultButton"));
    }

    /**
     * Adds up the counts of the warehouse entries whose map object has this bin name; each map
     * value is a count.
     */
    private static int decorsInWarehouse(String bin) {
        int n = 0;
        for (ObjectPosition p : GameState.warehouseBuildings.keySet()) {
            if (((MapObject) p.drawObject).name.equals(bin)) n += GameState.warehouseBuildings.get(p);
        }
        return n;
    }

    /** The collections button lists the recipes; its four items make a collection that pays; the second gives the decor. */
    @Test
    public void collectionsAreCraftedAndTheSecondGivesTheDecor() {
        GameHost.launch();
        CraftRecipe2 rec = CraftRecipe2.ID1; // 50 experience, 250 gold, 2 crystals; decor after 2
        GameItem[] items = {rec.Item1(), rec.Item2(), rec.Item3(), rec.Item4()};
        // Two of each item: the first craft uses one of each, and the second uses the rest, ending
        // at 0.
        for (GameItem item : items) CommonHelper.changeResource(item, 2);
        GameHost.tapControl("QuestsButton", "CollectionsBtn");
        assertTrue(GameHost.openWindows().contains("CollectionWindow"));
        float gold = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), xp = GameHost.amount(GameItem.CURRENCY_EXPERIENCE);
        craft(rec);
        for (GameItem item : items) assertEquals(1f, GameHost.amount(item), 0f);
        assertEquals(xp + rec.addExp(), GameHost.amount(GameItem.CURRENCY_EXPERIENCE), 0f);
        // Only a lower bound is checked: the craft also brings the level-up window (closed below),
        // whose rewards may add gold.
        assertTrue(GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY) >= gold + rec.addGold());
        assertTrue("the award window shows", GameHost.openWindows().contains("QuestFinalWindow"));
        assertEquals(0, decorsInWarehouse(rec.Decor().BinFile()));

        // The explication, the award window and the level-up window are closed in this order
        // before the collections button is tapped again.
        GameHost.tapControl("ExplicationBottom", "Btn4"); // the windows over the HUD closed, the collections button again
        GameHost.tapControl("QuestFinalWindow", "Ok");
        GameHost.tapControl("LevelUp", "Ok");
        GameHost.tapControl("QuestsButton", "CollectionsBtn");
        craft(rec);
        // After the second craft gives the decor, finishedCollections for the recipe is back at 0.
        assertEquals("a new set starts", Integer.valueOf(0), GameState.finishedCollections.get(rec.name()));
        assertEquals("the decor goes to the warehouse", 1, decorsInWarehouse(rec.Decor().BinFile()));
        for (GameItem item : items) assertEquals(0f, GameHost.amount(item), 0f);
    }

    /** Experience enough for level 2 raises the level, pays the level's rewards and shows them; Ok closes the window. */
    @Test
    public void levelUpPaysItsRewardsAndShowsTheWindow() {
        GameHost.launch();
        // Adds LEVEL_2's accumulated experience; two frames let the level check run and open the
        // window.
        CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, PlayerLevel.LEVEL_2.accumulatedExperience());
        GameHost.frames(2);
        assertEquals(2f, GameHost.amount(GameItem.CURRENCY_LEVEL), 0f);
        assertEquals("[LevelUp]", GameHost.openWindows().toString());
        assertEquals("2", ((UIText) GameHost.control("LevelUp", "Level")).getText());
        // LEVEL_2: 10 gold, 12 mice food, 20 crystals
        assertEquals(10f, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertEquals(12f, GameHost.amount(GameItem.CURRENCY_MICE_FOOD), 0f);
        assertEquals(20f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        assertEquals("10", ((UIText) GameHost.control("LevelUp", "GoldNum")).getText());
        GameHost.tapControl("LevelUp", "Ok");
        assertEquals("[QuestIcons, QuestsButton, SettingsButton, ShopButton, StatusWindow]", GameHost.openWindows().toString());
    }

    /** The next start on a later day shows the daily bonus window at day 1 (a new game's first day only counts); taking it pays 100 gold. */
    @Test
    public void startOnANewDayShowsTheDailyBonusAndTakingItPays() {
        GameHost.launch();
        assertFalse(GameHost.openWindows().contains("DailyBonusWindow"));
        // Moving the last active day back by one makes the next load see a new day.
        GameState.lastDayActivity--; // the last play was yesterday
        SettingsJobsTest.back();                        // Back, then the exit window's exit button: it saves
        GameHost.tapControl("ExitWindow", "ExitBtn");
        GameHost.idle();
        // Cleared so that the next launch starts the game again from the save instead of keeping
        // the running state.
        GameState.isGameStarted = false;
        GameHost.launch(); // the next start loads the save
        assertTrue(GameHost.openWindows().contains("DailyBonusWindow"));
        // The bonus counts from day 1, because a new game's first day is the only earlier day of
        // play.
        assertEquals(1, GameState.dayBonus);
        float gold = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY);
        GameHost.tapControl("DailyBonusWindow", "TakeBonusButton");
        assertEquals(gold + 100, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0f);
        assertFalse(GameHost.openWindows().contains("DailyBonusWindow"));
    }

    /** A sold building drops its coins as loot; a tap on the landed loot shows the amount as a floating text and the loot flies to the counter. */
    @Test
    public void tapOnDroppedLootCollectsItWithFloatingText() {
        GameHost.launch();
        BuildingType type = BuildingType.ATTRACTION_HOUSE_SNACK;
        // Selects a standing snack house and opens its sell dialog.
        BuildingsJobsTest.select(ProductionJobsTest.standing(type));
        GameHost.tapControl("ShopButtonConstructorFundament", "SellButton1");
        // Gold is read before Btn3 confirms the sale.
        float gold = BuildJobsTest.gold();
        GameHost.tapControl("ExplicationBottom", "Btn3");
        UILoot loot = null;
        UIElement dialog = WindowManager2.getInstance().getControl("Explication"); // the sell dialog's hide animation ends
        // Runs frames for up to 20 s of wall time, until a loot control exists, is enabled and the
        // sell dialog has hidden. The last UILoot found is the one kept.
        for (long end = System.currentTimeMillis() + 20000; (loot == null || !tappable(loot) || dialog.isActive()) && System.currentTimeMillis() < end; ) {
            GameHost.frames(1);
            for (Object o : controls(UILoot.class)) loot = (UILoot) o;
        }
        assertTrue("the coins landed and wait for a tap", tappable(loot));
        // the player scrolls the landed coins into the open part of the view, clear of the HUD's buttons
        android.graphics.PointF w = ScreenHelper.viewToWorld(new android.graphics.PointF(loot.getBounds().exactCenterX(), loot.getBounds().exactCenterY()));
        android.graphics.PointF c = ScreenHelper.viewToWorld(new android.graphics.PointF(340, 250));
        // Shifts the camera by the world distance from the loot to view point (340, 250), which
        // brings the loot to that point.
        ScreenHelper.shiftCenter(new android.graphics.PointF(w.x - c.x, w.y - c.y));
        GameHost.frames(1);
        // The sale pays 75% of the price, already counted before the tap. For example, a price of
        // 100 pays 75.
        float paid = type.BuildingPrice() * 0.75f;
        assertEquals(gold + paid, BuildJobsTest.gold(), 0f);
        // Converts loot bounds to tap coordinates: view width over scaled width, times pixel
        // density. With 800 over 400 at a density of 1.5, k is 3, so a bounds centre at x = 100 is
        // tapped at x = 300.
        float k = ScreenHelper.viewWidth / ScreenHelper.scaledWidth * ScreenHelper.pixelDensity;
        GameHost.tap(loot.getBounds().exactCenterX() * k, loot.getBounds().exactCenterY() * k);
        assertFalse("collected: no longer tappable " + loot.getBounds() + " " + GameHost.openWindows(), tappable(loot));
        String shown = null;
        for (Object o : controls(com.solvadex.game.UI.UIFloatingText.class)) shown = ((UIText) o).getText();
        // The text is "+", the whole amount, a space, then the currency's title; 75 gives "+75 "
        // followed by the title.
        assertEquals("+" + (int) paid + " " + GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY).title, shown);
        // Runs frames for up to 10 s until no loot control is left.
        for (long end = System.currentTimeMillis() + 10000; !controls(UILoot.class).isEmpty() && System.currentTimeMillis() < end; ) GameHost.frames(1);
        assertTrue("the loot has flown to the counter", controls(UILoot.class).isEmpty());
        assertEquals("paid once", gold + paid, BuildJobsTest.gold(), 0f);
    }

    /** A control takes taps only while enabled (the loot once it has landed). */
    private static boolean tappable(UIElement c) {
        try {
            // Reads the private enabled field by reflection; a missing field fails the test as an
            // AssertionError.
            java.lang.reflect.Field f = UIElement.class.getDeclaredField("enabled");
            f.setAccessible(true);
            return f.getBoolean(c);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The window manager's controls of one class (loot and floating texts are added by class, not by name). */
    private static java.util.List<Object> controls(Class<?> c) {
        java.util.List<Object> found = new java.util.ArrayList<Object>();
        // Copies the layers and each layer's list, so frames that change them can't disturb the
        // loop; each layer's value is a list of controls.
        for (Object list : new java.util.ArrayList<Object>(WindowManager2.getInstance().layers.values())) {
            for (Object o : new java.util.ArrayList<Object>((java.util.List) list)) if (c.isInstance(o)) found.add(o);
        }
        return found;
    }
}
