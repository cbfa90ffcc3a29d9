/*
 * Holds a message with two string fields, key and value, each with a presence bit in bitField0_.
 * Each string sits in an Object slot that switches between a String and a UTF-8 ByteString,
 * depending on whether a reader or the serializer last touched it. getSerializedSize and writeTo
 * emit only the set fields, in field-number order, and cache the size. isInitialized is true only
 * when both bits are set. Every parseFrom and parseDelimitedFrom overload goes through a fresh
 * NamedValueBuilder and its buildParsed.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class NamedValue extends
        GeneratedMessageLite
    implements NamedValueOrBuilder {
    // Use NamedValue.newBuilder() to construct.
    NamedValue(NamedValueBuilder builder) {
        // Only passes the builder to the superclass; this constructor assigns none of bitField0_,
        // key_ or value_.
        super(builder);
    }
    /**
     * Used only to create DEFAULT_INSTANCE; the flag is not read, and key_ and value_ stay null
     * until initFields runs in the static block.
     */
    private NamedValue(boolean noInit) {

    }

    /**
     * Bit 0x1 marks key as set and 0x2 marks value as set; the has methods, getSerializedSize and
     * writeTo all test these same masks.
     */
    int bitField0_;

    // required string key = 1;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getKey and getKeyBytes each store back the form they
     * produce.
     */
    Object key_;

    // required string value = 2;
    public static final int VALUE_FIELD_NUMBER = 2;
    Object value_;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    private static final NamedValue DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new NamedValue(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static NamedValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public NamedValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes a ByteString key on demand. The String replaces key_ only when the bytes are valid
     * UTF-8, so invalid bytes stay as bytes and are decoded again on each call, and getKeyBytes
     * keeps returning them unchanged.
     */
    public String getKey() {
        Object ref = key_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                key_ = s;
            }
            return s;
        }
    }
    /**
     * Converts a String key to UTF-8 once and keeps the ByteString, so serializing after getKey
     * switches key_ back to bytes; for example "é" becomes a two-byte ByteString.
     */
    private ByteString getKeyBytes() {
        Object ref = key_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            key_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Same String or ByteString caching as getKey, applied to value_.
     */
    public String getValue() {
        Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                value_ = s;
            }
            return s;
        }
    }
    /**
     * Same one-time UTF-8 encoding as getKeyBytes, applied to value_.
     */
    private ByteString getValueBytes() {
        Object ref = value_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            value_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public NamedValue getDefaultInstanceForType() {
        return defaultInstance();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size when there is one; nothing in this class resets it, so the sum
        // below is computed once and then reused.
        if (size != -1) return size;

        size = 0;
        // Each set field costs a tag byte, a length varint and its UTF-8 bytes: key "id" with
        // value "x" gives 1+1+2 plus 1+1+1, so 7.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static NamedValueBuilder newBuilder() {
        return NamedValueBuilder.create();
    }

    @Override
    public final boolean isInitialized() {
        // Uses the cached answer when one exists; otherwise it checks the two required fields and
        // caches the result.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Key and value are both required, so a message missing either one reports false.
        if (!hasKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasValue()) {
            memoizedIsInitialized = 0;
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before any bytes are written; the returned size is not used
        // here.
        getSerializedSize();
        // Writes field 1 then field 2 and skips any whose presence bit is clear; getKeyBytes may
        // convert key_ to a ByteString along the way.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getValueBytes());
        }
    }

    /**
     * Sets both strings to empty without touching bitField0_, so hasKey and hasValue stay false on
     * the default instance.
     */
    private void initFields() {
        key_ = "";
        value_ = "";
    }

    public static NamedValueBuilder newBuilder(NamedValue prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Each parseFrom overload creates a fresh builder, merges the whole input into it and finishes
     * with buildParsed; the registry variants pass the registry through to mergeFrom.
     */
    public static NamedValue parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data)
                .buildParsed();
    }
    public static NamedValue parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static NamedValue parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data)
                .buildParsed();
    }
    public static NamedValue parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                .buildParsed();
    }
    public static NamedValue parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input)
                .buildParsed();
    }
    public static NamedValue parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }
    public static NamedValue parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        NamedValueBuilder builder = newBuilder();
        // Returns null rather than a message when mergeDelimitedFrom reports false.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static NamedValue parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        NamedValueBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static NamedValue parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input)
                .buildParsed();
    }
    public static NamedValue parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    /**
     * createBuilder gives an empty builder and copyBuilder one seeded from this instance;
     * newBuilderForType and toBuilder delegate to them.
     */
    public NamedValueBuilder createBuilder() {
        return newBuilder();
    }

    public NamedValueBuilder copyBuilder() {
        return newBuilder(this);
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyBuilder();
    }
}
