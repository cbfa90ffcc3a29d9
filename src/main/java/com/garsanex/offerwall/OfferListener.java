/*
 * Receives the outcome of an offer request on the fetching thread: offer and transaction lists, or
 * an error text.
 */
package com.garsanex.offerwall;

import java.util.ArrayList;

public interface OfferListener {

    /** Callback in which offers are returned. */
	public void onOffersLoaded(ArrayList offers, ArrayList transactions);

    /** Callback with error message returned in case of server request failure. */
	public void onError(String error);
}
