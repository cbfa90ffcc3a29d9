// Stand-in for the in-app billing (v3) helper classes the game keeps in this package (Google's
// IabHelper util classes; no registry serves them).
package com.solvadex.services.billing.util;

/** The outcome of a billing operation: a response code (0 = OK) and a message. */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
