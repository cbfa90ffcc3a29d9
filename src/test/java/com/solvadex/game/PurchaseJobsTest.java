package com.solvadex.game;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.Base64;

import com.solvadex.game.UI.UIText;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.UI.clicks.INonFictiveBuyClick;
import com.solvadex.game.data.GameState;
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

/** Job 18: real-money purchases through the store stand-in, which answers unpaid unless the test delivers. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    static final String SKU = "crystals_pack_1";

    @After
    public void playerLeaves() {
        IabHelper.setTestBillingAvailable(false);
        if (GameHost.game != null && RunGame.getInstance() == GameHost.game) {
            leave(GameHost.game);
        }
    }

    static void leave(RunGame game) {
        game.onPause();
        game.onStop();
        game.onDestroy();
    }

    /** The price list as the game server's exchange stored it: one pack of 25 crystals in slot 1. */
    static void storedPriceList() {
        Application app = RuntimeEnvironment.getApplication();
        // the server's options name the pack's currency (ConfigOptions field 2, mode)
        String options = Base64.encodeToString(new byte[] {16, (byte) CurrencyType.Crystals.getNumber()}, Base64.NO_WRAP);
        app.getSharedPreferences(app.getPackageName() + ".PriceList", 0).edit().putInt("version", 3).putString("elements",
                "[{\"sku\":\"" + SKU + "\",\"type\":\"Crystals\",\"slot\":1,\"amount\":25,\"baseAmount\":25,\"options\":\"" + options + "\"}]").commit();
    }

    /**
     * The buy button of the first crystal pack. BuyGoldWindow cannot be opened yet (its layout
     * lacks the pack slots and their pictures), so the click its button carries runs directly.
     */
    static void buyFirstCrystalPack() {
        PriceList.PriceListElement pack = GameState.priceList.getElement(GameItem.CURRENCY_HARD_CURRENCY, 1);
        assertNotNull("the stored price list is loaded at start", pack);
        new INonFictiveBuyClick(pack).execute();
        GameHost.frames(2);
    }

    /** The title of the information window. */
    static String info() {
        return ((UIText) WindowManager2.getInstance().getControl("InformationWindow").findById("InformationTitle")).getText();
    }

    @Test
    public void realMoneyBuyEndsInStoreUnavailableMessageWithoutCurrency() throws Exception {
        storedPriceList();
        GameHost.launch();
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        buyFirstCrystalPack();
        GameHost.advance(5000);
        GameHost.frames(2);
        assertTrue(GameHost.describe(), GameHost.openWindows().contains("InformationWindow"));
        assertEquals("Play Market error", info());
        assertEquals(before, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        assertEquals(0, TransactionSyncManager.loadAllTransactions(RuntimeEnvironment.getApplication()).getItemCount());
    }

    @Test
    public void deliveredPurchaseGrantsItsCurrencyOnceAlsoAfterRestart() throws Exception {
        storedPriceList();
        IabHelper.setTestBillingAvailable(true);
        IabHelper.deliverNextPurchase("GPA.0001", "token-0001");
        GameHost.launch();
        float before = GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY);
        buyFirstCrystalPack();
        for (int i = 0; i < 3; i++) {
            GameHost.advance(4000);
            GameHost.frames(1);
        }
        assertEquals(GameHost.describe() + ", info " + info(), before + 25, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
        ItemList journal = TransactionSyncManager.loadAllTransactions(RuntimeEnvironment.getApplication());
        assertEquals(1, journal.getItemCount());
        assertEquals(PurchaseStatus.ok_finished, journal.getItem(0).getOrder());

        leave(GameHost.game);
        GameHost.launch();
        for (int i = 0; i < 3; i++) {
            GameHost.advance(4000);
            GameHost.frames(1);
        }
        assertEquals(GameHost.describe(), before + 25, GameHost.amount(GameItem.CURRENCY_HARD_CURRENCY), 0f);
    }
}
