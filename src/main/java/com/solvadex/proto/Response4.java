/*
 * Holds a response message with a required int32 code, an optional int64 sequence and an optional
 * ResponseCode result, each tracked by a presence bit in bitField0_. getSerializedSize and writeTo
 * emit the set fields in field-number order, writing the result as its enum number, and cache the
 * size. isInitialized is true only when code is set. Parsing goes through a fresh ResponseBuilder3
 * and its buildParsed, and parseDelimitedFrom may return null.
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

public final class Response4 extends
        GeneratedMessageLite
        implements ResponseOrBuilder3 {
    // Use Response4.newBuilder() to construct.
    Response4(ResponseBuilder3 builder) {
        // Only passes the builder to the superclass; code_, sequence_ and result_ are not assigned
        // here.
        super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE; the flag is not read.
     */
    private Response4(boolean noInit) {
    }

    /**
     * 0x1 marks code, 0x2 sequence and 0x4 result as set.
     */
    int bitField0_;

    // required int32 code = 1;
    public static final int CODE_FIELD_NUMBER = 1;
    int code_;
    long sequence_;
    /**
     * On the default instance this is RES_OK with bit 0x4 clear, so getResult alone cannot tell an
     * unset result from RES_OK.
     */
    ResponseCode result_;


    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    private static final Response4 DEFAULT_INSTANCE;

    // optional int64 sequence = 2;
    public static final int SEQUENCE_FIELD_NUMBER = 2;

    // optional .ResponseCode result = 3;
    public static final int RESULT_FIELD_NUMBER = 3;

    static {
        DEFAULT_INSTANCE = new Response4(true);
        DEFAULT_INSTANCE.initFields();
    }

    public static Response4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Response4 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getCode() {
        return code_;
    }

    public boolean hasSequence() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public long getSequence() {
        return sequence_;
    }

    public boolean hasResult() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public ResponseCode getResult() {
        return result_;
    }

    @Override
    public Response4 getDefaultInstanceForType() {
        return defaultInstance();
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Returns the cached size; nothing in this class resets it.
        if (size != -1) return size;

        size = 0;
        // code costs a tag byte plus its varint: 200 adds 3 bytes, 5 adds 2, and any negative code
        // adds 11 because negative int32 values use ten-byte varints.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(1, code_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, sequence_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Sizes the enum by getNumber, so result_ must be non-null whenever bit 0x4 is set.
            size += CodedOutputStream
                    .computeEnumSize(3, result_.getNumber());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }


    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // code is the only required field; sequence and result do not affect the answer.
        if (!hasCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, code_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, sequence_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            // Writes the number from getNumber, the same value used for sizing above.
            output.writeEnum(3, result_.getNumber());
        }
    }

    private void initFields() {
        code_ = 0;
        sequence_ = 0L;
        // Leaves bitField0_ untouched, so on the default instance these values read back while
        // every has method returns false.
        result_ = ResponseCode.RES_OK;
    }

    public static ResponseBuilder3 newBuilder() {
        return ResponseBuilder3.create();
    }

    public static ResponseBuilder3 newBuilder(Response4 prototype) {
        // Merges the prototype into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    public static Response4 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload merges the whole input into a fresh builder and then calls
        // buildParsed.
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Response4 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Response4 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static Response4 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static Response4 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static Response4 parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }
    public static Response4 parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static Response4 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                .buildParsed();
    }

    public static Response4 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        ResponseBuilder3 builder = newBuilder();
        // Returns null instead of a message when mergeDelimitedFrom reports false.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }
    public static Response4 parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        ResponseBuilder3 builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        } else {
            return null;
        }
    }

    /**
     * createBuilder and copyBuilder back newBuilderForType and toBuilder: one empty, one seeded
     * from this instance.
     */
    public ResponseBuilder3 createBuilder() {
        return newBuilder();
    }

    public ResponseBuilder3 copyBuilder() {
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
