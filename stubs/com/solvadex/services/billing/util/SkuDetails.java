// Stand-in for the in-app billing (v3) helper classes the game keeps in this package (Google's
// IabHelper util classes; no registry serves them).
package com.solvadex.services.billing.util;

/** A store item's details; the store stand-in lists none (it answers unavailable), so none is made. */
public class SkuDetails {
    private String mSku;
    private String mType;
    private String mPrice;
    private String mTitle;
    private String mDescription;

    public String getSku() {
        return mSku;
    }

    public String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
