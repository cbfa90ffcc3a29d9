/*
 * Encodes the same three fields as CacheKey under the same numbers and wire types: two strings
 * converted on demand and an int32, with a presence bitmask deciding which are serialized. Each
 * parse call fills a new builder and finishes it with buildParsed. toBuilder and newBuilderForType
 * each pass through one extra method before reaching newBuilderFrom or newBuilder. Serialization
 * memoizes its size and writes fields in number order. It reads strings through private byte
 * accessors that cache the encoded form back into the field.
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
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class CacheLabel extends GeneratedMessageLite implements CacheLabelOrBuilder {
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    public static final int SIZE_FIELD_NUMBER = 3;

    private static final long serialVersionUID = 0L;
    private static final CacheLabel DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CacheLabel(true);
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Presence bits 1, 2 and 4 mark key, value and size; only fields with a set bit are sized and
     * written.
     */
    int presence;
    /**
     * Each holds a String or a ByteString, switched on demand by getKey/getKeyBytes and
     * getValue/getValueBytes.
     */
    Object key, value;
    int size;
    /**
     * Both memo fields use -1 to mean not yet computed.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    CacheLabel(CacheLabelBuilder builder) {
        super(builder);
    }

    private CacheLabel(boolean noInit) {
    }

    public static CacheLabel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CacheLabel parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (newBuilder().mergeFrom(data)).buildParsed();
    }

    public static CacheLabel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static CacheLabel parseFrom(CodedInputStream input) throws java.io.IOException {
        return (newBuilder().mergeFrom(input)).buildParsed();
    }

    public static CacheLabel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static CacheLabel parseFrom(InputStream input) throws java.io.IOException {
        return (newBuilder().mergeFrom(input)).buildParsed();
    }

    public static CacheLabel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static CacheLabel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (newBuilder().mergeFrom(data)).buildParsed();
    }

    public static CacheLabel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    /**
     * Merges cacheLabel into a new builder. toBuilderCopy, and through it toBuilder, end up here.
     */
    public static CacheLabelBuilder newBuilderFrom(CacheLabel cacheLabel) {
        return newBuilder().mergeFrom(cacheLabel);
    }

    public static CacheLabel parseDelimitedFrom(InputStream input) throws IOException {
        CacheLabelBuilder builder = newBuilder();
        // When mergeDelimitedFrom returns false, no message was read, and the caller gets null
        // rather than an empty message.
        return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
    }

    public static CacheLabel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        CacheLabelBuilder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
    }

    public static CacheLabelBuilder newBuilder() {
        return CacheLabelBuilder.create();
    }

    /**
     * Encodes a String to UTF-8 once and stores the ByteString back into key, so the size and
     * write passes encode it only on the first pass.
     */
    private ByteString getKeyBytes() {
        Object ref = this.key;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.key = b;
            return b;
        }
        return (ByteString) ref;
    }

    private ByteString getValueBytes() {
        Object ref = this.value;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.value = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Called only on DEFAULT_INSTANCE. It leaves presence at 0, so every has method returns false
     * there.
     */
    private void initFields() {
        this.key = "";
        this.value = "";
        this.size = 0;
    }

    public CacheLabel getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public MessageLite getDefaultInstanceForType() {
        return getDefaultInstanceRef();
    }

    @SuppressWarnings("ucd")
    public boolean hasKey() {
        return (this.presence & 1) == 1;
    }

    @SuppressWarnings("ucd")
    public String getKey() {
        // Returns a cached String directly. A ByteString is decoded on every call until it proves
        // valid UTF-8.
        Object ref = this.key;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString b = (ByteString) ref;
        String s = b.toStringUtf8();
        // Keeping invalid bytes as a ByteString lets serialization reproduce them exactly, because
        // the decoded String has replacement characters in their place.
        if (Internal.isValidUtf8(b)) {
            this.key = s;
        }
        return s;
    }

    @SuppressWarnings("ucd")
    public boolean hasValue() {
        return (this.presence & 2) == 2;
    }

    @SuppressWarnings("ucd")
    public String getValue() {
        Object ref = this.value;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString b = (ByteString) ref;
        String s = b.toStringUtf8();
        if (Internal.isValidUtf8(b)) {
            this.value = s;
        }
        return s;
    }

    @SuppressWarnings("ucd")
    public boolean hasSize() {
        return (this.presence & 4) == 4;
    }

    @SuppressWarnings("ucd")
    public int getSize() {
        return this.size;
    }

    /**
     * Computed once and memoized. writeTo calls this first, so present strings are converted to
     * ByteString before any write.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.presence & 1) == 1) {
            // Same as size += here, because size is still 0. A key of three ASCII characters gives
            // 1 tag + 1 length + 3 = 5 bytes.
            size = 0 + CodedOutputStream.computeBytesSize(1, getKeyBytes());
        }
        if ((this.presence & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getValueBytes());
        }
        if ((this.presence & 4) == 4) {
            // The local size hides the field, hence this.size. An int32 of 300 needs a two-byte
            // varint, so 1 + 2 = 3 bytes.
            size += CodedOutputStream.computeInt32Size(3, this.size);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final boolean isInitialized() {
        boolean z = true;
        // -1 means unchecked. Otherwise only a stored 1 counts as initialized, and z carries that
        // answer.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            if (isInitialized != (byte) 1) {
                z = false;
            }
            return z;
        }

        // No field can be uninitialized, so the first call stores 1 and every later call returns
        // true from the cache.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @SuppressWarnings("ucd")
    public CacheLabelBuilder newEmptyBuilder() {
        return newBuilder();
    }

    @SuppressWarnings("ucd")
    public CacheLabelBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    /**
     * newBuilderForType goes through newEmptyBuilder to newBuilder, and toBuilder goes through
     * toBuilderCopy to newBuilderFrom.
     */
    public CacheLabelBuilder newBuilderForType() {
        return newEmptyBuilder();
    }

    public CacheLabelBuilder toBuilder() {
        return toBuilderCopy();
    }

    /**
     * Java serialization uses the replacement object supplied by the superclass.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    @SuppressWarnings("ucd")
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect: it memoizes the size and caches the ByteString form of each
        // present string that the writes reuse.
        getSerializedSize();
        // Fields go out in ascending number order, each only if its presence bit is set.
        if ((this.presence & 1) == 1) {
            output.writeBytes(1, getKeyBytes());
        }
        if ((this.presence & 2) == 2) {
            output.writeBytes(2, getValueBytes());
        }
        if ((this.presence & 4) == 4) {
            output.writeInt32(3, this.size);
        }
    }
}
