/*
 * Read accessors for a record's type, amount and timestamp and for their presence flags.
 */
package com.solvadex.game.event;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TransactionRecordOrBuilder extends MessageLiteOrBuilder {
    long getAmount();

    long getTimestamp();

    int getType();

    boolean hasAmount();

    boolean hasTimestamp();

    boolean hasType();
}
