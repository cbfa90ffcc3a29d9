/*
 * Holds a snapshot of a GameValuesProvider. The constructor reads all seven values once, and each
 * getter returns the stored copy. Later changes in the source, such as a new static host in
 * GameValuesProviderBase, are therefore not seen here. toString lists the values with the consumer
 * secret replaced by asterisks.
 */
package com.elravo.fzmobile.service;

import java.net.URI;
import java.text.MessageFormat;

public class SafeProvider implements GameValuesProvider {

    private static final long serialVersionUID = -5596545870487177681L;
    
    private String consumerKey;
    private String consumerSecret;
    private String gameVersion;
    private String playerLevel;
    private URI host;
    private boolean debugMode;
    private boolean gcmEnabled;
    
    /**
     * A null provider throws NullPointerException on its first getter call; the host is copied as
     * the URI the source returns, which is null when GameValuesProviderBase fails to parse it.
     */
    public SafeProvider(GameValuesProvider provider){
        this.consumerKey = provider.getConsumerKey();
        this.consumerSecret = provider.getConsumerSecret();
        this.gameVersion = provider.getGameVersion();
        this.playerLevel = provider.getPlayerLevel();
        this.host = provider.getHost();
        this.debugMode = provider.isDebugMode();
        this.gcmEnabled = provider.isGcmEnabled();
    }    
    
    @Override
    public String getConsumerKey() {
        return consumerKey;
    }

    @Override
    public String getConsumerSecret() {
        return consumerSecret;
    }

    @Override
    public String getGameVersion() {
        return gameVersion;
    }

    @Override
    public URI getHost() {
        return host;
    }

    @Override
    public String getPlayerLevel() {
        return playerLevel;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public boolean isGcmEnabled() {
        return gcmEnabled;
    }

    @Override
    public String toString(){
        // The secret argument is always the fixed mask, so the real secret never reaches this
        // string; a null host prints as "null".
        return MessageFormat.format(
                "consumerKey: {0}\n" +
                "consumerSecret: {1}\n" +
                "gameVersion: {2}\n" +
                "playerLevel: {3}\n" +
                "host: {4}\n" +
                "debugMode: {5}\n" +
                "gcmEnabled: {6}\n",
                consumerKey, "****", gameVersion, playerLevel, host, debugMode, gcmEnabled
        );
    }
}
