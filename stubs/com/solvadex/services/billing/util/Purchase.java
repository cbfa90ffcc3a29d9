// Stand-in for the in-app billing (v3) helper classes the game keeps in this package (Google's
// IabHelper util classes; no registry serves them).
package com.solvadex.services.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: its JSON and the store's signature of that JSON. */
public class Purchase {
    private final String mOrderId;
    private final String mPackageName;
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;
    private final String mOriginalJson;
    private final String mSignature;

    /**
     * itemType is dropped, and purchaseTime and purchaseState are not read, whereas the util's
     * Purchase keeps them for getItemType, getPurchaseTime and getPurchaseState.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public String getProductId() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getPurchaseToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    /** True when the signature is a valid SHA1withRSA signature of the JSON under the app's public key. */
    public boolean verify() {
        return IabHelper.verifySignature(mOriginalJson, mSignature);
    }
}
