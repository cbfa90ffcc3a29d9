/*
 * Runs on its own thread and fetches the offers with a 15 s connect timeout and a 30 s read
 * timeout, then passes the body to the owning loader. It reports an error to the shared listener
 * only when no body arrives or when parsing throws.
 */
package com.garsanex.offerwall;

class OfferFetchTask implements Runnable {
    private final String salt;
    final OfferLoader owner;

    OfferFetchTask(OfferLoader loader, String userId) {
        salt = userId;
        owner = loader;
    }

    @Override
    public void run() {
        boolean res = false;
        String result = HttpHelper.httpGet(OfferWall.offersUrl, OfferLoader.requestUrl, 15000, 30000);	//Send request to server
        if (result != null)
            try {
                res = owner.parseResponse(result, salt);
            } catch (Exception exc) { }
        if (!res) {													//Another problem - offers can't be loaded
            OfferLoader.callback.onError("Error retrieving offers list from the server.");
        }
    }
}
