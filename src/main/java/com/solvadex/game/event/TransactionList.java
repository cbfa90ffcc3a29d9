/*
 * Implements a Protocol Buffers lite message with an optional int32 count as field 1 and repeated
 * TransactionRecord items as field 2. Every static parse method creates a TransactionListBuilder,
 * merges the input into it and calls buildParsed, so the decoding rules live in the builder.
 * bitField marks whether count was set. The two memo fields cache getSerializedSize and
 * isInitialized, which assumes the fields do not change afterwards.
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
import java.util.Collections;
import java.util.List;

public final class TransactionList extends GeneratedMessageLite implements TransactionListOrBuilder {
    /**
     * Shared empty instance built with the no-init constructor; its fields are filled only by the
     * static block below.
     */
    private static final TransactionList DEFAULT_INSTANCE = new TransactionList(true);
    private static final long serialVersionUID = 0L;
    public static final int COUNT_FIELD_NUMBER = 1;
    public static final int ITEMS_FIELD_NUMBER = 2;
    /**
     * Bit value 1 records that count was set; hasCount, getSerializedSize and writeTo all test it,
     * so a count of 0 that was set is still written.
     */
    int bitField;
    int count;
    /**
     * Raw list of TransactionRecord elements; the getters cast each element, and the default
     * instance holds an empty list.
     */
    List items;
    /**
     * -1 means not yet checked, 0 means required data is missing, 1 means complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not computed; once set, this class never resets it.
     */
    private int memoizedSize = -1;

    static {
        // Needed because the no-init constructor leaves items null; without it, getItemsCount on
        // the default instance would throw NullPointerException.
        DEFAULT_INSTANCE.initFields();
    }

    TransactionList(TransactionListBuilder builder) {
        super(builder);
    }

    private TransactionList(boolean noInit) {
    }

    public static TransactionList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionList parseDelimitedFrom(InputStream input) throws IOException {
        TransactionListBuilder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream is already at its end, so null signals
        // that no message is left rather than an empty list.
        return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
    }

    public static TransactionList parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
        TransactionListBuilder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, registry)?builder.buildParsed():null;
    }

    public static TransactionList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static TransactionList parseFrom(CodedInputStream input) throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static TransactionList parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, registry).buildParsed();
    }

    public static TransactionList parseFrom(InputStream input) throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static TransactionList parseFrom(InputStream input, ExtensionRegistryLite registry) throws java.io.IOException {
        return newBuilder().mergeFrom(input, registry).buildParsed();
    }

    public static TransactionList parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, registry).buildParsed();
    }

    public static TransactionList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static TransactionList parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, registry).buildParsed();
    }

    public static TransactionListBuilder newBuilder() {
        return TransactionListBuilder.create();
    }

    public static TransactionListBuilder newBuilder(TransactionList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    private void initFields() {
        this.count = 0;
        this.items = Collections.emptyList();
    }

    public int getCount() {
        return this.count;
    }

    public TransactionList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public TransactionListBuilder newBuilderDefault() {
        return newBuilder();
    }

    public TransactionListBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public TransactionList getDefaultInstanceForType() {
        return this.defaultInstance();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
     */
    public TransactionRecord getItems(int index) {
        return (TransactionRecord)this.items.get(index);
    }

    public List getItemsAsList() {
        return this.items;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public List getItemsList() {
        return this.items;
    }

    public TransactionRecordOrBuilder getItemsOrBuilder(int index) {
        return (TransactionRecordOrBuilder)this.items.get(index);
    }

    public int getSerializedSize() {
        int size = this.memoizedSize;
        if(size == -1) {
            size = 0;
            if((this.bitField & 1) == 1) {
                // Worked size: a count of 5 costs 1 tag byte plus 1 varint byte = 2; a negative
                // count costs 11, because int32 varints sign-extend to 10 bytes.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.count);
            }

            for(int index = 0; index < this.items.size(); ++index) {
                // Each item adds its tag, a length varint and its own serialized size, so a count
                // of 5 plus one 4-byte item totals 2 + 1 + 1 + 4 = 8.
                size += CodedOutputStream.computeMessageSize(2, (MessageLite)this.items.get(index));
            }

            this.memoizedSize = size;
        }

        return size;
    }

    public boolean hasCount() {
        boolean result = true;
        if((this.bitField & 1) != 1) {
            result = false;
        }

        return result;
    }

    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if(state != -1) {
            return state == 1;
        }

        // count is required; a list without it is incomplete even when every item is complete.
        if(!this.hasCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        for(int index = 0; index < this.getItemsCount(); ++index) {
            // Any incomplete item, such as a record missing its amount, makes the whole list
            // incomplete and caches 0.
            if(!this.getItems(index).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public MessageLite.Builder newBuilderForType() {
        return this.newBuilderDefault();
    }

    public MessageLite.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called first so every item's size is computed and cached; writeMessage then uses those
        // cached sizes for each length prefix.
        this.getSerializedSize();
        if((this.bitField & 1) == 1) {
            // Fields are written in ascending field-number order, matching the sum in
            // getSerializedSize.
            output.writeInt32(1, this.count);
        }

        for(int index = 0; index < this.items.size(); ++index) {
            output.writeMessage(2, (MessageLite)this.items.get(index));
        }

    }


}
