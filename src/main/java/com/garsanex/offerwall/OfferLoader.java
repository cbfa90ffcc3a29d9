/*
 * Builds the offer query string, runs the fetch on a background thread, then checks and decodes
 * the reply. requestOffers stores the listener and query in static fields before starting
 * OfferFetchTask, which reads them and calls parseResponse. parseResponse splits the reply into a
 * hash and a JSON body and verifies the hash against the body and user id. It then fills the offer
 * and transaction lists and calls the listener exactly once.
 */
package com.garsanex.offerwall;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class OfferLoader {

    /**
     * These fields are static, so each requestOffers call replaces the query and listener that any
     * fetch still running will use.
     */
    public static String requestUrl = null;
    static OfferListener callback;
    private ArrayList offers = null;
    private ArrayList transactions = null;

    /**
     * Expects the form "hash=<h>&json=<body>": splitting on "&js" must give exactly two parts, the
     * first named hash and the second starting "on=", which substring(3) strips. For
     * "hash=ab12&json={}" this yields hash "ab12" and on "{}". Any other shape, or a body that
     * itself contains "&js", returns null.
     */
    private static Map parseParams(String line) {
        Map<String, String> map = null;
        String[] lines = line.split("&js");
        if (lines.length == 2) {
            Map<String, String> fields = new HashMap<String, String>();
            String fieldName = lines[0].split("=")[0];
            if (fieldName.equals("hash")) {
                fields.put(fieldName, lines[0].split("=")[1]);
                fieldName = lines[1].split("=")[0];
                if (fieldName.equals("on")) {
                    fields.put(fieldName, lines[1].substring(3));
                    map = fields;
                }
            }
        }
        return map;
    }

    /**
     * Always returns true once the listener has been called. The fetch task's own error path
     * therefore runs only when an exception escapes from here, such as the declared encoding or
     * algorithm exceptions.
     */
    final boolean parseResponse(String result, String userId) throws UnsupportedEncodingException, NoSuchAlgorithmException {


        boolean parsed = false;
        offers = new ArrayList();
        transactions = new ArrayList();

        Map<String, String> map = parseParams(result);
        if (map != null) {
            String hash = map.get("hash");
            String json = map.get("on");
            if (hash.equals("") || json.equals("")) {
                parsed = false;
            } else if (!(hash.equals(HashUtils.md5(json+userId)))){
                Log.e("HASH_SERV" , hash);
                Log.e("HASH_PHONE" , HashUtils.md5(json + userId));
                parsed = false;

            } else {
                // Any JSON error below, including a missing required field, rejects the whole
                // reply as a bad response.
                try {
                    JSONObject  resp  = new JSONObject(json);


                    JSONArray parsedOffers = resp.getJSONArray("offer");
                    JSONArray parsedTransactions = resp.getJSONArray("money");

                    Log.v("OFFER", "Offers count: "+parsedOffers.length());
                    for (int i = 0; i < parsedOffers.length(); i++) {

                        OfferObj offer = new OfferObj();
                        // terms, windowTitle and buttonText are optional. If one is missing, it
                        // and the fields after it stay unset, but the offer is still kept.
                        try {
                            offer.terms = parsedOffers.getJSONObject(i).getString("terms").replaceAll("&amp;", "&");
                            offer.windowTitle = parsedOffers.getJSONObject(i).getString("windowTitle").replaceAll("&amp;", "&");
                            offer.buttonText = parsedOffers.getJSONObject(i).getString("buttonText").replaceAll("&amp;", "&");
                        } catch (Exception e) { }

                        // These fields are required. "&amp;" is turned back into "&" in text
                        // fields, while the two URLs are kept exactly as received.
                        offer.cost = parsedOffers.getJSONObject(i).getString("cost").replaceAll("&amp;", "&");
                        offer.name = parsedOffers.getJSONObject(i).getString("name").replaceAll("&amp;", "&");
                        offer.appUrl = parsedOffers.getJSONObject(i).getString("appURL");
                        offer.iconUrl = parsedOffers.getJSONObject(i).getString("iconURL");
                        offer.description = parsedOffers.getJSONObject(i).getString("description").replaceAll("&amp;", "&");

                        // amount and maxTimesToDisplay accept either a JSON number or a numeric
                        // string.
                        try {
                            offer.amount = parsedOffers.getJSONObject(i).getInt("amount");
                        } catch (Exception e) {
                            // or this:
                            offer.amount = Integer.parseInt(parsedOffers.getJSONObject(i).getString("amount"));
                        }
                        try {
                            offer.maxTimesToDisplay = parsedOffers.getJSONObject(i).getInt("maxTimesToDisplay");
                        } catch (Exception e) {
                            // or this:
                            offer.maxTimesToDisplay = Integer.parseInt(parsedOffers.getJSONObject(i).getString("maxTimesToDisplay"));
                        }
                        offer.maxTimesToDisplay = parsedOffers.getJSONObject(i).getInt("maxTimesToDisplay");
                        offers.add(offer);
                    }

                    Log.v("OFFER","Transactions count: "+parsedTransactions.length());
                    for (int j = 0; j < parsedTransactions.length(); j++) {
                        // Transaction keys are renamed: transactionId goes to offerName, gameId to
                        // offerData and money to status.
                        TransactionObj transaction = new TransactionObj();
                        transaction.offerName = parsedTransactions.getJSONObject(j).getString("transactionId");
                        transaction.offerData = parsedTransactions.getJSONObject(j).getString("gameId");
                        try {
                            transaction.status = parsedTransactions.getJSONObject(j).getInt("money");
                        } catch (Exception e) {
                            // or this:
                            transaction.status = Integer.parseInt(parsedTransactions.getJSONObject(j).getString("money"));
                        }
                        transactions.add(transaction);
                    }

                    parsed = true;
                } catch (Exception e) {
                    parsed = false;
                }
            }
        }
        if (parsed) {
            OfferLoader.callback.onOffersLoaded(offers, transactions);
        } else {
            OfferLoader.callback.onError("Bad response from server");
        }
        // The listener has been notified either way
        return true;
    }

    /**
     * Builds the query from RequestParams, adds action=offer and each custom entry as
     * &param[key]=value in table order, then starts the fetch thread and returns at once. Results
     * reach the listener on that thread.
     */
    public void requestOffers(OfferListener listener, Hashtable customParams, String userId) {
        OfferLoader.callback = listener;

        requestUrl  = RequestParams.buildUrlParams();
        requestUrl  += "&action=offer";
        if (customParams != null) {
            for (Map.Entry<String, String> entry : ((Hashtable<String,String>)customParams).entrySet()) {
            requestUrl += "&param[" + entry.getKey()+"]="+entry.getValue();
            }
        }
        Log.i("OFFER","URLParams: "+requestUrl);
        new Thread(new OfferFetchTask(this, userId)).start();
    }
}
