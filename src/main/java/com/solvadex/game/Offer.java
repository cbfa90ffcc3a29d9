/*
 * Wraps a static offer-wall SDK instance. initOfferWall must run first to initialize it with the
 * running game activity and request offers; after that the static helpers forward level, payment
 * and show/hide events to it.
 */
package com.solvadex.game;

import com.garsanex.offerwall.OfferListener;
import com.garsanex.offerwall.OfferObj;
import com.garsanex.offerwall.OfferWall;

import java.util.ArrayList;

public class Offer implements OfferListener {
	public static OfferWall sdk = null;
	
	public static void reportInt(final int amount)
	{
		// Any exception, including sdk still being null before initOfferWall, is swallowed so
		// reporting does not interrupt the caller.
		try {
			sdk.sendLevel(Integer.valueOf(amount));
		} catch(Exception e) {
		}
	}
	
	public static void reportDouble(final Double amount)
	{
		try {
			sdk.sendPayment(amount);
		} catch(Exception e) {
		}
	}
	
	public static void showOfferWall()
	{
		try {
			sdk.sendEventCode1();
		} catch(Exception e) {
		}
	}
	
	public static void hideOfferWall()
	{
		try {
			sdk.sendEventCode10();
		} catch(Exception e) {
		}
	}

	public void initOfferWall() {

		OfferWall.initialize(RunGame.getInstance(), "YOUR_APP_ID", "YOUR_APP_SECRET", true);

		sdk = OfferWall.getInstance();
		sdk.requestOffers(this);
	}

	@Override
	public void onOffersLoaded(ArrayList ar, ArrayList extras) {

		String s = "";
		for (int i = 0; i < ar.size(); i++) {
			s += "Game " + (i + 1) + ": " + ( (OfferObj)ar.get(i)).name + "\n";
			s += "Description : " + ( (OfferObj)ar.get(i)).description + "\n";
			s += "amount : " + ((OfferObj)ar.get(i)).amount + "\n";
			s += "appURL : " + ((OfferObj)ar.get(i)).appUrl + "\n";
			s += "buttonText : " + ((OfferObj)ar.get(i)).buttonText + "\n";
			s += "iconURL : " + ((OfferObj)ar.get(i)).iconUrl + "\n";
		}
	}

	@Override
	public void onError(String message) {
	}
}
