/*
 * Immutable message of three optional int32 values, each with a presence bit, built only through
 * PlayerItemBuilder, which fills the package-private fields after construction. One default
 * instance, with all values zero and no bits set, is shared through getDefaultInstance. writeTo
 * and getSerializedSize emit and measure only the fields whose bits are set. The parseFrom methods
 * run a fresh builder's mergeFrom and then buildParsed.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Three int32 counters. In the level statistics (Scenario primary and secondary items) first is the building id,
 * second the count and third the level.
 */
public final class PlayerItem extends GeneratedMessageLite implements PlayerItemOrBuilder {
  PlayerItem(PlayerItemBuilder builder) {
    super(builder);
  }
  /**
   * Used only for the default instance; the static block then zeroes its fields through
   * initFields.
   */
  private PlayerItem(boolean noInit) {}

  private static final PlayerItem DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PlayerItem(true);
    DEFAULT_INSTANCE.initFields();
  }
  public static PlayerItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public PlayerItem getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The builder sets these bits: 0x1 for first_, 0x2 for second_ and 0x4 for third_.
   */
  int bitField0_;
  public static final int FIRST_FIELD_NUMBER = 1;
  int first_;
  public boolean hasFirst() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public int getFirst() {
    return first_;
  }
  public static final int SECOND_FIELD_NUMBER = 2;
  int second_;
  public boolean hasSecond() {
    return (bitField0_ & 0x00000002) != 0;
  }
  public int getSecond() {
    return second_;
  }
  public static final int THIRD_FIELD_NUMBER = 3;
  int third_;
  public boolean hasThird() {
    return (bitField0_ & 0x00000004) != 0;
  }
  public int getThird() {
    return third_;
  }

  private void initFields() {
    first_ = 0;
    second_ = 0;
    third_ = 0;
  }

  /**
   * -1 means not yet computed. This type has no required fields to test, so the cached value
   * always becomes 1, and build and buildParsed never throw for PlayerItem.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called first to fill memoizedSerializedSize, so a later getSerializedSize call returns the
    // cached value.
    getSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt32(1, first_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeInt32(2, second_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeInt32(3, third_);
    }
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    // The size is cached after the first call and never recomputed, so it assumes the fields stay
    // fixed once the builder hands the message out. For example, first_ = 5 costs 1 tag byte plus
    // 1 varint byte and 300 costs 1 + 2. Any negative int32 costs 1 + 10, because computeInt32Size
    // sign-extends it to 64 bits.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputStream.computeInt32Size(1, first_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputStream.computeInt32Size(2, second_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputStream.computeInt32Size(3, third_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static PlayerItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static PlayerItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static PlayerItem parseFrom(java.io.InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static PlayerItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static PlayerItemBuilder newBuilder() {
    return PlayerItemBuilder.create();
  }
  public static PlayerItemBuilder newBuilder(PlayerItem prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PlayerItemBuilder newBuilderForType() {
    return newBuilder();
  }
  @Override
  public PlayerItemBuilder toBuilder() {
    return newBuilder(this);
  }
}
