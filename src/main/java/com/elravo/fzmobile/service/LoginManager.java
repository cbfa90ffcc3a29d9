/*
 * Performs a login by sending a signed GET request to the init path on a given host. createParams
 * gathers device facts from SystemHelper and game values from the provider. getHash turns those
 * parameters into a signature keyed with the consumer secret. login then appends that signature as
 * the sig parameter and sends the request through the shared HttpManager. It throws
 * LoginFailedException for any result other than OK.
 */
package com.elravo.fzmobile.service;

import android.content.Context;

import com.elravo.fzmobile.exceptions.LoginFailedException;
import com.elravo.fzmobile.fzsecurity.KeyValuePair;
import com.elravo.fzmobile.fzsecurity.Signer;
import com.elravo.fzmobile.helpers.SystemHelper;
import com.elravo.fzmobile.http.HttpManager;
import com.elravo.fzmobile.http.HttpRequestConfig;
import com.elravo.fzmobile.http.HttpRequestParam;
import com.elravo.fzmobile.http.HttpResponseData;
import com.elravo.fzmobile.http.HttpResultType;

import java.io.IOException;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LoginManager {
	
	private static final String INIT_PATH = "/init";
	
	private static final String CONSUMER_KEY = "consumerKey";
	private static final String GAME_VERSION = "gameVersion";
	private static final String PLAYER_LEVEL = "playerLevel";
	
	private static final String SDK_VERSION = "sdkVersion";
	
	private static final String UDID = "udid";
	
	private static final String MAC_ADDRESS = "macAddress";
	
	private static final String DENSITY = "density";
	
	private static final String LOCALE = "locale";
	
	private static final String DEVICE_MODEL = "deviceModel";
	
	private static final String LANGUAGE = "language";
	
	private static final String OS = "os";
	
	private static final String ANDROID = "android"; 
	
	private static final String OS_VERSION = "osVersion";
	
	private static final String SIGNATURE = "sig";
	
	private final Context context;
	private final GameValuesProvider gameValuesProvider;

	/**
	 * Both arguments are checked here, so a missing one fails at construction rather than later
	 * inside login.
	 */
	public LoginManager(Context context, GameValuesProvider gameValuesProvider){
		if(context == null)
			throw new NullPointerException("context must not be null");
		if(gameValuesProvider == null)
			throw new NullPointerException("gameValuesProvider must not be null");
		
		this.context = context;
		this.gameValuesProvider = gameValuesProvider;
	}
	
	/**
	 * Returns a mutable LinkedList so login can append the signature; the order of the adds is the
	 * order given to the signer and to the request.
	 */
	private List createParams() {
		String density = String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
		// The SDK version is a fixed literal, not read from the device.
		String sdkVersion = String.valueOf(1600);
		String deviceModel = SystemHelper.getDeviceModel();
		String language = SystemHelper.getLanguage();
		String locale = SystemHelper.getLocale();
		String macAddress = SystemHelper.getMac(context);
		String osVersion = SystemHelper.getOsVersion();
		String udid = SystemHelper.getUniqueDeviceId(context);
		
		List params = new LinkedList();
		
		params.add(new HttpRequestParam(DEVICE_MODEL, deviceModel));
		params.add(new HttpRequestParam(LANGUAGE, language));
		params.add(new HttpRequestParam(LOCALE, locale));
		params.add(new HttpRequestParam(MAC_ADDRESS, macAddress));
		params.add(new HttpRequestParam(OS_VERSION, osVersion));
		params.add(new HttpRequestParam(SDK_VERSION, sdkVersion));
		params.add(new HttpRequestParam(UDID, udid));
		params.add(new HttpRequestParam(OS, ANDROID));
		params.add(new HttpRequestParam(DENSITY, density));

		// Game values are read again on each login, so a provider whose values change affects the
		// next request.
		params.add(new HttpRequestParam(CONSUMER_KEY, gameValuesProvider.getConsumerKey()));
		params.add(new HttpRequestParam(GAME_VERSION, gameValuesProvider.getGameVersion()));
		params.add(new HttpRequestParam(PLAYER_LEVEL, gameValuesProvider.getPlayerLevel()));
		
		return params;
	}
	
	/**
	 * Copies each parameter's name and value into a KeyValuePair; an element that is not an
	 * HttpRequestParam makes the cast throw ClassCastException.
	 */
	private String getHash(List params) {
		Signer signer = new Signer();
		List<KeyValuePair> paramsForHash = new ArrayList<KeyValuePair>();
		for (Object o : params) {
			HttpRequestParam hrp = (HttpRequestParam) o;
			KeyValuePair keyValuePair = new KeyValuePair(hrp.getName(), hrp.getValue());
			paramsForHash.add(keyValuePair);
		}
		
		return signer.getHash(paramsForHash, gameValuesProvider.getConsumerSecret());
	}
	
	public void login(URI host) throws LoginFailedException, IOException {
		if(host == null)
			throw new NullPointerException("host must not be null");
		
		List requestParams = createParams();
		String hash = getHash(requestParams);
		
		// The signature is appended after hashing, so it covers the twelve earlier parameters but
		// never itself.
		requestParams.add(new HttpRequestParam(SIGNATURE, hash));
		
		// Because INIT_PATH is absolute, resolve replaces any path on the host: a host whose path
		// is /api/v1 resolves to /init on the same scheme and authority.
		URI uri = host.resolve(INIT_PATH);
		
		HttpManager instance = HttpManager.getInstance();
		
		// An IOException from the request is not caught here; it passes to login's caller.
		HttpResponseData executeHttpGet = instance.executeHttpGet(uri.toString(), requestParams, new HttpRequestConfig());
		
		// Success is signalled only by returning normally; for example, a result other than OK
		// with returnCode 500 raises LoginFailedException with 500 in its message.
		if (executeHttpGet.result != HttpResultType.OK) {
			String message = MessageFormat.format("Http error ({0}) occured while trying to login ", executeHttpGet.returnCode);
			throw new LoginFailedException(message);
		}
	}
}
