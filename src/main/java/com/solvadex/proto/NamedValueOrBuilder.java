/*
 * Read-only view of the key and value strings and their presence checks.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NamedValueOrBuilder extends MessageLiteOrBuilder {
    // required string key = 1;

    boolean hasKey();

    String getKey();

    boolean hasValue();

    String getValue();

}
