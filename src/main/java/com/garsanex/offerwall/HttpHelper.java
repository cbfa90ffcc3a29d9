/*
 * Performs one blocking HTTP GET and returns the response body as a string, or null when any step
 * throws. The base URL and the parameter string are percent-encoded separately, then joined. Each
 * call builds a new client with the given connection and socket timeouts in milliseconds.
 */
package com.garsanex.offerwall;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

final class HttpHelper {

    public static String httpGet(String url, String paramUrl, int connTimeout, int sockTimeout) {
        String result = null;
        try {
            Log.v("ReqURL", url + paramUrl);
            // Only spaces are encoded in the base URL. The parameter string also has quotes and
            // square and curly brackets encoded, so a part like &param[k]=v becomes
            // &param%5Bk%5D=v.
            String str  = url.replaceAll(" ", "%20");
            paramUrl  = paramUrl.replaceAll(" ", "%20").replaceAll("\"", "%22").replaceAll("\\[", "%5B")
                    .replaceAll("\\]", "%5D").replaceAll("\\{", "%7B").replaceAll("\\}", "%7D");
            HttpGet httpGet = new HttpGet(str + paramUrl);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, connTimeout);
            HttpConnectionParams.setSoTimeout(httpParameters, sockTimeout);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity resEntityGet = httpResponse.getEntity();
            result = EntityUtils.toString(resEntityGet);
        } catch (Exception e) {
            Log.e("HTTPCLient", "No connection " + e.getMessage());
        }
        return result;
    }
}
