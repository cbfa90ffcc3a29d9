package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Response4 and its builder. Only code is required, and isInitialized fails
 * without it.
 */
public interface ResponseOrBuilder3 extends MessageLiteOrBuilder {

    // required int32 code = 1;
    /**
     * <code>required int32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required int32 code = 1;</code>
     */
    int getCode();

    // optional int64 sequence = 2;
    /**
     * <code>optional int64 sequence = 2;</code>
     */
    boolean hasSequence();
    /**
     * <code>optional int64 sequence = 2;</code>
     */
    long getSequence();

    // optional .ResponseCode result = 3;
    /**
     * <code>optional .ResponseCode result = 3;</code>
     */
    boolean hasResult();
    /**
     * <code>optional .ResponseCode result = 3;</code>
     */
    ResponseCode getResult();
}
