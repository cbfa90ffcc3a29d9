package com.solvadex.game;

import com.garsanex.offerwall.OfferObj;
import com.garsanex.offerwall.g;
import com.garsanex.offerwall.h;

import java.util.ArrayList;

/**
 * Every static wrapper swallows all exceptions. This includes the NullPointerException thrown
 * while sdk is still null, before initOfferWall has run.
 */
public class Offer implements g {
	public static h sdk = null;
	
	public static void reportInt(final int amount)
	{
		try {
			sdk.a(Integer.valueOf(amount));
		} catch(Exception e) {
		}
	}
	
	public static void reportDouble(final Double amount)
	{
		try {
			sdk.a(amount);
		} catch(Exception e) {
		}
	}
	
	public static void showOfferWall()
	{
		try {
			sdk.c();
		} catch(Exception e) {
		}
	}
	
	public static void hideOfferWall()
	{
		try {
			sdk.b();
		} catch(Exception e) {
		}
	}

	/**
	 * Must run before any report or show/hide call. It also registers this object as the listener
	 * whose a(...) methods get called back.
	 */
	public void initOfferWall() {

		h.a(RunGame.getInstance(), "YOUR_APP_ID", "YOUR_APP_SECRET", true);

		sdk = h.a();
		sdk.a(this);
	}

	@Override
	public void a(ArrayList ar, ArrayList extras) {

		String s = "";
		for (int i = 0; i < ar.size(); i++) {
			s += "Game " + (i + 1) + ": " + ( (OfferObj)ar.get(i)).b + "\n";
			s += "Description : " + ( (OfferObj)ar.get(i)).c + "\n";
			s += "amount : " + ((OfferObj)ar.get(i)).d + "\n";
			s += "appURL : " + ((OfferObj)ar.get(i)).f + "\n";
			s += "buttonText : " + ((OfferObj)ar.get(i)).j + "\n";
			s += "iconURL : " + ((OfferObj)ar.get(i)).e + "\n";
		}
	}

	@Override
	public void a(String message) {
	}
}
