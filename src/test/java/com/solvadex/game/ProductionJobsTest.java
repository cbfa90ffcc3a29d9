/*
 * Covers production buildings end to end through taps. A factory recipe is run, collected and its
 * product sold. Crystal acceleration is checked for a factory and a house, a mine is started
 * without ingredients, and an attraction is started from its window. Helpers place a finished
 * building, pick its first recipe open at its level, give that recipe's costs and find its create
 * button. A building's actionState is 1 while a recipe runs and 2 once its product waits, and the
 * waiting loot is kept in GameState.linkedLoot under the building.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.MapObject;
import com.solvadex.game.data.MapTaps;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;
import com.solvadex.game.event.BuildProductEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Factories and mines run recipes, yield products when their time has passed, collect; accelerate. */
@RunWith(RobolectricTestRunner.class)
public class ProductionJobsTest {
    /** A finished building of the type on a free tile near the view's centre, as the map holds one after building. */
    static ObjectPosition standing(BuildingType type) {
        // The map object is looked up by the building type's BinFile name.
        MapObject m = IDrawableObjectCollection.getMapObject(type.BinFile());
        PointF tile = IsometricHelper.screenToTileF(ScreenHelper.centerX, ScreenHelper.centerY);
        // Tries up to 40 tiles, moving one tile right of the rounded centre tile each time, until
        // putOnTiles accepts the object; a refused object is removed before the next try so it
        // does not stay on the map.
        for (int d = 0; d < 40; d++) {
            ObjectPosition p = VisibleMap.getInstance().objects.addObject(m, new PointF(Math.round(tile.x) + d, Math.round(tile.y)), Integer.valueOf(1), true, true, 0);
            if (CommonHelper.putOnTiles(p)) return p;
            CommonHelper.removeObject(p);
        }
        throw new AssertionError("no free tile right of the view's centre");
    }

    /** The recipe row's create button in the factory window (its id is the product's item id). */
    static UIElement createButton(ObjectPosition p, Recipe r) {
        // The button's id is the product item's id as text; getOutputs(0f) lists the recipe's
        // outputs, and the first one is the product.
        String id = Integer.toString(((Resource) r.getOutputs(0f).get(0)).item.id);
        // The factory window's slider holds one item per recipe; the first item with a child of
        // that id wins, and the result is null if none has one.
        for (Object o : ((UIVerticalSlide) WindowManager2.getInstance().getControl("FabriqueInactive").findById("SliderFactory")).items) {
            UIElement e = ((UIElement) o).findById(id);
            if (e != null) return e;
        }
        return null;
    }

    /** The building's first recipe open at its level (Recipe.experience is the building level it needs). */
    static Recipe openRecipe(ObjectPosition p) {
        for (Object o : ((MapObject) p.drawObject).buildingInfo.recipes) {
            // Picks the first recipe in list order whose required level does not exceed the
            // building's factoryMineLevel.
            if (((Recipe) o).experience <= p.factoryMineLevel) return (Recipe) o;
        }
        throw new AssertionError("no recipe open at level 1");
    }

    static void giveCosts(Recipe r) {
        // Adds each cost's amount, so the player owns at least one run's worth of every
        // ingredient.
        for (Resource c : r.getCosts()) CommonHelper.changeResource(c.type, c.getValue());
    }

    static void waitFor(ObjectPosition p, int actionState) {
        // The game runs until the state matches, and the assertion then fails if until stopped
        // first.
        GameHost.until(() -> p.actionState == actionState);
        assertEquals(actionState, p.actionState);
    }

    @Test
    public void factoryRecipeTakesIngredientsYieldsItsProductAfterItsTimeAndIsCollected() {
        GameHost.launch();
        ObjectPosition p = standing(BuildingType.FABRIC_TOOLS_FACTORY);
        Recipe r = openRecipe(p);
        giveCosts(r);
        Resource out = (Resource) r.getOutputs(0f).get(0);
        // The product amount before the run; collecting must raise it by exactly the recipe's
        // output.
        float had = GameState.getResourceAmount(out.type);

        MapTaps.getInstance().onObjectTap(p);
        assertTrue(WindowManager2.getInstance().getControl("FabriqueInactive").isActive());
        CommonHelper.setOneTimeAccelerate(300); // the next timer takes 300 ms (the quest scripts' one-time acceleration)
        GameHost.tapControl(createButton(p, r));
        // Every ingredient drops to 0, which shows the player held none before giveCosts and that
        // the run took exactly the costs.
        for (Resource c : r.getCosts()) assertEquals("ingredients taken", 0f, GameState.getResourceAmount(c.type), 0f);
        assertEquals(1, p.actionState);
        assertTrue(GameState.objectsEvents.get(p) instanceof BuildProductEvent);

        waitFor(p, 2); // the event loop runs the timer when its time has passed
        assertEquals("not paid before it is collected", had, GameState.getResourceAmount(out.type), 0f);
        float xp = GameHost.amount(GameItem.CURRENCY_EXPERIENCE);
        GameHost.tapObject(p);
        // Collecting is complete once the building's entry leaves linkedLoot.
        GameHost.until(() -> !GameState.linkedLoot.containsKey(p));
        assertEquals("the product", had + out.getValue(), GameState.getResourceAmount(out.type), 0f);
        assertEquals("experience = the recipe's sortOrder", xp + r.sortOrder, GameHost.amount(GameItem.CURRENCY_EXPERIENCE), 0f);

        // sell one of the product from the warehouse's product tab: its sellPrice is added
        GameHost.tapControl("FabriqueInactive", "CloseButton");
        BuildJobsTest.openShop("ShopCategoryInventory");
        GameHost.tapControl("ShopWindow", "Category3");
        GameHost.tapControl("ShopWindow", "wnd" + out.type.id);
        GameHost.tapControl("SellResourceWindow", "SellBtn");
        float gold = BuildJobsTest.gold(), have = GameState.getResourceAmount(out.type);
        // The sale happens on ExplicationBottom's Btn3, so gold and stock are read after the sell
        // window opens and before this tap.
        GameHost.tapControl("ExplicationBottom", "Btn3");
        assertEquals(have - 1, GameState.getResourceAmount(out.type), 0f);
        assertEquals(gold + out.type.sellPrice, BuildJobsTest.gold(), 0f);
    }

