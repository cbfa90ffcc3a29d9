/*
 * Runs on its own thread to send an event array: it builds the common request parameters, appends
 * action=events and the array's JSON, and issues an HTTP GET through HttpHelper. A response
 * containing "hash" counts as accepted and clears the whole OfferWallEvents file, so those events
 * are not resent; any other result keeps them for the next addEvent.
 */
package com.garsanex.offerwall;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;

class SendEventsTask implements Runnable {
    final Event owner;
    private final JSONArray items;

    SendEventsTask(final Event owner, final JSONArray items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        try {
            Event.requestParams = RequestParams.buildUrlParams();
            // The JSON text is appended without URL encoding, and the result goes into the static
            // Event.requestParams, which concurrent tasks overwrite.
            Event.requestParams = new StringBuilder(String.valueOf(Event.requestParams)).append("&action=events&items=").append(items.toString()).toString();
            Log.i("OFFER", "URLParams: " + Event.requestParams);
            final String httpGet;
            if ((httpGet = HttpHelper.httpGet(OfferWall.eventsUrl, Event.requestParams, 15000, 30000)) != null && httpGet.contains("hash")) {
                final SharedPreferences.Editor edit = this.owner.context.getSharedPreferences("OfferWallEvents", 0).edit();
                edit.clear();
                edit.commit();
            }
        } catch (Exception ex) {
            // A failure leaves stored events untouched, so they go out again with the next batch.
            Log.e("OFFEREvents", "Sending events failed");
        }
    }
}
