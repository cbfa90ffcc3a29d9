/*
 * Read-only accessors for the key, value and size, each with its presence check, implemented by
 * CacheLabel.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CacheLabelOrBuilder extends MessageLiteOrBuilder {
    boolean hasKey();

    String getKey();

    boolean hasValue();

    String getValue();

    boolean hasSize();

    int getSize();
}
