/*
 * Holds a protobuf-lite message with an int type in field 1 and a repeated list of PurchaseItem
 * messages in field 2. Every parseFrom and parseDelimitedFrom overload creates a fresh
 * AssetIndexBuilder, merges the input and calls buildParsed; toBuilder copies a batch back into a
 * builder. Validity and encoded size are each computed once and memoized, and writeTo runs the
 * size pass first.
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
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class PurchaseBatch
        extends GeneratedMessageLite
        implements PurchaseBatchOrBuilder {
    private static final PurchaseBatch DEFAULT_INSTANCE;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Wire field 1; hasType, writeTo and getSerializedSize look at bit 0x1 of bitField0, not at
     * this value.
     */
    int type;
    public static final int ITEMS_FIELD_NUMBER = 2;
    /**
     * Holds PurchaseItem messages; the getters cast elements to PurchaseItem and the encoders to
     * MessageLite, so other element types throw ClassCastException.
     */
    List items;
    int bitField0;
    /**
     * Cache for isInitialized: -1 not yet checked, 0 invalid, 1 valid; memoizedSerializedSize uses
     * -1 for not yet computed.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;

    /**
     * Both caches start at -1 so the first isInitialized and getSerializedSize calls compute fresh
     * values.
     */
    PurchaseBatch(AssetIndexBuilder builder) {
        super(builder);
        memoizedIsInitialized = -1;

        memoizedSerializedSize = -1;
    }

    private PurchaseBatch(boolean noInit) {
        memoizedIsInitialized = -1;

        memoizedSerializedSize = -1;
    }

    public static PurchaseBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * All parse overloads share this path; the registry variants hand the extension registry to
     * the merge.
     */
    public static PurchaseBatch parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static PurchaseBatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static PurchaseBatch parseFrom(CodedInputStream input)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static PurchaseBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }


    public static PurchaseBatch parseFrom(InputStream input)
            throws java.io.IOException {
        return (newBuilder().mergeFrom(
                input)).buildParsed();
    }

    public static PurchaseBatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return (newBuilder().mergeFrom(
                input, extensionRegistry)).buildParsed();
    }

    public static PurchaseBatch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (newBuilder().mergeFrom(
                data)).buildParsed();
    }

    public static PurchaseBatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (newBuilder().mergeFrom(
                data, extensionRegistry)).buildParsed();
    }


    public static AssetIndexBuilder newBuilder(PurchaseBatch prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public AssetIndexBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    /**
     * Reads one length-prefixed batch, returning null rather than a message when
     * mergeDelimitedFrom reports false.
     */
    public static PurchaseBatch parseDelimitedFrom(InputStream input)
            throws IOException {
        AssetIndexBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
            return builder.buildParsed();
        return null;
    }

    public static PurchaseBatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        AssetIndexBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
            return builder.buildParsed();
        return null;
    }

    public static AssetIndexBuilder newBuilder() {
        return AssetIndexBuilder.create();
    }

    public AssetIndexBuilder createBuilder() {
        return newBuilder();
    }


    /**
     * Run only from the static block, so the default instance reads type 0 and an empty immutable
     * list while bitField0 stays 0.
     */
    private void initFields() {
        type = 0;
        items = Collections.emptyList();
    }

    @Override
    public PurchaseItem getItems(int index) {
        return (PurchaseItem) items.get(index);
    }

    public PurchaseItemOrBuilder getItemsOrBuilder(int index) {
        return (PurchaseItemOrBuilder) items.get(index);
    }

    public PurchaseBatch getDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return getDefault();
    }

    /**
     * bitField0 of 0x3 gives true, 0x2 gives false.
     */
    @Override
    public boolean hasType() {
        return (bitField0 & 0x1) == 1;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public List getItemsList() {
        return items;
    }

    public List getItemsOrBuilderList() {
        return items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * Valid only if type is present and every item is valid, so an empty list with type set
     * passes; the first failure caches 0, success caches 1.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        if (!(hasType())) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getItemsCount(); i++) {
            if (!(getItems(i).isInitialized())) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The size pass caches this message's size and, through writeMessage, each nested item's size
     * before bytes go out; type is written only when present, then the items in list order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        if ((bitField0 & 0x1) == 1) {
            output.writeInt32(1, type);
        }
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(2, (MessageLite) items.get(i));
        }
    }

    /**
     * Example: type 5 costs computeInt32Size(1, 5) = 2 bytes (tag plus one-byte varint), and one
     * item of size 10 adds 1 tag + 1 length + 10 = 12, totalling 14. The cache is never reset, so
     * fields must not change after the first call.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, type);
        }
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, (MessageLite) items.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        return createBuilder();
    }


    static {
        // Built without a builder; getDefaultInstance, getDefault and getDefaultInstanceForType
        // all return this object.
        DEFAULT_INSTANCE = new PurchaseBatch(true);
        DEFAULT_INSTANCE.initFields();
    }
}
