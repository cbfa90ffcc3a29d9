/*
 * Holds a protobuf-lite message with nine fields numbered 1 to 9, of which sku, quantity and price
 * are required for validity. Each field's presence is a bit in bitField0 that the has methods,
 * writeTo and getSerializedSize test before touching the value. The two string fields are kept as
 * either String or ByteString and flip between forms on demand: the getters cache a decoded
 * String, and the size and write passes cache UTF-8 bytes. Messages come from PurchaseItemBuilder
 * through the parse overloads, and validity and size are memoized once computed.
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

public final class PurchaseItem
        extends GeneratedMessageLite
        implements PurchaseItemOrBuilder
{
    private static final PurchaseItem DEFAULT_INSTANCE;
    public static final int SKU_FIELD_NUMBER = 1;
    /**
     * Either a String or a ByteString; code reading it must go through getSku or getSkuBytes,
     * which handle both forms and swap in the other one.
     */
    Object sku;
    public static final int QUANTITY_FIELD_NUMBER = 2;
    int quantity;
    public static final int PRICE_FIELD_NUMBER = 3;
    int price;
    public static final int DISCOUNT_FIELD_NUMBER = 4;
    int discount;
    public static final int FREE_FIELD_NUMBER = 5;
    boolean free;
    public static final int REFUNDABLE_FIELD_NUMBER = 6;
    boolean refundable;
    public static final int DESCRIPTION_FIELD_NUMBER = 7;
    /**
     * Same dual String or ByteString form as sku, handled by getDescription and
     * getDescriptionBytes.
     */
    Object description;
    public static final int BONUS_FIELD_NUMBER = 8;
    int bonus;
    public static final int BONUS_TYPE_FIELD_NUMBER = 9;
    int bonusType;
    /**
     * Presence bits, one per field in field-number order: 0x1 sku, 0x2 quantity, 0x4 price, 0x8
     * discount, 0x10 free, 0x20 refundable, 0x40 description, 0x80 bonus, 0x100 bonusType.
     * Example: 0x105 marks sku, price and bonusType as present.
     */
    int bitField0;
    /**
     * Cache for isInitialized with -1 unchecked, 0 invalid, 1 valid; memoizedSerializedSize uses
     * -1 for not yet computed.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;

    /**
     * Both caches start at -1 so the first validity and size calls compute fresh values.
     */
    PurchaseItem(PurchaseItemBuilder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;

        memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance, skipping the builder; the flag is not read.
     */
    private PurchaseItem(boolean noInit)
    {
        memoizedIsInitialized = -1;

        memoizedSerializedSize = -1;
    }

    public static PurchaseItem getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse overload creates a fresh builder, merges the input, passing any extension
     * registry along, and calls buildParsed.
     */
    public static PurchaseItem parseFrom(ByteString data)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static PurchaseItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }

    public static PurchaseItem parseFrom(CodedInputStream input)
            throws java.io.IOException
    {
        return newBuilder().mergeFrom(input).buildParsed();
    }

    public static PurchaseItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException
    {
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }


    public static PurchaseItem parseFrom(InputStream input)
            throws java.io.IOException
    {
        return (newBuilder().mergeFrom(
                input)).buildParsed();
    }

    public static PurchaseItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException
    {
        return (newBuilder().mergeFrom(
                input, extensionRegistry)).buildParsed();
    }

    public static PurchaseItem parseFrom(byte[] data)
            throws InvalidProtocolBufferException
    {
        return (newBuilder().mergeFrom(
                data)).buildParsed();
    }

    public static PurchaseItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return (newBuilder().mergeFrom(
                data, extensionRegistry)).buildParsed();
    }


    /**
     * Copies prototype into a new builder; toBuilderCopy and toBuilder both go through here.
     */
    public static PurchaseItemBuilder newBuilder(PurchaseItem prototype)
    {
        return newBuilder().mergeFrom(prototype);
    }

    public PurchaseItemBuilder toBuilderCopy()
    {
        return newBuilder(this);
    }

    /**
     * Reads one length-prefixed item, returning null when mergeDelimitedFrom reports false.
     */
    public static PurchaseItem parseDelimitedFrom(InputStream input)
            throws IOException
    {
        PurchaseItemBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input))
            return builder.buildParsed();
        return null;
    }

    public static PurchaseItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        PurchaseItemBuilder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
            return builder.buildParsed();
        return null;
    }

    public static PurchaseItemBuilder newBuilder()
    {
        return PurchaseItemBuilder.create();
    }

    public PurchaseItemBuilder createBuilder()
    {
        return newBuilder();
    }

    // Replaces a cached String with its UTF-8 bytes so later calls reuse them.
    private ByteString getSkuBytes()
    {
        Object ref = sku;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String)ref);
            sku = b;
            return b;
        }
        return (ByteString)ref;
    }


    /**
     * Same conversion as getSkuBytes for description: after the first call the field holds the
     * ByteString, which getSerializedSize and writeTo then reuse.
     */
    private ByteString getDescriptionBytes()
    {
        Object ref = description;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String)ref);
            description = b;
            return b;
        }
        return (ByteString)ref;
    }

    /**
     * Run only from the static block; both strings start as empty String objects and every number
     * or flag as 0 or false, with no presence bits set.
     */
    private void initFields()
    {
        sku = "";
        quantity = 0;
        price = 0;
        discount = 0;
        free = false;
        refundable = false;
        description = "";
        bonus = 0;
        bonusType = 0;
    }

    public PurchaseItem getDefault()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLite getDefaultInstanceForType()
    {
        return getDefault();
    }

    /**
     * Each has method masks one bit; with bitField0 = 0x5, hasSku and hasPrice are true while
     * hasQuantity is false.
     */
    @Override
    public boolean hasSku()
    {
        return (bitField0 & 0x1) == 1;
    }

    // Decodes the stored bytes and caches the String only if they are valid UTF-8.
    @Override
    public String getSku()
    {
        Object ref = sku;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            sku = s;
        }
        return s;
    }

    @Override
    public boolean hasQuantity()
    {
        return (bitField0 & 0x2) == 2;
    }

    @Override
    public int getQuantity()
    {
        return quantity;
    }

    @Override
    public boolean hasPrice()
    {
        return (bitField0 & 0x4) == 4;
    }


    @Override
    public int getPrice()
    {
        return price;
    }

    @Override
    public boolean hasDiscount()
    {
        return (bitField0 & 0x8) == 8;
    }

    @Override
    public int getDiscount()
    {
        return discount;
    }

    @Override
    public boolean hasFree()
    {
        return (bitField0 & 0x10) == 16;
    }

    @Override
    public boolean getFree()
    {
        return free;
    }

    @Override
    public boolean hasRefundable()
    {
        return (bitField0 & 0x20) == 32;
    }

    @Override
    public boolean getRefundable()
    {
        return refundable;
    }

    @Override
    public boolean hasDescription()
    {
        return (bitField0 & 0x40) == 64;
    }

    /**
     * Mirrors getSku for description: a bytes form that is not valid UTF-8 is never cached, so
     * each call decodes it again, while writeTo still sends the original bytes.
     */
    @Override
    public String getDescription()
    {
        Object ref = description;
        if ((ref instanceof String)) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
            description = s;
        }
        return s;
    }

    @Override
    public boolean hasBonus()
    {
        return (bitField0 & 0x80) == 128;
    }

    @Override
    public int getBonus()
    {
        return bonus;
    }

    @Override
    public boolean hasBonusType()
    {
        return (bitField0 & 0x100) == 256;
    }

    @Override
    public int getBonusType()
    {
        return bonusType;
    }

    /**
     * Requires the sku, quantity and price bits; discount, free, refundable, description, bonus
     * and bonusType may be absent. The checks stop at the first missing field and cache 0, so
     * bitField0 = 0x3 fails on price, while 0x7 passes and caches 1.
     */
    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        if (!(hasSku())) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!(hasQuantity())) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!(hasPrice())) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The size pass runs first, which also turns any String sku or description into bytes so the
     * writes below reuse them. Present fields then go out in ascending field number: strings as
     * length-delimited bytes, numbers as int32 varints and flags as bools.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException
    {
        getSerializedSize();
        if ((bitField0 & 0x1) == 1) {
            output.writeBytes(1, getSkuBytes());
        }
        if ((bitField0 & 0x2) == 2) {
            output.writeInt32(2, quantity);
        }
        if ((bitField0 & 0x4) == 4) {
            output.writeInt32(3, price);
        }
        if ((bitField0 & 0x8) == 8) {
            output.writeInt32(4, discount);
        }
        if ((bitField0 & 0x10) == 16) {
            output.writeBool(5, free);
        }
        if ((bitField0 & 0x20) == 32) {
            output.writeBool(6, refundable);
        }
        if ((bitField0 & 0x40) == 64) {
            output.writeBytes(7, getDescriptionBytes());
        }
        if ((bitField0 & 0x80) == 128) {
            output.writeInt32(8, bonus);
        }
        if ((bitField0 & 0x100) == 256) {
            output.writeInt32(9, bonusType);
        }
    }

    /**
     * Every field number here is below 16, so each tag costs one byte. Example: sku "abc" adds 1 +
     * 1 length + 3 = 5, quantity 2 adds 2, price 100 adds 1 + 1 = 2, and free adds 2, giving 11; a
     * negative int32 such as discount -1 costs 11 on its own because it is sign-extended to ten
     * varint bytes. The result is cached and never reset.
     */
    @Override
    public int getSerializedSize()
    {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, getSkuBytes());
        }
        if ((bitField0 & 0x2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, quantity);
        }
        if ((bitField0 & 0x4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, price);
        }
        if ((bitField0 & 0x8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, discount);
        }
        if ((bitField0 & 0x10) == 16) {
            size += CodedOutputStream.computeBoolSize(5, free);
        }
        if ((bitField0 & 0x20) == 32) {
            size += CodedOutputStream.computeBoolSize(6, refundable);
        }
        if ((bitField0 & 0x40) == 64) {
            size += CodedOutputStream.computeBytesSize(7, getDescriptionBytes());
        }
        if ((bitField0 & 0x80) == 128) {
            size += CodedOutputStream.computeInt32Size(8, bonus);
        }
        if ((bitField0 & 0x100) == 256) {
            size += CodedOutputStream.computeInt32Size(9, bonusType);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException
    {
        return super.writeReplace();
    }

    @Override
    public MessageLite.Builder toBuilder()
    {
        return toBuilderCopy();
    }

    @Override
    public MessageLite.Builder newBuilderForType()
    {
        return createBuilder();
    }

    static
    {
        // The default instance has no presence bits, so its has methods all return false and
        // isInitialized returns false; getDefaultInstance, getDefault and
        // getDefaultInstanceForType all return it.
        DEFAULT_INSTANCE = new PurchaseItem(true);
        DEFAULT_INSTANCE.initFields();
    }
}
