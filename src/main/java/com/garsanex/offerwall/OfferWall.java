/*
 * Public entry point holding one static instance, which initialize creates and getInstance
 * returns. getInstance gives null before initialize or after construction has thrown. The instance
 * forwards offer requests to its OfferLoader. It records events through one static Event object,
 * which is restored from saved preferences when event sending is on, or created on the first sent
 * event.
 */
package com.garsanex.offerwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Hashtable;

import org.json.JSONException;

public final class OfferWall {

	private static OfferWall instance = null;

	/** Where offers are asked for and where events are sent: settings, so that they can point at another server. */
	public static volatile String offersUrl = "http://offer.vendor.example/di.php?";
	public static volatile String eventsUrl = OfferWallConstants.BASE_URL;
	
	private String secret = "";
	private String appId, userId;
	private Context context;
	
	private OfferLoader loader = null;
	private static Event events = null;
	
	private OfferWall(Context ctx, String applicationId, String user, String secretKey, boolean sendEvents) throws JSONException {
		this.context = ctx; this.appId = applicationId; this.userId = user; this.secret = secretKey;
		this.loader = new OfferLoader();
		
		RequestParams.init(ctx, appId, secretKey, userId);
		
		// A saved non-empty EventsList in the OfferWallEvents preferences restores the shared
		// Event, but only when none exists yet.
		if(sendEvents) {
			SharedPreferences pref = this.context.getSharedPreferences("OfferWallEvents", Context.MODE_PRIVATE);
			String list = pref.getString("EventsList", "");
			if(OfferWall.events == null && !list.equals("")) {
				OfferWall.events = new Event(this.context, list);
			}
		}
	}
	
	public static OfferWall getInstance() {
		return OfferWall.instance;
	}
	
	/**
	 * A JSONException during construction leaves getInstance returning null. Calling initialize
	 * again replaces the instance.
	 */
	public static void initialize(Context ctx, String applicationId, String user, String secretKey, boolean sendEvents) {
		try {
			OfferWall.instance = new OfferWall(ctx, applicationId, user, secretKey, sendEvents);
		} catch (JSONException e) {
			OfferWall.instance = null;
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses an empty secret key.
	 */
	public static void initialize(Context ctx, String applicationId, String user, boolean sendEvents) {
		OfferWall.initialize(ctx, applicationId, user, "", sendEvents);
	}
	
	public void requestOffers(Hashtable customParams, OfferListener callback) {
		if(customParams == null)
			this.loader.requestOffers(callback, null, this.userId);
		else
			this.loader.requestOffers(callback, customParams, this.userId);
	}
	
	public void requestOffers(OfferListener callback) {
		this.loader.requestOffers(callback, null, this.userId);
	}
	
	/**
	 * Sends event code "2" with the amount as summa, formatted by Double.toString, so 9.5 is sent
	 * as "9.5".
	 */
	public void sendPayment(Double cost) {
		Hashtable<String,String> params = new Hashtable<String,String>();
		params.put("summa", cost.toString());
		this.sendEvent("2", params);
	}
	
	/**
	 * Sends event code "0" with the level number.
	 */
	public void sendLevel(Integer level) {
		Hashtable<String,String> params = new Hashtable<String,String>();
		params.put("level", level.toString());
		this.sendEvent("0", params);
	}
	
	/**
	 * Creates the shared Event on first use from this instance's context, app id, user id and
	 * secret, and later instances reuse it. Bad parameters are only logged.
	 */
	public void sendEvent(String event, Hashtable<String,String> customParams) {
		if(OfferWall.events == null)
			OfferWall.events = new Event(this.context, this.appId, this.userId, this.secret);
		
		try {
			OfferWall.events.addEvent(event, customParams);
		} catch (JSONException e) {
			Log.e("EVENT", "Bad params");
		}
	}

    public void sendEventCode10() {
        this.sendEvent("10", null);
    }

    public void sendEventCode1() {
        this.sendEvent("1", null);
    }
}
