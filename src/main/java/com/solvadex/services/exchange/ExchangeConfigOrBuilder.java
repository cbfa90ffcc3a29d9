/*
 * Declares the read accessors that ExchangeConfig implements: indexed and list access to the
 * entries, plus a has/get pair for each optional field, where has reports whether the value was
 * set and get returns it or its default.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ExchangeConfigOrBuilder
	    extends MessageOrBuilder {
	   
	  /**
	   * Raw List types, so elements reach callers untyped unless read through getEntry or
	   * getEntryOrBuilder.
	   */
	  List getEntryList();
	  HashMapStringString getEntry(int index);
	  int getEntryCount();
	  List 
	      getEntryOrBuilderList();
	  HashMapStringStringOrBuilder getEntryOrBuilder(
	      int index);

	  boolean hasVersion();
	  int getVersion();

	  boolean hasAddress();
	  String getAddress();

	  boolean hasToken();
	  String getToken();

	  boolean hasLastSync();
	  long getLastSync();

	  boolean hasTimeout();
	  long getTimeout();

	  boolean hasCacheDuration();
	  long getCacheDuration();

	  boolean hasPollInterval();
	  long getPollInterval();

	  boolean hasRetryInterval();
	  long getRetryInterval();

	  boolean hasSyncInterval();
	  long getSyncInterval();

	  boolean hasHeartbeatInterval();
	  long getHeartbeatInterval();

	  boolean hasMode();
	  int getMode();
}
