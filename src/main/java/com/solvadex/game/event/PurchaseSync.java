/*
 * Reconciles store purchases and prices with local game state. syncPurchases queries the billing
 * service for every product key in the price list. It then consumes each owned purchase, either
 * with a previously saved transaction policy or, when none exists, once the transaction manager
 * reports the new purchase record as pending. Next it rewrites the cached prices from the store's
 * product details and saves the price list when at least one price was updated. run starts a
 * RefreshTask unless the shared running flag is already set.
 */
package com.solvadex.game.event;

import com.solvadex.game.RunGame;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.PriceList;
import com.solvadex.proto.CurrencyType;
import com.solvadex.proto.Label;
import com.solvadex.proto.Policy;
import com.solvadex.proto.ProviderType;
import com.solvadex.proto.PurchaseData;
import com.solvadex.proto.PurchaseStatus;
import com.solvadex.services.ServiceConstants;
import com.solvadex.services.billing.BillingManager;
import com.solvadex.services.billing.util.Purchase;
import com.solvadex.services.billing.util.PurchaseStore;
import com.solvadex.services.billing.util.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseSync implements Runnable {

    private volatile static PurchaseSync instance = null;

    public static volatile AtomicBoolean running = new AtomicBoolean(false);

    private PurchaseSync() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on later calls.
     */
    public static PurchaseSync getInstance() {
        PurchaseSync result;

        if (instance != null) {
            result = instance;
        }
        else {
            instance = new PurchaseSync();
            result = instance;
        }

        return result;
    }

    /**
     * Returns true only when updated prices were stored; a failed inventory query returns false
     * without touching any state.
     */
    static boolean syncPurchases()
    {
        boolean dirty = false;

        //Check if there are products purchased from Google but not registered on backend
        ArrayList<String> skus = new ArrayList<>();
        for (String key: GameState.priceList.elements.keySet()) {
            skus.add(key);
        }

        PurchaseStore store = BillingManager.queryInventory(skus);

        if (store == null) {
            //Problem querying purchases
            return dirty;
        }

        List<String> tokens = store.getPurchaseKeys();
        if (tokens.size() > 0) {
            for (String token: tokens) {

                Purchase purchase = store.getPurchase(token);

                //If a transaction is saved for the purchase, consume it with the saved policy
                Policy p = TransactionSyncManager.loadTransaction(RunGame.getInstance(), purchase.getOrderId());
                if (p != null) {

                    BillingManager.consumePurchase(purchase, p.copyBuilder());

                    continue;
                }

                // Builds a fresh record for the unregistered purchase, with the current time and
                // with its token, original JSON and signature as labels.
                final PurchaseData data = Policy.newBuilder()
                        .setKind(ProviderType.google)
                        .setMode(CurrencyType.NONE)
                        .setTimeout(System.currentTimeMillis())
                        .setName(purchase.getSku())
                        .setWeight(0f)
                        .setLabel(Label.newBuilder()
                            .setPrimary(purchase.getToken())
                            .setSecondary(purchase.getOriginalJson())
                            .setTertiary(purchase.getSignature()))
                        .setOrder(PurchaseStatus.purchaseResult);

                // Only a pending state leads to consumption; any other result leaves the purchase
                // unconsumed, so it is seen again on the next sync.
                if (TransactionSyncManager.resolveTransactionState(data, true) == PurchaseStatus.ok_pending) {
                    BillingManager.consumePurchase(purchase, data);
                }
            }
        }

        boolean missedSkuDetails = false;
        boolean parsed = false;

        for (String sku: skus) {
            if (store.containsSkuDetails(sku)) {
                SkuDetails skuDetails = store.getSkuDetails(sku);

                skuDetails.getType();
                skuDetails.getSku();

                // Non-breaking spaces (char 160) become plain spaces so that the pattern below
                // treats them as separators.
                String priceFinalValue = skuDetails.getPrice().replace((char)160,' ').trim();

                // Group 1 is a leading number made of digits, spaces, dots or commas, and group 2
                // is the trailing non-digit currency text. For example, "1 299,00 kr." becomes
                // "1299,00 kr". A price starting with a symbol, such as "$4.99", does not match
                // and is stored as reported.
                Pattern pattern = Pattern.compile("(^[\\d .,]+.*?)(\\D+$)");
                Matcher matcher = pattern.matcher(priceFinalValue);

                // normalise to "<number> <currency>"
                if (matcher.matches() && matcher.groupCount() == 2) {
                    String number = matcher.group(1);
                    String currency = matcher.group(2);
                    priceFinalValue = number.replace(" ", "").trim() + " " + currency.replace(".","").trim();
                }

                skuDetails.getTitle();
                skuDetails.getDescription();

                PriceList.PriceListElement e = GameState.priceList.elements.get(sku);

                if (e == null) {
                    missedSkuDetails = true;
                }

                if (e != null) {
                    e.setPrice(priceFinalValue);
                    e.setLocale(ServiceConstants.locale);

                    parsed = true;
                }
            }
        }

        // The price list is saved only if every product with details had an entry and at least one
        // price was set.
        if (!missedSkuDetails) {
            if (parsed) {
                GameState.priceList.store(RunGame.getInstance(), GameState.priceList.version);

                dirty = true;
            }
        }

        return dirty;
    }

    @Override
    public void run() {
        // Skips starting a new task while the running flag is true.
        if (!running.get()) {
            new RefreshTask(this).execute(new Boolean[]{false, true});
        }
    }
}
