/*
 * Describes one action as a protobuf-lite message with four scalar fields: a required ActionType,
 * a required int count, an optional float ratio and an optional int amount. One bit in bitField0_
 * tracks the presence of each field. The has methods, writeTo and getSerializedSize all test the
 * same bit, so a field whose bit is clear is neither reported nor written. isInitialized requires
 * the two required bits, and the parse methods route through ItemActionBuilder's mergeFrom and
 * buildParsed.
 */
package com.solvadex.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ItemAction extends GeneratedMessageLite implements ItemActionOrBuilder {
  private ItemAction(boolean noInit) {}
  private static final ItemAction DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ItemAction(true);
    // Sets the defaults (OTHER and zeros) on the shared instance. Its bitField0_ stays 0, so every
    // has method on it returns false.
    DEFAULT_INSTANCE.initFields();
  }
  
  public static ItemAction getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public ItemAction getDefault() {
    return DEFAULT_INSTANCE;
  }
  
  @java.lang.Override
  public com.google.protobuf.MessageLite getDefaultInstanceForType() {
    return getDefault();
  }
  
  ItemAction(
      ItemActionBuilder builder) {
    super(builder);
  }
    
  /**
   * Presence mask: 0x1 for type, 0x2 for count, 0x4 for ratio and 0x8 for amount. A getter still
   * returns its default when the bit is clear, so call the has method first to tell an unset field
   * from zero.
   */
  int bitField0_;
  // type = 1, required
  public static final int TYPE_FIELD_NUMBER = 1;
  com.solvadex.proto.ActionType type_;
  @java.lang.Override
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @java.lang.Override
  public com.solvadex.proto.ActionType getType() {
    return type_;
  }
  
  // count = 2, required
  public static final int COUNT_FIELD_NUMBER = 2;
  int count_;
  @java.lang.Override
  public boolean hasCount() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @java.lang.Override
  public int getCount() {
    return count_;
  }
  
  // ratio = 3
  public static final int RATIO_FIELD_NUMBER = 3;
  float ratio_;
  @java.lang.Override
  public boolean hasRatio() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @java.lang.Override
  public float getRatio() {
    return ratio_;
  }
  
  // amount = 4
  public static final int AMOUNT_FIELD_NUMBER = 4;
  int amount_;
  @java.lang.Override
  public boolean hasAmount() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @java.lang.Override
  public int getAmount() {
    return amount_;
  }
  
  private void initFields() {
    // OTHER carries wire number 1, so an unset type reads back as OTHER rather than null.
    type_ = com.solvadex.proto.ActionType.OTHER;
    count_ = 0;
    ratio_ = 0F;
    amount_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    // -1 means not yet checked. After the first call the verdict is cached and never cleared.
    if (isInitialized != -1) return isInitialized == 1;
    
    // Only the two required fields are checked, so ratio and amount may be missing. For example, a
    // message with bits 0x1 and 0x4 set passes the type check but fails on count below.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Warms the size cache before writing, since the length prefix a parent message writes for
    // this item depends on the same size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The enum goes out as its wire number (ACCELERATE as 2), not as its ordinal.
      output.writeEnum(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // int32 values are varint-encoded, so a negative count takes ten value bytes plus the tag.
      output.writeInt32(2, count_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeFloat(3, ratio_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(4, amount_);
    }
  }
  
  /**
   * Cached once computed. The fields must not change after the first call, or the cached size and
   * the written bytes would disagree.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Tag plus varint: type ACCELERATE (2) costs 1 + 1 = 2 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, count_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // A float is always the tag plus four fixed bytes, 5 in total, whatever its value. With type
      // 2 and count 5 also set, the total is 2 + 2 + 5 = 9.
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(3, ratio_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, amount_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static com.solvadex.proto.ItemAction parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // All parse variants create a fresh builder, merge the input and finish with buildParsed; the
    // registry variants pass the registry to mergeFrom.
    return (newBuilder().mergeFrom(data).buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data, extensionRegistry).buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data).buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data, extensionRegistry).buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return (newBuilder().mergeFrom(input).buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((newBuilder().mergeFrom(input, extensionRegistry))
             .buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    com.solvadex.proto.ItemActionBuilder builder = newBuilder();
    // A false return from mergeDelimitedFrom becomes null, so a loop over a delimited stream can
    // stop without catching an exception.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static com.solvadex.proto.ItemAction parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    com.solvadex.proto.ItemActionBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static com.solvadex.proto.ItemAction parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return (newBuilder().mergeFrom(input).buildParsed());
  }
  public static com.solvadex.proto.ItemAction parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static ItemActionBuilder newBuilder() { return ItemActionBuilder.create(); }
  public ItemActionBuilder newTypedBuilder() { return newBuilder(); }
  @java.lang.Override
  public com.google.protobuf.MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
  public static ItemActionBuilder newBuilder(com.solvadex.proto.ItemAction prototype) {
    // Seeds a new builder with the prototype's values; toBuilder uses this to start from the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }
  public ItemActionBuilder toTypedBuilder() { return newBuilder(this); }
  @java.lang.Override
  public com.google.protobuf.MessageLite.Builder toBuilder() { return toTypedBuilder(); }
}
