/*
 * Supplies the login credentials, version, player level, host and switches; as Serializable, an
 * implementation must hold only serialisable fields so it can be stored in a file.
 */
package com.elravo.fzmobile.service;

import java.io.Serializable;
import java.net.URI;

/**
 * The game's values that the FunZay service logs in with. Serializable, so that the service can
 * keep a SafeProvider copy in a file.
 */
public interface GameValuesProvider extends Serializable {
	String getConsumerKey();

	String getConsumerSecret();

	String getGameVersion();

	String getPlayerLevel();

	URI getHost();

	boolean isDebugMode();

	boolean isGcmEnabled();
}
