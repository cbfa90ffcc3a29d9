/*
 * Holds a protobuf-lite message with a required int version (field 1) and a repeated list of
 * ConfigOptions messages (field 2), and writes it in wire format. Bit 0 of bitField0_ tracks
 * whether version is present; the list has no presence bit and defaults to an empty list.
 * isInitialized needs version set and every item initialized, and caches its answer. writeTo
 * caches the size first and then writes version followed by each item in list order, while every
 * parse method builds through a fresh ItemListBuilder2.
 */
package com.solvadex.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class ItemList2 extends GeneratedMessageLite implements ItemListOrBuilder2 {
  private static final long SERIAL_VERSION_UID = 0L;

  ItemList2(ItemListBuilder2 builder) {
    super(builder);
  }
  private ItemList2(boolean noInit) {}
  
  /**
   * Default instance: version bit clear and an empty list, so it fails isInitialized.
   */
  private static final ItemList2 defaultInstance = new ItemList2(true);
  static {
    defaultInstance.initFields();
  }
  public static ItemList2 getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public ItemList2 getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // Presence bits; bit 0 marks the version field.
  int bitField0_;
  
  public static final int VERSION_FIELD_NUMBER = 1;
  int version_;
  @Override
  public boolean hasVersion() { return (bitField0_ & 0x00000001) == 0x00000001; }
  @Override
  public int getVersion() { return version_; }
  
  public static final int ITEMS_FIELD_NUMBER = 2;
 
  /**
   * getItemList and getItems return this list as is, so callers see the stored list itself. The
   * default Collections.emptyList() throws on any attempt to add to it.
   */
  List<ConfigOptions> items_;
  @Override
  public List<ConfigOptions> getItemList() {
    return items_;
  }

  public List<ConfigOptions> getItems() {
    return items_;
  }
  
  @Override
  public int getItemCount() { return items_.size(); }
  @Override
  public ConfigOptions getItem(int index) {
    return items_.get(index);
  }

  /**
   * Returns the same element, typed as its OrBuilder view.
   */
  public ConfigOptionsOrBuilder getItemOrBuilder(int index) {
    return items_.get(index);
  }
  
  private void initFields() {
    version_ = 0;
    items_ = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    if (!hasVersion()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Example: with version set and three items where the second is not initialized, the loop
    // stops after two items and caches false.
    for (int i = 0; i < getItemCount(); i++) {
      if (!getItem(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    if (hasVersion()) {
      output.writeInt32(1, getVersion());
    }
    // Each item is written as a length-delimited field 2 record, in list order; an empty list
    // writes nothing.
    for (ConfigOptions element : getItemList()) {
      output.writeMessage(2, element);
    }
  }
  
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasVersion()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, getVersion());
    }
    for (ConfigOptions element : getItemList()) {
      // computeMessageSize counts the tag, the length varint and the item's own serialized size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, element);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ItemList2 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ItemList2 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ItemList2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ItemList2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ItemList2 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ItemList2 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static ItemList2 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    ItemListBuilder2 builder = newBuilder();
    // Returns null when mergeDelimitedFrom reports false; otherwise it reads one length-prefixed
    // message.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ItemList2 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    ItemListBuilder2 builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ItemList2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ItemList2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  public static ItemListBuilder2 newBuilder() { return ItemListBuilder2.create(); }
  @Override
  public ItemListBuilder2 newBuilderForType() { return newBuilder(); }
  public static ItemListBuilder2 newBuilder(ItemList2 prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public ItemListBuilder2 toBuilder() { return newBuilder(this); }
  
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
}
