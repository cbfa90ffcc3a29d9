/*
 * Drives real-money crystal purchases from the buy window through IabHelper's test billing and the
 * transaction journal kept by TransactionSyncManager. It also buys a quest collection's missing
 * items with crystals. A price list is written to shared preferences before launch so the window
 * offers one pack. Tests then wait in real time for the purchase threads while advancing the game
 * clock. Restarts run the activity's pause, stop and destroy and then launch again, which checks
 * that a paid purchase is granted only once across starts.
 */
package com.solvadex.game;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.Base64;

import com.solvadex.game.UI.UIElement;
import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.UIVerticalSlide;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.IDrawableObjectCollection;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.PriceList;
import com.solvadex.game.event.TransactionSyncManager;
import com.solvadex.proto.CurrencyType;
import com.solvadex.proto.ItemList;
import com.solvadex.proto.PurchaseStatus;
import com.solvadex.services.billing.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Real-money purchases through the store stand-in, which answers unpaid unless the test delivers. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    /**
     * The pack's store id, used both by the price list entry and by the owned purchase left in the
     * store.
     */
    static final String SKU = "crystals_pack_1";

    @After
    public void playerLeaves() {
        // Test billing is static, so it is turned back off for the next test.
        IabHelper.setTestBillingAvailable(false);
        // Only a game still registered as the current RunGame is shut down, so a game the test has
        // already left is not closed twice.
        if (GameHost.game != null && RunGame.getInstance() == GameHost.game) {
            leave(GameHost.game);
        }
    }

    static void leave(RunGame game) {
        // Pause, stop and destroy run in the order Android uses when an activity ends.
        game.onPause();
        game.onStop();
        game.onDestroy();
    }

    /** The price list as the game server's exchange stored it: one pack of 25 crystals, doubled (x2), in slot 1. */
    static void storedPriceList() {
        Application app = RuntimeEnvironment.getApplication();
        // the server's options name the pack's currency (ConfigOptions field 2, mode)
        String options = Base64.encodeToString(new byte[] {16, (byte) CurrencyType.Crystals.getNumber()}, Base64.NO_WRAP);
        // Version 3 with one element in slot 1: amount 2 times baseAmount 25 gives the 50 crystals
        // the window shows and a purchase grants.
        app.getSharedPreferences(app.getPackageName() + ".PriceList", 0).edit().putInt("version", 3).putString("elements",
                "[{\"sku\":\"" + SKU + "\",\"type\":\"Crystals\",\"slot\":1,\"amount\":2,\"baseAmount\":25,\"options\":\"" + options + "\"}]").commit();
    }

    /** The player taps the status bar's gold, the window's crystals tab, then the first pack's buy button. */
    static void buyFirstCrystalPack() {
        GameHost.tapControl("StatusWindow", "CoinsButton");
        assertTrue(GameHost.describe(), GameHost.openWindows().contains("BuyGoldWindow"));
        GameHost.tapControl("BuyGoldWindow", "Category3");
        // The first pack's label must read 50, the base of 25 doubled.
        assertEquals("50", ((UIText) GameHost.control("BuyGoldWindow", "TreasurePack1")).getText());
        GameHost.tapControl("BuyGoldWindow", "Buy1");
        GameHost.frames(2);
    }

    /** The store's flow and the transaction sync run on threads of their own, in real time: up to 60 s of it. */
    static void waitFor(GameItem currency, float amount) {
        // Ends when the amount is reached or 60 s of wall time pass, and each round moves the game
        // clock by 2000 ms and runs a frame; it never fails on its own, so callers assert the
        // amount.
        for (long end = System.currentTimeMillis() + 60000; GameHost.amount(currency) < amount && System.currentTimeMillis() < end; ) {
            GameHost.advance(2000);
            GameHost.frames(1);
        }
    }

    /** The title of the information window. */
    static String info() {
        // The title control of the information window holds the message shown, such as the store
        // error.
        return ((UIText) WindowManager2.getInstance().getControl("InformationWindow").findById("InformationTitle")).getText();
    }

    @Test
    public void realMoneyBuyEndsInStoreUnavailableMessageWithoutCurrency() throws Exception {
        // Test billing stays off here, so the store flow fails.
        storedPriceList();
        GameHost.launch();
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        buyFirstCrystalPack();
        GameHost.advance(5000);
        GameHost.frames(2);
        assertTrue(GameHost.describe(), GameHost.openWindows().contains("InformationWindow"));
        // The failure shows the store error, grants no crystals and journals no transaction.
        assertEquals("Play Market error", info());
        assertEquals(before, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        assertEquals(0, TransactionSyncManager.loadAllTransactions(RuntimeEnvironment.getApplication()).getItemCount());
    }

    @Test
    public void deliveredPurchaseGrantsItsCurrencyOnceAlsoAfterRestart() throws Exception {
        storedPriceList();
        IabHelper.setTestBillingAvailable(true);
        // The next purchase flow is answered as paid, with this order id and token.
        IabHelper.deliverNextPurchase("GPA.0001", "token-0001");
        GameHost.launch();
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        buyFirstCrystalPack();
        // 50 is the pack's base of 25 doubled.
        waitFor(GameItem.CURRENCY_HARD_CURRENCY, before + 50);
        assertEquals(GameHost.describe() + ", info " + info(), before + 50, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        ItemList journal = TransactionSyncManager.loadAllTransactions(RuntimeEnvironment.getApplication());
        assertEquals(1, journal.getItemCount());
        // The single journal entry ends in ok_finished, which the restart below checks is not
        // granted again.
        assertEquals(PurchaseStatus.ok_finished, journal.getItem(0).getOrder());

        leave(GameHost.game);
        // After the restart, three rounds of 4 s of game time must leave the balance unchanged.
        GameHost.launch();
        for (int i = 0; i < 3; i++) {
            GameHost.advance(4000);
            GameHost.frames(1);
        }
        assertEquals(GameHost.describe(), before + 50, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
    }
    /** Restore: a purchase the store still holds (the app died before consuming it) is consumed and paid at the next start, once. */
    @Test
    public void purchaseLeftUnconsumedInTheStoreIsRestoredAtNextStartOnce() throws Exception {
        storedPriceList();
        IabHelper.setTestBillingAvailable(true);
        GameHost.launch();
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        // bought in the store with the game's transaction id as payload; the app died before consuming it
        String payload = TransactionSyncManager.buildTransactionId(GameState.priceList.getElement(GameItem.CURRENCY_HARD_CURRENCY, 1));
        IabHelper.leaveOwnedPurchase(SKU, "GPA.0002", "token-0002", payload);
        // The game ends without processing the purchase, so only the store holds it.
        leave(GameHost.game);

        GameHost.launch();
        // The next start finds the purchase owned and must grant the pack's 50 crystals.
        waitFor(GameItem.CURRENCY_HARD_CURRENCY, before + 50);
        assertEquals(GameHost.describe(), before + 50, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        // consumed in the store: the next starts grant nothing more
        leave(GameHost.game);
        GameHost.launch();
        // Ten rounds of 2 s give the restore time to run again, and the balance must not move.
        for (int i = 0; i < 10; i++) {
            GameHost.advance(2000);
            GameHost.frames(1);
        }
        assertEquals(GameHost.describe(), before + 50, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
    }

    /** The missing items of a started quest's resource collection are bought with crystals in its quest window. */
    @Test
    public void questCollectionsMissingItemsAreBoughtWithCrystals() {
        GameHost.launch();
        // Waits until the quest list is loaded and no load is running, so the quest steps below
        // find their quests.
        GameHost.until(() -> !GameState.questStateList.isEmpty() && !GameState.questsLoading);
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_SOFT_CURRENCY, 10); // a building placed, then tapped: INTRO done, PARK2 starts
        CommonHelper.placeBuilding(IDrawableObjectCollection.getMapObject(BuildingType.ATTRACTION_HOUSE_SNACK.BinFile()).buildingInfo, 3, false);
        ObjectPosition p = GameState.buildingPosition;
        GameHost.tapControl("Constructor", "ConstructorB1");
        GameHost.tapObject(p);
        GameHost.tap(GameHost.WIDTH - 40, GameHost.HEIGHT - 40); // a tap on the open map closes the building's bubble, the main buttons come back
        QuestJobsTest.openQuestFromBook("PARK2");
        // Sets the crystals to exactly 10 by adding the difference from the current amount.
        CommonHelper.addCurrencyAmount(GameItem.CURRENCY_HARD_CURRENCY, 10 - GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY));
        // DBuy1 buys the collection's missing water: 3 at 2 crystals each takes 6, leaving 4.
        GameHost.tapControl("QuestsWindow", "DBuy1");
        assertEquals("3 water at 2 crystals", 4f, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        assertEquals(3f, GameHost.amount(GameItem.RESOURCE_WATER), 0f);
        assertFalse("the collection is complete", WindowManager2.getInstance().getControl("QuestsWindow").findById("DBuy1").isInActiveTree());
    }
}
