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
            String str  = url.replaceAll(" ", "%20");
            String paramUrl22  = paramUrl.replaceAll(" ", "%20");
            String paramUrl222  = paramUrl22.replaceAll("\"", "%22");
            String paramUrl2  = paramUrl222.replaceAll("\\[", "%5B");
            String paramUrl1  = paramUrl2.replaceAll("\\]", "%5D");
            String paramUrl11  = paramUrl1.replaceAll("\\{", "%7B");
            paramUrl  = paramUrl11.replaceAll("\\}", "%7D");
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
