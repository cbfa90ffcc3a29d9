/*
 * Immutable protobuf-lite message with three enums, an int64 timeout, a float weight, three nested
 * messages (Metadata, Label, ConfigOptions) and a string name. Each field has one presence bit in
 * bitField0_, from 0x1 to 0x100 in field-number order. Kind, mode, timeout and weight are
 * required, a nested message that is present must itself be initialized, and order and name are
 * unchecked. The builder type is PurchaseData: every parse method merges input into a fresh one
 * and calls buildParsed. Validity and encoded size are cached after the first computation, and
 * writeTo runs that size pass first.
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

public final class Policy extends
    GeneratedMessageLite implements
    PolicyOrBuilder {
  // Use Policy.newBuilder() to construct.
  Policy(PurchaseData builder) {
    super(builder);
  }
  /**
   * Used only for DEFAULT_INSTANCE; no bit is set.
   */
  private Policy(boolean noInit) {}
  
  private static final Policy DEFAULT_INSTANCE;
  public static Policy getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public Policy defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public MessageLite getDefaultInstanceForType() {
    return defaultInstance();
  }
  
  /**
   * Bits 0x1 through 0x100 mark fields 1 through 9, and writeTo and getSerializedSize skip any
   * field whose bit is clear.
   */
  int bitField0_;
  
  public static final int KIND_FIELD_NUMBER = 1;
  /**
   * An unset enum field keeps its default constant, so only hasKind tells whether the value was
   * set.
   */
  ProviderType kind_;
  public boolean hasKind() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public ProviderType getKind() {
    return kind_;
  }
  
  public static final int MODE_FIELD_NUMBER = 2;
  CurrencyType mode_;
  public boolean hasMode() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public CurrencyType getMode() {
    return mode_;
  }
  
  public static final int TIMEOUT_FIELD_NUMBER = 3;
  /**
   * Sent as an int64 varint: a value of 0 takes one byte of payload and a negative value takes
   * ten.
   */
  long timeout_;
  public boolean hasTimeout() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public long getTimeout() {
    return timeout_;
  }
  
  public static final int WEIGHT_FIELD_NUMBER = 4;
  float weight_;
  public boolean hasWeight() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getWeight() {
    return weight_;
  }
  
  public static final int META_FIELD_NUMBER = 5;
  Metadata meta_;
  public boolean hasMeta() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public Metadata getMeta() {
    return meta_;
  }
  
  public static final int LABEL_FIELD_NUMBER = 6;
  Label label_;
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public Label getLabel() {
    return label_;
  }
  
  public static final int ORDER_FIELD_NUMBER = 7;
  PurchaseStatus order_;
  public boolean hasOrder() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public PurchaseStatus getOrder() {
    return order_;
  }
  
  public static final int EXTRA_FIELD_NUMBER = 8;
  ConfigOptions extra_;
  public boolean hasExtra() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public ConfigOptions getExtra() {
    return extra_;
  }
  
  public static final int NAME_FIELD_NUMBER = 9;
  Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  /**
   * Decodes a ByteString on demand and keeps the String only when the bytes are valid UTF-8.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * Replaces a stored String with its UTF-8 bytes, which the size and write passes then reuse.
   */
  private ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Sets defaults for every field, with the nested messages pointing at their types' shared
   * default instances instead of null; the presence bits are untouched.
   */
  private void initFields() {
    kind_ = ProviderType.google;
    mode_ = CurrencyType.NONE;
    timeout_ = 0L;
    weight_ = 0F;
    meta_ = Metadata.getDefaultInstance();
    label_ = Label.getDefaultInstance();
    order_ = PurchaseStatus.ordered;
    extra_ = ConfigOptions.getDefaultInstance();
    name_ = "";
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Cached as -1 unknown, 0 false or 1 true. For example, a Policy with all four required fields
   * and a meta that has a title but no author fails through getMeta().isInitialized().
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
  
    if (!hasKind()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMode()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTimeout()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasWeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // An absent nested message is not checked, so a missing meta, label or extra is allowed.
    if (hasMeta()) {
      if (!getMeta().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasLabel()) {
      if (!getLabel().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasExtra()) {
      if (!getExtra().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Run first so that this message's size is cached and, through computeMessageSize, each set
    // nested message caches its own size before writeMessage needs it.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Enums are written as their numeric value from getNumber.
      output.writeEnum(1, kind_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeEnum(2, mode_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt64(3, timeout_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeFloat(4, weight_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // Written as a tag, a varint length and then the nested message's own encoding.
      output.writeMessage(5, meta_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, label_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeEnum(7, order_.getNumber());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(8, extra_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBytes(9, getNameBytes());
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Adds tag plus payload for each set field. For example, with only the four required fields set,
   * enum numbers below 128 and timeout 0, the total is 2 + 2 + 2 + 5 = 11 bytes, and a negative
   * timeout adds 9 more.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, kind_.getNumber());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeEnumSize(2, mode_.getNumber());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt64Size(3, timeout_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeFloatSize(4, weight_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // Includes the tag, the length prefix and the nested getSerializedSize, which this call
      // caches inside meta_.
      size += CodedOutputStream
        .computeMessageSize(5, meta_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeMessageSize(6, label_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeEnumSize(7, order_.getNumber());
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeMessageSize(8, extra_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      // Field 9 still fits a one-byte tag, so name "abc" costs 1 + 1 + 3 = 5 bytes.
      size += CodedOutputStream
        .computeBytesSize(9, getNameBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Policy parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Merges the bytes into a new PurchaseData and returns the Policy that buildParsed produces.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Policy parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Policy parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Policy parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Policy parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Policy parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
  }
  /**
   * Returns null instead of a Policy when mergeDelimitedFrom returns false, which in protobuf
   * means the stream was already at its end.
   */
  public static Policy parseDelimitedFrom(InputStream input)
      throws IOException {
    PurchaseData builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Policy parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PurchaseData builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Policy parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Policy parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
  }
  
  /**
   * Builders for Policy are of type PurchaseData, and this one starts empty.
   */
  public static PurchaseData newBuilder() { return PurchaseData.create(); }
  /**
   * Returns a PurchaseData pre-loaded with this message's fields through mergeFrom.
   */
  public PurchaseData copyBuilder() {
    return newBuilder(this);
  }
  public static PurchaseData newBuilder(Policy prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PurchaseData builder() {
    return newBuilder();
  }
  
  @Override
  public MessageLite.Builder newBuilderForType() {
    return builder();
  }
  
  @Override
  public MessageLite.Builder toBuilder() {
    return copyBuilder();
  }
  
  static {
    // The default instance has its defaults in place and every presence bit clear, so it fails
    // isInitialized on the required kind.
    DEFAULT_INSTANCE = new Policy(true);
    DEFAULT_INSTANCE.initFields();
  }
}
