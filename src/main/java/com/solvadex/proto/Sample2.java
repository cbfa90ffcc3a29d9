/*
 * Holds one protobuf-lite message with seven fields, two of which, usage and ratio, are required
 * by isInitialized, and encodes the fields that are present. A bit mask records which fields count
 * as present. Every parseFrom creates an empty SampleBuilder, merges the input into it and calls
 * buildParsed. newBuilder(prototype) and toBuilder start a builder from an existing message
 * instead. getSerializedSize and isInitialized cache their answers in the object, and writeTo runs
 * the size pass first. The label is stored as either a String or a ByteString, and getLabel and
 * labelBytes switch it between the two forms on demand.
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

public final class Sample2 extends
        GeneratedMessageLite implements
        SampleOrBuilder2 {
    /**
     * Field N is tracked by bit 1 << (N-1) in bitField0; for example, LABEL (5) uses bit 16 and
     * PRIORITY (7) uses bit 64.
     */
    public static final int USAGE_FIELD_NUMBER = 1;
    public static final int RATIO_FIELD_NUMBER = 2;
    public static final int RANK_FIELD_NUMBER = 3;
    public static final int WEIGHT_FIELD_NUMBER = 4;
    public static final int LABEL_FIELD_NUMBER = 5;
    public static final int SCORE_FIELD_NUMBER = 6;
    public static final int PRIORITY_FIELD_NUMBER = 7;
    private static final long serialVersionUID = 0L;
    /**
     * Created through the flag constructor and filled by the static block. Its bitField0 stays 0,
     * so no field counts as present and isInitialized returns false for it.
     */
    private static final Sample2 DEFAULT_INSTANCE = new Sample2(true);
    /**
     * Presence mask read by every has method, by getSerializedSize and by writeTo. A field is
     * encoded only when its bit is on, whatever value it holds.
     */
    int bitField0;
    EffectKind usage;
    float ratio;
    int rank;
    int weight;
    /**
     * Holds a String or a ByteString at any moment; getLabel and labelBytes cast it according to
     * which one it is.
     */
    Object label;
    int score;
    int priority;
    /**
     * -1 means not yet checked, 0 means a required field is missing, and 1 means both required
     * fields are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize call, after which it holds the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Has to run before the default instance is read, because the flag constructor leaves
        // usage null and label null, and getLabel on a null label would throw.
        DEFAULT_INSTANCE.initFields();
    }

    Sample2(SampleBuilder builder) {
        super(builder);
    }

    /**
     * The flag only selects this constructor for DEFAULT_INSTANCE; field defaults come from
     * initFields in the static block.
     */
    private Sample2(boolean ignored) {
    }

    public static Sample2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload follows the same chain: empty builder, mergeFrom, then buildParsed.
     * The registry variants pass the registry on to mergeFrom.
     */
    public static Sample2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Sample2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Sample2 parseFrom(CodedInputStream data) throws IOException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Sample2 parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Sample2 parseFrom(InputStream data) throws IOException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Sample2 parseFrom(InputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Sample2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Sample2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static SampleBuilder newBuilder(Sample2 prototype) {
        // Merges the prototype into a new, empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public static Sample2 parseDelimitedFrom(InputStream input) throws IOException {
        SampleBuilder builder = newBuilder();
        // When mergeDelimitedFrom returns false, the method returns null rather than a message, so
        // a loop reading several messages must check for null.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static Sample2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SampleBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static SampleBuilder newBuilder() {
        return SampleBuilder.create();
    }

    // Converts the label to UTF-8 bytes and caches the result
    private ByteString labelBytes() {
        // A ByteString label is returned as it is. A String label is encoded once and replaces the
        // field, so a later getLabel has to decode it again.
        Object ref = label;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }

        ByteString b = ByteString.copyFromUtf8((String) ref);
        label = b;
        return b;
    }

    private void initFields() {
        // Applied only to DEFAULT_INSTANCE by the static block. These values set no presence bit.
        this.usage = EffectKind.USAGES_OF_UNCKNOWN;
        this.ratio = 0F;
        this.rank = 0;
        this.weight = 0;
        this.label = "";
        this.score = 0;
        this.priority = 0;
    }

    public SampleBuilder createBuilder() {
        return newBuilder();
    }

    public SampleBuilder copyBuilder() {
        // Unlike createBuilder, the builder starts with this message's values.
        return newBuilder(this);
    }

    public Sample2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasUsage() {
        return ((bitField0 & 1) == 1);
    }

    @Override
    public EffectKind getUsage() {
        return usage;
    }

    @Override
    public boolean hasRatio() {
        return ((bitField0 & 2) == 2);
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public boolean hasRank() {
        return ((bitField0 & 4) == 4);
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return defaultInstance();
    }

    @Override
    public int getSerializedSize() {
        // The size is computed once and then reused, which assumes the fields no longer change
        // after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 1) == 1)) {
            // A usage number from 0 to 127 costs 2 bytes: one tag byte plus a one-byte varint.
            size += CodedOutputStream
                    .computeEnumSize(1, usage.getNumber());
        }
        if (((bitField0 & 2) == 2)) {
            // A float is fixed width, so it always takes 1 tag byte plus 4 data bytes, 5 in all.
            size += CodedOutputStream
                    .computeFloatSize(2, ratio);
        }
        if (((bitField0 & 4) == 4)) {
            // An int32 is written as a varint. Rank 5 takes 2 bytes, while a negative rank is
            // sign-extended to a 10-byte varint, 11 bytes with the tag.
            size += CodedOutputStream
                    .computeInt32Size(3, rank);
        }
        if (((bitField0 & 8) == 8)) {
            size += CodedOutputStream
                    .computeInt32Size(4, weight);
        }
        if (((bitField0 & 16) == 16)) {
            // labelBytes may replace a String label with its UTF-8 bytes. A label "abc" costs 1
            // tag byte, 1 length byte and 3 data bytes, 5 in all.
            size += CodedOutputStream
                    .computeBytesSize(5, labelBytes());
        }
        if (((bitField0 & 32) == 32)) {
            size += CodedOutputStream
                    .computeInt32Size(6, score);
        }
        if (((bitField0 & 64) == 64)) {
            size += CodedOutputStream
                    .computeInt32Size(7, priority);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public boolean hasWeight() {
        return ((bitField0 & 8) == 8);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // usage and ratio are required fields
        if (!hasUsage()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasRatio()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean hasLabel() {
        return ((bitField0 & 16) == 16);
    }

    // Decodes the label and caches it as a string when the bytes are valid UTF-8
    @Override
    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        }

        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid UTF-8 is still decoded for the caller but is not cached, so the original bytes
        // stay in label and are written out unchanged.
        if (Internal.isValidUtf8(bs))
            label = s;
        return s;
    }

    @Override
    public boolean hasScore() {
        return ((bitField0 & 32) == 32);
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public boolean hasPriority() {
        return ((bitField0 & 64) == 64);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyBuilder();
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Hands Java serialization to the replacement object supplied by GeneratedMessageLite.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before any bytes are written, and when the label is present it also
        // turns a String label into bytes through labelBytes.
        getSerializedSize();
        // Fields are written in ascending field number with the same tags and encodings that
        // getSerializedSize counted. The two methods must stay in step, or the cached size will
        // not match the bytes written.
        if (((bitField0 & 1) == 1)) {
            output.writeEnum(1, usage.getNumber());
        }
        if (((bitField0 & 2) == 2)) {
            output.writeFloat(2, ratio);
        }
        if (((bitField0 & 4) == 4)) {
            output.writeInt32(3, rank);
        }
        if (((bitField0 & 8) == 8)) {
            output.writeInt32(4, weight);
        }
        if (((bitField0 & 16) == 16)) {
            output.writeBytes(5, labelBytes());
        }
        if (((bitField0 & 32) == 32)) {
            output.writeInt32(6, score);
        }
        if (((bitField0 & 64) == 64)) {
            output.writeInt32(7, priority);
        }
    }
}
