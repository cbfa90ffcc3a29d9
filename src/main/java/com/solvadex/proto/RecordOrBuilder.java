package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Record and its builder. Every field is optional: has* reports presence,
 * and get* returns the field's default when it is absent.
 */
public interface RecordOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    boolean hasTimestamp();
    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    long getTimestamp();

    /**
     * <code>optional .Batch header = 2;</code>
     */
    boolean hasHeader();
    /**
     * <code>optional .Batch header = 2;</code>
     */
    Batch getHeader();

    /**
     * <code>optional int32 version = 3;</code>
     */
    boolean hasVersion();
    /**
     * <code>optional int32 version = 3;</code>
     */
    int getVersion();

    /**
     * <code>optional bytes data = 4;</code>
     */
    boolean hasData();
    /**
     * <code>optional bytes data = 4;</code>
     */
    ByteString getData();

    /**
     * <code>optional bytes signature = 5;</code>
     */
    boolean hasSignature();
    /**
     * <code>optional bytes signature = 5;</code>
     */
    ByteString getSignature();
}
