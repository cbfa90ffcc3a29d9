/*
 * Holds a message with an int64 timestamp, a nested Batch header, an int32 version and two byte
 * fields, data and signature, each with a presence bit in bitField0_. The fields are declared out
 * of order, but getSerializedSize and writeTo both walk them by field number 1 through 5 and skip
 * any whose bit is clear, caching the total size. isInitialized depends only on the header: a set
 * header must itself report initialized. Parsing goes through a fresh RecordBuilder and its
 * buildParsed.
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
import java.io.ObjectStreamException;

public final class Record extends GeneratedMessageLite
        implements RecordOrBuilder {
    Record(RecordBuilder builder) {
        // Only passes the builder to the superclass; no field is assigned here.
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE; the flag is not read, and the fields keep Java defaults
     * until initFields runs.
     */
    private Record(boolean noInit) {
    }

    /**
     * Presence bits by field number: 0x1 timestamp, 0x2 header, 0x4 version, 0x8 data, 0x10
     * signature; version takes 0x4 because it is field 3, not because of where it is declared.
     */
    int bitField0_;

    // optional int64 timestamp = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    long timestamp_;

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    private static final Record DEFAULT_INSTANCE;

    // optional .Batch header = 2;
    public static final int HEADER_FIELD_NUMBER = 2;
    /**
     * Starts as Batch's default instance rather than null, so getHeader returns a message even
     * when hasHeader is false.
     */
    Batch header_;

    // optional bytes data = 4;
    public static final int DATA_FIELD_NUMBER = 4;
    ByteString data_;

    // optional bytes signature = 5;
    public static final int SIGNATURE_FIELD_NUMBER = 5;
    ByteString signature_;

    // optional int32 version = 3;
    public static final int VERSION_FIELD_NUMBER = 3;
    int version_;

    static {
        // Gives the shared default zeroed numbers, empty bytes and an empty Batch header, with
        // every presence bit clear.
        DEFAULT_INSTANCE = new Record(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public Record defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public boolean hasHeader() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns header_ whether or not bit 0x2 is set; check hasHeader to tell an unset header from
     * an empty one.
     */
    public Batch getHeader() {
        return header_;
    }

    public boolean hasVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getVersion() {
        return version_;
    }

    public boolean hasData() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public ByteString getData() {
        return data_;
    }

    public boolean hasSignature() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public ByteString getSignature() {
        return signature_;
    }


    @Override
    public Record getDefaultInstanceForType() {
        return defaultInstance();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size; nothing in this class resets it, so the fields must not change
        // after this first runs.
        if (size != -1) return size;

        size = 0;
        // Varint fields cost a tag byte plus their varint: timestamp 1 adds 2 bytes, while version
        // -1 adds 11 because a negative int32 is written as a ten-byte varint.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(1, timestamp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Counts the header's own serialized size plus its tag and length prefix, so the
            // nested message's size feeds into this total.
            size += CodedOutputStream
                    .computeMessageSize(2, header_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, version_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            // Bytes fields cost a tag, a length varint and the bytes themselves: three bytes of
            // data add 5.
            size += CodedOutputStream
                    .computeBytesSize(4, data_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, signature_);
        }
        memoizedSerializedSize = size;
        return size;
    }


    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Only a set header is checked; Record has no required fields of its own, so without a
        // header this caches true.
        if (hasHeader()) {
            if (!getHeader().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize first; the returned value is not used here.
        getSerializedSize();
        // Writes in field-number order 1 to 5 regardless of declaration order, skipping fields
        // whose bit is clear.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, timestamp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, header_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, version_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, data_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, signature_);
        }
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Resets values only; bitField0_ is left as it is, so on the default instance every has method
     * returns false.
     */
    private void initFields() {
        timestamp_ = 0L;
        header_ = Batch.getDefaultInstance();
        version_ = 0;
        data_ = ByteString.EMPTY;
        signature_ = ByteString.EMPTY;
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.create();
    }

    public static RecordBuilder newBuilder(Record prototype) {
        // Merges the prototype into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Each parseFrom overload merges the whole input into a fresh builder and finishes with
     * buildParsed.
     */
    public static Record parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Record parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Record parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Record parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Record parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static Record parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Record parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static Record parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static Record parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        RecordBuilder builder = newBuilder();
        // Returns null instead of building a message when mergeDelimitedFrom reports false.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static Record parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        RecordBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    /**
     * createBuilder and copyBuilder back the newBuilderForType and toBuilder overrides: one empty,
     * one seeded from this instance.
     */
    public RecordBuilder createBuilder() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }

    public RecordBuilder copyBuilder() {
        return newBuilder(this);
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return copyBuilder();
    }

}
