/*
 * Read-only view shared by the key/value message and its builder: presence checks and getters for
 * both strings.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.MessageOrBuilder;

public interface HashMapStringStringOrBuilder
	  extends MessageOrBuilder {

	boolean hasKey();
	String getKey();
	boolean hasValue();
	String getValue();
}
