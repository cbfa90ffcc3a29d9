// Stand-in for IabHelper, the in-app billing (v3) helper the game keeps in this package (Google's
// IabHelper util class; no registry serves it). There is no Play store here: setup reports billing
// unavailable, so the game's own store-unavailable path runs, and no purchase ever succeeds. Only a
// test's own call sets it otherwise: setTestBillingAvailable(true) makes setup succeed, and
// deliverNextPurchase(orderId, token) makes the next purchase flow deliver one purchase, owned
// until consumed; leaveOwnedPurchase puts one in the store's inventory as if bought before.
package com.solvadex.services.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String ITEM_TYPE_INAPP = "inapp";

    // The store side, shared by every helper of the process.
    private static boolean testBillingAvailable;
    private static String[] nextPurchase;
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private static String publicKey;

    /** Read by the game as "the store is busy" (INonFictiveBuyClick); this store's flows finish at once, so it stays false. */
    public boolean premiumSupported;
    private final Context mContext;
    private boolean mDebugLog;
    private boolean mSetupDone;

    /** Test hook: whether the store answers setup as available. */
    public static synchronized void setTestBillingAvailable(boolean available) {
        testBillingAvailable = available;
    }

    /** Test hook: the next purchase flow delivers a purchase with this order id and token. */
    public static synchronized void deliverNextPurchase(String orderId, String purchaseToken) {
        nextPurchase = new String[] {orderId, purchaseToken};
    }

    /** Test hook: the store owns this purchase, not yet consumed (bought, then the app died before consuming it). */
    public static synchronized void leaveOwnedPurchase(String sku, String orderId, String purchaseToken, String developerPayload) throws JSONException {
        JSONObject o = new JSONObject().put("orderId", orderId).put("productId", sku).put("developerPayload", developerPayload).put("purchaseToken", purchaseToken);
        owned.put(purchaseToken, new Purchase(ITEM_TYPE_INAPP, o.toString(), ""));
    }

    public IabHelper(String base64PublicKey, Context ctx, String publicSource) {
        publicKey = base64PublicKey;
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d("IabHelper", msg);
        }
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Setup answers at once without binding to any billing service, whereas the util's helper
     * binds to Play's service and reports from its connection callback.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        synchronized (IabHelper.class) {
            mSetupDone = testBillingAvailable;
        }
        if (!mSetupDone) {
            logDebug("Billing service unavailable on device.");
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
            return;
        }
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public boolean isSubscriptionsSupported() {
        return mSetupDone;
    }

    public void dispose() {
        mSetupDone = false;
    }

    /** No store activity is ever started by this stand-in, so no activity result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
    }

    /** Unpaid unless a test's deliverNextPurchase is pending; the developer payload is extraData. */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        // The listener hears the outcome before this method returns, whereas the util's helper
        // starts Play's purchase activity and reports only once handleActivityResult gets its
        // result.
        checkSetupDone("launchPurchaseFlow");
        String[] delivery;
        synchronized (IabHelper.class) {
            delivery = nextPurchase;
            nextPurchase = null;
        }
        if (delivery == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return;
        }
        Purchase purchase;
        try {
            JSONObject o = new JSONObject();
            o.put("orderId", delivery[0]);
            o.put("packageName", mContext.getPackageName());
            o.put("productId", sku);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
            o.put("developerPayload", extraData);
            o.put("purchaseToken", delivery[1]);
            // The signature is empty, so Purchase.verify() is always false for purchases this
            // store makes, whereas Play signs the purchase data it returns.
            purchase = new Purchase(itemType, o.toString(), "");
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            return;
        }
        synchronized (IabHelper.class) {
            owned.put(purchase.getToken(), purchase);
        }
        logDebug("Purchase successful: " + purchase.getOriginalJson());
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    /** The owned (not yet consumed) purchases; the stand-in store lists no item details. */
    public PurchaseStore queryInventory(boolean querySkuDetails, ArrayList<String> moreSkus) {
        checkSetupDone("queryInventory");
        PurchaseStore inv = new PurchaseStore();
        synchronized (IabHelper.class) {
            for (Purchase p : owned.values()) {
                inv.addPurchase(p);
            }
        }
        return inv;
    }

    /**
     * The query runs and the listener is called on the caller's thread before this returns,
     * whereas the util's helper queries on a background thread and posts the result back.
     */
    public void queryInventoryAsync(OnInventoryFinishedListener listener) {
        PurchaseStore inv = queryInventory(true, null);
        listener.onInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
    }

    /**
     * This is also synchronous on the caller's thread, whereas the util's helper consumes on a
     * background thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        Purchase removed;
        synchronized (IabHelper.class) {
            removed = owned.remove(purchase.getToken());
        }
        if (removed == null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        }
    }

    /** SHA1withRSA check of signedData against the Base64 X.509 public key the helper was made with. */
    static boolean verifySignature(String signedData, String signature) {
        String key = publicKey;
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(key) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Codec.decode(key)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(pub);
            sig.update(signedData.getBytes());
            return sig.verify(Base64Codec.decode(signature));
        } catch (Exception e) {
            return false;
        }
    }
}
