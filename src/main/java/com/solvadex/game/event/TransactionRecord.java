/*
 * Implements a Protocol Buffers lite message with an int32 type as field 1 and int64 amount and
 * timestamp as fields 2 and 3. Parsing always goes through TransactionRecordBuilder's mergeFrom
 * followed by buildParsed, and toBuilder or newBuilder(prototype) copy a record back into a
 * builder. bitField tracks which fields are present, and that decides both what is written and
 * what isInitialized accepts: type and amount are required, timestamp is optional. Size and
 * completeness are memoized on first use, so a record's fields must not change afterwards.
 */
package com.solvadex.game.event;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TransactionRecord extends GeneratedMessageLite implements TransactionRecordOrBuilder {
    /**
     * Shared default record created without field setup; the static block gives it zero values.
     */
    private static final TransactionRecord DEFAULT_INSTANCE = new TransactionRecord(true);
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers follow wire order (type=1, amount=2, timestamp=3), not declaration order;
     * getSerializedSize and writeTo use the same numbers.
     */
    public static final int AMOUNT_FIELD_NUMBER = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 1;
    long amount;
    /**
     * Presence bits: 1 for type, 2 for amount, 4 for timestamp; a field whose bit is clear is
     * neither sized nor written.
     */
    int bitField;
    /**
     * -1 means unchecked, 0 means a required field is missing, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed; this class never clears the cached size.
     */
    private int memoizedSize = -1;
    long timestamp;
    int type;

    static {
        // Zeroes the three values explicitly; the presence bits stay clear, so the default record
        // counts as incomplete.
        DEFAULT_INSTANCE.setDefaults();
    }

    TransactionRecord(TransactionRecordBuilder builder) {
        super(builder);
    }

    private TransactionRecord(boolean noInit) {
    }

    public static TransactionRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionRecord parseDelimitedFrom(InputStream input) throws IOException {
        TransactionRecordBuilder builder = newBuilder();
        // Returns null when the stream holds no further delimited message.
        return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
    }

    public static TransactionRecord parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        TransactionRecordBuilder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, registry)?builder.buildParsed():null;
    }

    public static TransactionRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static TransactionRecord parseFrom(CodedInputStream input) throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static TransactionRecord parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, registry).buildParsed();
    }

    public static TransactionRecord parseFrom(InputStream input) throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static TransactionRecord parseFrom(InputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, registry).buildParsed();
    }

    public static TransactionRecord parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, registry).buildParsed();
    }

    public static TransactionRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static TransactionRecord parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, registry).buildParsed();
    }

    public static TransactionRecordBuilder newBuilder() {
        return TransactionRecordBuilder.create();
    }

    public static TransactionRecordBuilder newBuilder(TransactionRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    private void setDefaults() {
        this.type = 0;
        this.amount = 0L;
        this.timestamp = 0L;
    }

    public TransactionRecord defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public TransactionRecordBuilder newBuilderFromDefault() {
        return newBuilder();
    }

    public TransactionRecordBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public long getAmount() {
        return this.amount;
    }

    public TransactionRecord getDefaultInstanceForType() {
        return this.defaultInstance();
    }

    /**
     * Sums the tag and varint bytes of each present field once and caches the total.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if(size == -1) {
            size = 0;
            if((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeInt32Size(1, this.type);
            }

            if((this.bitField & 2) == 2) {
                // Worked size: a type of 1 costs 2 bytes, and an amount of 300 costs 1 tag byte
                // plus 2 varint bytes, giving 5 without a timestamp; any negative int64 value
                // costs 11.
                size += CodedOutputStream.computeInt64Size(2, this.amount);
            }

            if((this.bitField & 4) == 4) {
                // A timestamp of 1,700,000,000,000 needs 41 bits, so a 6-byte varint plus the tag
                // adds 7.
                size += CodedOutputStream.computeInt64Size(3, this.timestamp);
            }

            this.memoizedSize = size;
        }

        return size;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public boolean hasAmount() {
        boolean result = true;
        if((this.bitField & 2) != 2) {
            result = false;
        }

        return result;
    }

    public boolean hasTimestamp() {
        boolean result = true;
        if((this.bitField & 4) != 4) {
            result = false;
        }

        return result;
    }

    public boolean hasType() {
        boolean result = true;
        if((this.bitField & 1) != 1) {
            result = false;
        }

        return result;
    }

    /**
     * Checks type, then amount; timestamp is not required. The first answer is cached, so later
     * calls only read memoizedIsInitialized.
     */
    public final boolean isInitialized() {
        boolean result = true;
        byte state = this.memoizedIsInitialized;
        if(state != -1) {
            if(state != 1) {
                result = false;
            }
        } else {
            if(!this.hasType()) {
                this.memoizedIsInitialized = 0;
                result = false;
            } else if(!this.hasAmount()) {
                this.memoizedIsInitialized = 0;
                result = false;
            } else {
                this.memoizedIsInitialized = 1;
            }
        }

        return result;
    }

    public MessageLite.Builder newBuilderForType() {
        return this.newBuilderFromDefault();
    }

    public MessageLite.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSize before writing; this record has no nested messages, so nothing below
        // reads it.
        this.getSerializedSize();
        // Writes the present fields in ascending field-number order; unset fields produce no bytes
        // at all.
        if((this.bitField & 1) == 1) {
            output.writeInt32(1, this.type);
        }

        if((this.bitField & 2) == 2) {
            output.writeInt64(2, this.amount);
        }

        if((this.bitField & 4) == 4) {
            output.writeInt64(3, this.timestamp);
        }

    }


}
