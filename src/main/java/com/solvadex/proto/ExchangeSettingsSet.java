/*
 * Immutable protobuf-lite message holding an optional int32 version (field 1) and a repeated
 * ExchangeSettings item list (field 2). Instances are made either by
 * ExchangeSettingsList.buildPartial, which fills the package-private fields, or as the shared
 * default built in the static block. Serialization first computes and caches the size. It then
 * writes the version when its presence bit is set, and each item as a length-prefixed submessage.
 * The parseFrom methods parse into a fresh builder and fail with InvalidProtocolBufferException
 * when an item is not initialized.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The scheduled local notifications with the version of their store.
 */
public final class ExchangeSettingsSet extends GeneratedMessageLite {
  ExchangeSettingsSet(ExchangeSettingsList builder) {
    super(builder);
  }
  private ExchangeSettingsSet(boolean noInit) {}

  /**
   * Shared empty instance: version 0, no presence bits and an empty list. Builders compare against
   * it by identity.
   */
  private static final ExchangeSettingsSet DEFAULT_INSTANCE;
  static {
    // The noInit constructor skips builder wiring; initFields then supplies the zero defaults.
    DEFAULT_INSTANCE = new ExchangeSettingsSet(true);
    DEFAULT_INSTANCE.initFields();
  }
  public static ExchangeSettingsSet getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public ExchangeSettingsSet getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  int bitField0_;
  public static final int VERSION_FIELD_NUMBER = 1;
  int version_;
  public boolean hasVersion() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public int getVersion() {
    return version_;
  }
  public static final int ITEM_FIELD_NUMBER = 2;
  List<ExchangeSettings> item_;
  public List<ExchangeSettings> getItemList() {
    return item_;
  }
  public int getItemCount() {
    return item_.size();
  }
  public ExchangeSettings getItem(int index) {
    return item_.get(index);
  }

  private void initFields() {
    version_ = 0;
    item_ = Collections.emptyList();
  }

  /**
   * Caches the result of the check: -1 unknown, 0 false, 1 true. Caching holds because the fields
   * do not change after building.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    // The set has no required fields of its own, so it is initialized exactly when every item is.
    for (int i = 0; i < item_.size(); i++) {
      if (!item_.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called for its side effect. It caches this size and, through computeMessageSize, each item's
    // size, which writeMessage needs for the length prefixes.
    getSerializedSize();
    // An unset version is omitted, not written as 0.
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt32(1, version_);
    }
    for (int i = 0; i < item_.size(); i++) {
      output.writeMessage(2, item_.get(i));
    }
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0_ & 0x00000001) != 0) {
      // Tag byte plus varint: version 5 costs 2 bytes. A negative version is sign-extended to 10
      // varint bytes, so 11 in total.
      size += CodedOutputStream.computeInt32Size(1, version_);
    }
    for (int i = 0; i < item_.size(); i++) {
      // Each item adds its tag byte, a varint length and its own serialized size.
      size += CodedOutputStream.computeMessageSize(2, item_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static ExchangeSettingsSet parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ExchangeSettingsSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ExchangeSettingsSet parseFrom(java.io.InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ExchangeSettingsSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static ExchangeSettingsList newBuilder() {
    return ExchangeSettingsList.create();
  }
  public static ExchangeSettingsList newBuilder(ExchangeSettingsSet prototype) {
    // Starts from an empty builder and merges, so the prototype's items are copied into the
    // builder's own list.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ExchangeSettingsList newBuilderForType() {
    return newBuilder();
  }
  @Override
  public ExchangeSettingsList toBuilder() {
    return newBuilder(this);
  }
}
