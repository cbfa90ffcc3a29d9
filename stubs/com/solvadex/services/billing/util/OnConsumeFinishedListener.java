// Stand-in for the in-app billing (v3) helper classes the game keeps in this package (Google's
// IabHelper util classes; no registry serves them).
package com.solvadex.services.billing.util;

public interface OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
}
