/*
 * Read-only view that Settings2 implements: presence and value for each singular field, plus
 * count, index and list access for names.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SettingsOrBuilder extends MessageLiteOrBuilder {

	boolean hasVersion();
	int getVersion();
	List getNamesList();
	int getNamesCount();
	String getNames(int index);
	boolean hasInfo();
	CacheLabel getInfo();
	boolean hasExtra();
	Settings2 getExtra();
	boolean hasOptions();
	CacheKey getOptions();
	boolean hasDetails();
	Record getDetails();
	boolean hasCount();
	int getCount();
}