    @Test
    public void accelerateWithCrystalsCostsTheTablePriceAndFinishesAtOnce() {
        GameHost.launch();
        ObjectPosition p = standing(BuildingType.FABRIC_TOOLS_FACTORY);
        Recipe r = openRecipe(p);
        // 10 is the price when no ProductionRecipe matches; otherwise the matching entry's base
        // yield is the crystal price, so a base yield of 4 means a 4-crystal acceleration.
        int price = 10;
        for (ProductionRecipe x : ProductionRecipe.values()) if (x.TheItem().Id() == r.getRecipeId()) price = (int) x.getBaseYield();
        // Exactly the price in crystals is added on top of what the player holds, then the costs
        // of one run.
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, price);
        giveCosts(r);
        // The first tap opens the factory window; once the run has started and the window is
        // closed, the second tap on the running building opens the acceleration bubble.
        GameHost.tapObject(p);
        GameHost.tapControl(createButton(p, r));
        GameHost.tapControl("FabriqueInactive", "CloseButton");
        GameHost.tapObject(p);
        UIElement bubble = WindowManager2.getInstance().getControl("AccelerateBubble");
        assertTrue(bubble.isActive());
        assertEquals(Integer.toString(price), ((UIText) bubble.findById("AccelerateCost")).getText());
        float c = BuildJobsTest.crystals();
        GameHost.tapControl(bubble.findById("AccelerateButton"));
        assertEquals("the table's price", c - price, BuildJobsTest.crystals(), 0f);
        assertEquals("finished at once", 2, p.actionState);
        // Acceleration does not pay the product out: it waits in linkedLoot for collection.
        assertTrue(GameState.linkedLoot.containsKey(p));

        // a mine starts its recipe from its card's Create even without the ingredients, and takes none
        ObjectPosition mine = standing(BuildingType.MINE_POOL);
        Recipe mr = openRecipe(mine);
        GameHost.tapObject(mine);
        // The mine's card is found by the recipe id in the slider; its first child holds the
        // card's buttons.
        UIElement card = GameHost.control("MineInactive", "SliderMine").findById(Long.toString(mr.getRecipeId())).children.get(0);
        for (UIElement b : card.children) if (b instanceof com.solvadex.game.UI.UIButton) { GameHost.tapControl(b); break; } // its first button: Create
        assertEquals(1, mine.actionState);
        // without crystals the acceleration is refused and the timer keeps running
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, -BuildJobsTest.crystals());
        CommonHelper.accelerateProduction((BuildProductEvent) GameState.objectsEvents.get(mine), 3);
        assertEquals(1, mine.actionState);
    }

    /** A tap on an idle attraction opens its window; its first contract's button starts it. */
    @Test
    public void idleAttractionOpensItsContractsAndTheFirstStartsIt() {
        GameHost.launch();
        ObjectPosition p = standing(BuildingType.ATTRACTION_HOUSE_SNACK);
        GameHost.tapObject(p);
        assertTrue(WindowManager2.getInstance().getControl("AttractionInactive").isActive());
        GameHost.tapControl("AttractionInactive", "Activate1");
        assertEquals(1, p.actionState);
    }

    @Test
    public void houseProducesOnceFinalisedAndPaysWhenCollected() {
        GameHost.launch();
        ObjectPosition p = standing(BuildingType.HOUSE_CARLO_HOUSE);
        p.state = 2; // constructed, waiting to be finalised
        CommonHelper.changeResource(GameItem.RESOURCE_WOOD, 3); // its ConstructionRecipe
        CommonHelper.changeResource(GameItem.RESOURCE_ROCKS, 1);
        GameHost.tapObject(p);
        // Finalising uses the construction resources given above and starts the house's first
        // recipe.
        GameHost.tapControl("FinalizeBuilding", "Finish");
        assertEquals("a house starts its recipe when finalised", 1, p.actionState);

        GameHost.tapObject(p);
        // The bubble's price is HouseUpgrade.ID1's rateMultiplier truncated to int.
        assertEquals("HouseUpgrade's price", Integer.toString((int) HouseUpgrade.ID1.rateMultiplier()),
                ((UIText) WindowManager2.getInstance().getControl("AccelerateBubble").findById("AccelerateCost")).getText());
        // One crystal is added before the tap, so the player holds at least one.
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, 1);
        GameHost.tapControl("AccelerateBubble", "AccelerateButton");
        assertEquals(2, p.actionState);
        float coins = 0;
        // Only the soft-currency resources in the waiting loot are summed; that sum is what
        // collecting must add to gold.
        for (Object o : GameState.linkedLoot.get(p)) if (((Resource) o).type == GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY)) coins += ((Resource) o).getValue();
        assertTrue(coins > 0);
        float gold = BuildJobsTest.gold();
        GameHost.tapObject(p);
        // Waits for any change in gold, then requires the change to equal the loot's coins
        // exactly.
        GameHost.until(() -> BuildJobsTest.gold() != gold);
        assertEquals(gold + coins, BuildJobsTest.gold(), 0f);
        assertEquals("the next batch starts", 1, p.actionState);
    }
}
