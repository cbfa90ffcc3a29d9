/*
 * Gives partial GameValuesProvider defaults: the host comes from a shared static setting, GCM is
 * reported off and debug mode on, and subclasses supply the remaining values.
 */
package com.elravo.fzmobile.service;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class GameValuesProviderBase implements GameValuesProvider {

	private static final long serialVersionUID = -134769589400007255L;

	/**
	 * The FunZay host that getHost returns; a setting, so that it can point at another server.
	 */
	public static volatile String host = "https://mobile.studio.example";
	
	/**
	 * The transient modifier keeps the logger out of any serialized form.
	 */
	private final transient Logger logger = Logger.getLogger(getClass().getName());
	
	@Override
	public URI getHost() {
		// Parses the static setting on every call, so a change made from another thread is picked
		// up on the next call; a malformed string is logged and null is returned.
		URI host = null;
		try {
			host = new URI(GameValuesProviderBase.host);
		} catch (URISyntaxException e) {
			logger.log(Level.SEVERE, "Unexpected exception at GameValuesProviderBase.getHost", e);
		}
		return host;
	}

	@Override
	public boolean isGcmEnabled() {
		return false;
	}

	@Override
	public boolean isDebugMode() {
		return true;
	}

}
