/*
 * Holds one protobuf-lite statistics message with eleven fields: counters, sizes and codes as
 * int32 or int64, two nested OffsetVector messages, and start and end times. Only count is
 * required by isInitialized. A bit mask records which fields count as present, and both
 * getSerializedSize and writeTo read that mask. Every parseFrom creates an empty StatsBuilder,
 * merges the input into it and calls buildParsed. newBuilder(prototype) and toBuilder start a
 * builder from an existing message instead. writeTo runs the cached size pass first, which also
 * caches the sizes of the nested messages it needs for their length prefixes.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;

public final class Stats extends
        GeneratedMessageLite implements
        StatsOrBuilder {
    /**
     * Field N is tracked by bit 1 << (N-1) in bitField0; for example, START_TIME (10) uses bit 512
     * and END_TIME (11) uses bit 1024.
     */
    public static final int COUNT_FIELD_NUMBER = 1;
    public static final int TOTAL_FIELD_NUMBER = 2;
    public static final int DETAIL_FIELD_NUMBER = 3;
    public static final int LEVEL_FIELD_NUMBER = 4;
    public static final int SIZE_FIELD_NUMBER = 5;
    public static final int EXTRA_FIELD_NUMBER = 6;
    public static final int CODE_FIELD_NUMBER = 7;
    public static final int KIND_FIELD_NUMBER = 8;
    public static final int FLAGS_FIELD_NUMBER = 9;
    public static final int START_TIME_FIELD_NUMBER = 10;
    public static final int END_TIME_FIELD_NUMBER = 11;
    private static final long serialVersionUID = 0L;
    /**
     * Its bitField0 stays 0, so isInitialized returns false for it because count is not present.
     */
    private static final Stats DEFAULT_INSTANCE = new Stats(true);
    /**
     * Presence mask for all eleven fields, read by the has methods, getSerializedSize and writeTo.
     * A field is encoded only when its bit is on.
     */
    int bitField0;
    int count;
    long total;
    /**
     * Nested message written with a length prefix. In the default instance, initFields sets it to
     * OffsetVector's default instance.
     */
    OffsetVector detail;
    int level;
    /**
     * Has the same name as the local counter in getSerializedSize, so inside that method the field
     * has to be read as this.size.
     */
    long size;
    OffsetVector extra;
    int code;
    int kind;
    int flags;
    long startTime;
    long endTime;
    /**
     * -1 means not yet checked, 0 means count is missing, and 1 means count is present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call, after which it holds the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Has to run before the default instance is read; the flag constructor leaves detail and
        // extra null.
        DEFAULT_INSTANCE.initFields();
    }

    Stats(StatsBuilder builder) {
        super(builder);
    }

    private Stats(boolean ignored) {
    }

    public static Stats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Applied only to DEFAULT_INSTANCE by the static block. These values set no presence bit.
     */
    private void initFields() {
        this.count = 0;
        this.total = 0L;
        this.detail = OffsetVector.getDefaultInstance();
        this.level = 0;
        this.size = 0;
        this.extra = OffsetVector.getDefaultInstance();
        this.code = 0;
        this.kind = 0;
        this.flags = 0;
        this.startTime = 0;
        this.endTime = 0;
    }

    /**
     * Every parseFrom overload follows the same chain: empty builder, mergeFrom, then buildParsed.
     * The registry variants pass the registry on to mergeFrom.
     */
    public static Stats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Stats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Stats parseFrom(CodedInputStream data) throws IOException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Stats parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Stats parseFrom(InputStream data) throws IOException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Stats parseFrom(InputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Stats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Stats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static StatsBuilder newBuilder(Stats prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * When mergeDelimitedFrom returns false, the method returns null rather than a message, so
     * callers must check for null.
     */
    public static Stats parseDelimitedFrom(InputStream input) throws IOException {
        StatsBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Stats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        StatsBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static StatsBuilder newBuilder() {
        return StatsBuilder.create();
    }

    public StatsBuilder createBuilder() {
        return newBuilder();
    }

    public StatsBuilder copyBuilder() {
        return newBuilder(this);
    }

    public Stats defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasCount() {
        return ((bitField0 & 1) == 1);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean hasTotal() {
        return ((bitField0 & 2) == 2);
    }

    @Override
    public long getTotal() {
        return total;
    }

    @Override
    public boolean hasDetail() {
        return ((bitField0 & 4) == 4);
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance();
    }

    @Override
    public int getSerializedSize() {
        // From here on the local size hides the size field, which is why field 5 below is read
        // through this.size.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 1) == 1)) {
            // Count 5 takes 1 tag byte plus 1 varint byte, so a Stats holding only count costs 2
            // bytes.
            size += CodedOutputStream
                    .computeInt32Size(1, count);
        }
        if (((bitField0 & 2) == 2)) {
            // An int64 varint: a total of 1000 needs 10 bits, so 2 varint bytes plus the tag, 3 in
            // all.
            size += CodedOutputStream
                    .computeInt64Size(2, total);
        }
        if (((bitField0 & 4) == 4)) {
            // Adds the tag, a length varint and the nested message's own getSerializedSize, which
            // caches detail's size too.
            size += CodedOutputStream
                    .computeMessageSize(3, detail);
        }
        if (((bitField0 & 8) == 8)) {
            size += CodedOutputStream
                    .computeInt32Size(4, level);
        }
        if (((bitField0 & 16) == 16)) {
            size += CodedOutputStream
                    .computeInt64Size(5, this.size);
        }
        if (((bitField0 & 32) == 32)) {
            size += CodedOutputStream
                    .computeMessageSize(6, extra);
        }
        if (((bitField0 & 64) == 64)) {
            size += CodedOutputStream
                    .computeInt32Size(7, code);
        }
        if (((bitField0 & 128) == 128)) {
            size += CodedOutputStream
                    .computeInt32Size(8, kind);
        }
        if (((bitField0 & 256) == 256)) {
            size += CodedOutputStream
                    .computeInt32Size(9, flags);
        }
        if (((bitField0 & 512) == 512)) {
            // The start and end times are plain int64 varints, so large values take up to 10 bytes
            // plus the tag.
            size += CodedOutputStream
                    .computeInt64Size(10, startTime);
        }
        if (((bitField0 & 1024) == 1024)) {
            size += CodedOutputStream
                    .computeInt64Size(11, endTime);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public OffsetVector getDetail() {
        return detail;
    }

    @Override
    public boolean hasLevel() {
        return ((bitField0 & 8) == 8);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // count is the only required field
        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean hasSize() {
        return ((bitField0 & 16) == 16);
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public boolean hasExtra() {
        return ((bitField0 & 32) == 32);
    }

    @Override
    public OffsetVector getExtra() {
        // Like getDetail, returns the stored message regardless of hasExtra.
        return extra;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public boolean hasCode() {
        return ((bitField0 & 64) == 64);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public boolean hasKind() {
        return ((bitField0 & 128) == 128);
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public boolean hasFlags() {
        return ((bitField0 & 256) == 256);
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyBuilder();
    }

    @Override
    public boolean hasStartTime() {
        return ((bitField0 & 512) == 512);
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean hasEndTime() {
        return ((bitField0 & 1024) == 1024);
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Caches this message's size and, through computeMessageSize, the sizes of detail and
        // extra, which writeMessage uses for their length prefixes.
        getSerializedSize();
        // Fields are written in ascending field number with the same encodings that
        // getSerializedSize counted. The two methods must stay in step, or the length prefixes of
        // any enclosing message will be wrong.
        if (((bitField0 & 1) == 1)) {
            output.writeInt32(1, count);
        }
        if (((bitField0 & 2) == 2)) {
            output.writeInt64(2, total);
        }
        if (((bitField0 & 4) == 4)) {
            output.writeMessage(3, detail);
        }
        if (((bitField0 & 8) == 8)) {
            output.writeInt32(4, level);
        }
        if (((bitField0 & 16) == 16)) {
            // No local variable is named size here, so this writes the field.
            output.writeInt64(5, size);
        }
        if (((bitField0 & 32) == 32)) {
            output.writeMessage(6, extra);
        }
        if (((bitField0 & 64) == 64)) {
            output.writeInt32(7, code);
        }
        if (((bitField0 & 128) == 128)) {
            output.writeInt32(8, kind);
        }
        if (((bitField0 & 256) == 256)) {
            output.writeInt32(9, flags);
        }
        if (((bitField0 & 512) == 512)) {
            output.writeInt64(10, startTime);
        }
        if (((bitField0 & 1024) == 1024)) {
            output.writeInt64(11, endTime);
        }
    }

    @Override
    public long getEndTime() {
        return endTime;
    }
}
