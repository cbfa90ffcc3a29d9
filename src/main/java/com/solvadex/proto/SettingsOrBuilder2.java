/*
 * Declares a has/get pair for each of twenty-two settings: eleven int values, one boolean and ten
 * strings.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the 22 fields of ClientSettings and their presence.
 */
public interface SettingsOrBuilder2 extends MessageLiteOrBuilder {
  /**
   * In each pair the has method reports whether the field is present; get returns only the value.
   */
  boolean hasRetryCount();
  int getRetryCount();

  boolean hasMaxRetries();
  int getMaxRetries();

  boolean hasBatchSize();
  int getBatchSize();

  boolean hasTimeoutMillis();
  int getTimeoutMillis();

  boolean hasConnectTimeoutMillis();
  int getConnectTimeoutMillis();

  boolean hasCacheExpiryMillis();
  int getCacheExpiryMillis();

  boolean hasRefreshIntervalMillis();
  int getRefreshIntervalMillis();

  boolean hasThreadCount();
  int getThreadCount();

  boolean hasPort();
  int getPort();

  boolean hasSampleRate();
  int getSampleRate();

  /**
   * enabled is the only boolean. Use hasEnabled to tell a false that was set from an absent flag.
   */
  boolean hasEnabled();
  boolean getEnabled();

  boolean hasPriority();
  int getPriority();

  /**
   * The string fields, from host to apiKey, follow the same has/get pattern as the numbers above.
   */
  boolean hasHost();
  String getHost();

  boolean hasPath();
  String getPath();

  boolean hasToken();
  String getToken();

  boolean hasRegion();
  String getRegion();

  boolean hasUserAgent();
  String getUserAgent();

  boolean hasLocale();
  String getLocale();

  boolean hasDeviceId();
  String getDeviceId();

  boolean hasAppVersion();
  String getAppVersion();

  boolean hasEndpoint();
  String getEndpoint();

  boolean hasApiKey();
  String getApiKey();
}
