/*
 * Turns a metric and its values into a query string signed with the app secret. The varargs form
 * collects identifiers, level, time, metric, an optional cheater flag and numbered parameters from
 * GIStat, and the map form then signs them with an MD5 hash.
 */
package com.elravo.gistat2;

import com.elravo.helpers.CommonHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GIStatRequestBuilder {
	static final String PARAM_APPKEY = "ak";
	static final String PARAM_APPSECRET = "as";

	static final String PARAM_CUSTOM_UDID = "cu";
	static final String PARAM_SYSTEM_UDID = "su";
	static final String PARAM_GENERATED_UDID = "gu";

	static final String PARAM_MAC_ADDRESS = "mac";
	static final String PARAM_TIME = "t";
	static final String PARAM_LEVEL = "l";
	static final String PARAM_SIGNATURE = "s";
	static final String PARAM_METRIC = "m";
	static final String PARAM_CHEATER = "ch";

	static final String PARAM_PARAM_PREFIX = "p";

	/**
	 * Получение подписаного запроса
	 */

	public static String buildSignedRequest(String metric, long time, long level, String... metricParams) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(PARAM_APPKEY, Integer.toString(GIStat.getAppKey()));
		
		params.put(PARAM_SYSTEM_UDID, GIStat.getSystemUDID());
		params.put(PARAM_CUSTOM_UDID, GIStat.getCustomUDID());
		params.put(PARAM_GENERATED_UDID, GIStat.getGeneratedUDID());
		params.put(PARAM_MAC_ADDRESS, GIStat.getMacAddress());
		
		params.put(PARAM_LEVEL, Long.toString(level));
		params.put(PARAM_TIME, Long.toString(time));
		params.put(PARAM_METRIC, metric);
		
		if (GIStat.ANTICHEAT_IS_CHEATER){
			params.put(PARAM_CHEATER, "true");
		}
		
		// Values are numbered by position, so the first extra argument becomes p0 and the second
		// p1.
		for (int i = 0; i < metricParams.length; i++) {
			params.put(PARAM_PARAM_PREFIX.concat(Integer.toString(i)), metricParams[i]);
		}
		
		return buildSignedRequest(params, Integer.toString(GIStat.getAppKey()), GIStat.getSecretKey());
	}

	public static String buildSignedRequest(Map<String, String> params,
			String appKey, String secret) {

		String md5;
		StringBuffer prepareBase64;

		// сортировка параметров
		TreeMap<String, String> treeMap = new TreeMap<String, String>(
				String.CASE_INSENSITIVE_ORDER);
		treeMap.putAll(params);

		// генерация строки, описывающей параметры

		prepareBase64 = new StringBuffer();
		Set<String> keys = treeMap.keySet();
		Iterator<String> iter = keys.iterator();
		// Pairs are joined as k=v with no separator, and the secret is appended before hashing;
		// for example, {m=lu, t=5} with secret x hashes "m=lut=5x".
		while (iter.hasNext()) {
			String k = iter.next();
			prepareBase64.append(URLEncoder.encode(k));
			prepareBase64.append("=");
			prepareBase64.append(URLEncoder.encode(treeMap.get(k)));
		}
		prepareBase64.append(secret);

		md5 = CommonHelper.getMD5(prepareBase64.toString());

		StringBuffer request = new StringBuffer();
		request.append('?');

		// The query uses the unsorted map order, ends each pair with &, and puts the s signature
		// last, so no trailing & is left.
		Iterator it = params.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			request.append(URLEncoder.encode((String) pairs.getKey()));
			request.append('=');
			request.append(URLEncoder.encode((String) pairs.getValue()));
			request.append('&');
		}

		
		request.append(PARAM_SIGNATURE).append('=').append(md5);

		return request.toString();
	}

}
