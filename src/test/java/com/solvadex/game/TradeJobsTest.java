/*
 * Drives the game through its UI under Robolectric to check three trades: selling a warehouse
 * product a few units at a time and then all at once, buying a crystal chest in the premium shop,
 * and buying a land once its missing resources are bought with crystals. Each test calls
 * GameHost.launch first, sets amounts with setAmount, taps controls by window and control name,
 * and reads amounts back within 0.01. The land test changes static GameState fields, so it puts
 * the tutorial flag and its bought land back in a finally block for the tests that run after it.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.graphics.PointF;

import com.solvadex.game.UI.UIText;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.ItemData;
import com.solvadex.game.data.MapTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Selling from the warehouse, buying what is missing, the shop's chests and lands. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    /**
     * Sets an absolute amount even though changeResource takes a delta: with 3 straw on hand and a
     * value of 5, it adds 2.
     */
    private static void setAmount(GameItem item, float value) {
        CommonHelper.changeResource(item, value - GameHost.amount(item));
    }

    @Test
    public void productsAreSoldFromTheWarehouseOneByOneOrAll() {
        GameHost.launch();
        ItemData straw = GameState.getItemByType(GameItem.PRODUCT_GOLDEN_STRAW);
        assertTrue(straw.sellPrice > 0);
        setAmount(GameItem.PRODUCT_GOLDEN_STRAW, 5);
        float gold = GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY);

        GameHost.tapControl("ShopButton", "ShopButton1");
        assertTrue(GameHost.control("ShopPreview", null).isActive());
        GameHost.tapControl("ShopPreview", "ShopCategoryInventory");
        GameHost.tapControl("ShopWindow", "Category3");
        assertTrue(GameHost.control("ShopWindow", "WarehouseProduct").isActive());
        // Each product tile in the warehouse list is named "wnd" followed by the item's id.
        GameHost.tapControl("ShopWindow", "wnd" + straw.id);
        assertTrue(GameHost.control("SellResourceWindow", null).isActive());
        GameHost.tapControl("SellResourceWindow", "PlusButton");
        GameHost.tapControl("SellResourceWindow", "PlusButton");
        assertEquals("2", ((UIText) GameHost.control("SellResourceWindow", "Count")).getText());
        GameHost.tapControl("SellResourceWindow", "SellBtn");
        GameHost.tapControl("ExplicationBottom", "Btn3");
        // The test expects 3 of the 5 units to be gone, each paying the integer part of sellPrice;
        // with a sellPrice of 4.5, gold rises by 3 × 4 = 12.
        assertEquals(2f, GameHost.amount(GameItem.PRODUCT_GOLDEN_STRAW), 0.01f);
        assertEquals(gold + 3 * (int) straw.sellPrice, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0.01f);

        // "Sell all" asks first, then sells every product in the warehouse.
        GameHost.tapControl("SellResourceWindow", "CloseBtn");
        // Category3 is tapped again to bring the warehouse list, which holds the SellAll control,
        // back into view.
        GameHost.tapControl("ShopWindow", "Category3");
        assertTrue(GameHost.control("ShopWindow", "SellAll").isActive());
        GameHost.tapControl("ShopWindow", "SellAll");
        assertTrue(GameHost.control("Confirm", null).isActive());
        GameHost.tapControl("Confirm", "Yes");
        assertEquals(0f, GameHost.amount(GameItem.PRODUCT_GOLDEN_STRAW), 0.01f);
        // Gold is compared with the very first reading, so the total of 5 units covers the 3 sold
        // earlier plus the 2 that were left.
        assertEquals(gold + 5 * (int) straw.sellPrice, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0.01f);
    }

    @Test
    public void chestFromThePremiumShopCostsCrystalsAndGivesItsDrop() {
        GameHost.launch();
        // Fifteen crystals cover one chest; the test expects a chest to cost 10, which leaves 5.
        setAmount(GameItem.CURRENCY_HARD_CURRENCY, 15);
        // Chest controls are named "wnd_chest" followed by the chest's Id().
        String chest = "wnd_chest" + PurchasableItem.CHEST_COLLECTION.Id();
        GameHost.tapControl("ShopButton", "ShopButton1");
        GameHost.tapControl("ShopPreview", "ShopCategoryPremium");
        assertTrue(GameHost.control("ShopWindow", "ShopSliderChest").isActive());
        GameHost.tapControl("ShopWindow", chest);
        assertEquals(5f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0.01f);
        assertTrue(GameHost.control("ChestAward", null).isActive());
        GameItem drop = null;
        // Any item of this chest whose amount is now above zero counts as the drop; if several
        // match, the one last in enum order is kept.
        for (ChestItem c : ChestItem.values()) {
            if (c.Chest() == PurchasableItem.CHEST_COLLECTION && GameHost.amount(c.Item()) > 0) drop = c.Item();
        }
        assertNotNull(drop);
        assertEquals(drop.Title(), ((UIText) GameHost.control("ChestAward", "ResName")).getText());
        GameHost.tapControl("ChestAward", "OkBtn");
        assertFalse(GameHost.control("ChestAward", null).isActive());
        assertTrue(GameHost.control("ShopWindow", "ShopSliderChest").isActive());
        // Five crystals do not buy a second chest.
        GameHost.tapControl("ShopWindow", chest);
        assertEquals(5f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0.01f);
        assertFalse(GameHost.control("ChestAward", null).isActive());
    }

    @Test
    public void landIsBoughtAfterItsMissingResourcesAreBoughtWithCrystals() {
        GameHost.launch();
        // A player past the tutorial, at the top level, so that no level-up reward mixes into the amounts.
        int tutorial = GameState.tutorialFinish;
        GameState.tutorialFinish = 1;
        // changeResource adds this experience to whatever launch already gave, so the total
        // reaches at least level 40's accumulated amount.
        CommonHelper.changeResource(GameItem.CURRENCY_EXPERIENCE, PlayerLevel.LEVEL_40.accumulatedExperience());
        Location land = Location.LOCATION1;
        Tile tile = VisibleMap.getTile(70, 10); // a tile of the start map's first land
        try {
            assertEquals(land.Id(), tile.type);
            // Holding 4 herbs leaves the 6-herb shortfall named below; the gold covers the land's
            // cost with exactly the 50 the test expects to remain after buying.
            setAmount(GameItem.RESOURCE_HERB, 4);
            setAmount(GameItem.CURRENCY_SOFT_CURRENCY, land.gold_cost() + 50);
            assertTrue(VisibleMap.getInstance().isTileHidden(70, 10));

            MapTaps.getInstance().handleTileTap(tile, new PointF(0, 0));
            assertTrue(GameHost.control("BuyLocations", null).isActive());
            // BuyBtn stays hidden while any needed resource is short.
            assertFalse(GameHost.control("BuyLocations", "BuyBtn").isActive());
            // The shortfall (6 herbs, 10 honey, 10 life essence) costs half its crystal price.
            float shortfall = 6 * GameState.getItemByType(GameItem.RESOURCE_HERB).goldCoinsCost
                    + 10 * GameState.getItemByType(GameItem.RESOURCE_HONEY).goldCoinsCost
                    + 10 * GameState.getItemByType(GameItem.RESOURCE_LIFE_ESSENCE).goldCoinsCost;
            // The price is half the gold value of the shortfall, truncated, with a floor of 1: a
            // shortfall worth 45 gives 22 crystals, and one worth 1 gives 1.
            int price = Math.max(1, (int) (shortfall * 0.5f));
            assertEquals("" + price, ((UIText) GameHost.control("BuyLocations", "StarText")).getText());
            // The 10 spare crystals show that the purchase takes exactly the price shown.
            setAmount(GameItem.CURRENCY_HARD_CURRENCY, price + 10);
            GameHost.tapControl("BuyLocations", "BuyForGoldBtn");
            assertEquals(10f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0.01f);
            assertEquals(10f, GameHost.amount(GameItem.RESOURCE_HONEY), 0.01f);
            assertTrue(GameHost.control("BuyLocations", "BuyBtn").isActive());

            GameHost.tapControl("BuyLocations", "BuyBtn");
            assertFalse(GameHost.control("BuyLocations", null).isActive());
            // Buying the land spends its gold cost and every resource it needs, so herbs and life
            // essence both fall to 0.
            assertEquals(50f, GameHost.amount(GameItem.CURRENCY_SOFT_CURRENCY), 0.01f);
            assertEquals(0f, GameHost.amount(GameItem.RESOURCE_HERB), 0.01f);
            assertEquals(0f, GameHost.amount(GameItem.RESOURCE_LIFE_ESSENCE), 0.01f);
            assertFalse(VisibleMap.getInstance().isTileHidden(70, 10));
        } finally {
            GameState.tutorialFinish = tutorial;
            // The id is boxed so that, should the collection be a List, remove takes out the value
            // rather than the element at that index.
            GameState.boughtLocationTypes.remove(Integer.valueOf(land.Id()));
        }
    }
}
