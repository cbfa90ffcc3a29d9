/*
 * Immutable protobuf-lite message with an optional int32 count (field 1) and a repeated list of
 * Policy records (field 2). It is created either by ItemListBuilder.buildPartial or as the static
 * default. getSerializedSize sums the count's bytes, when its bit is set, and every Policy as a
 * length-prefixed submessage, then caches the total. writeTo relies on that cache before emitting
 * the same fields in the same order. Validity depends only on the Policy entries.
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
 * A list of purchase records (Policy) with a count, as sent in the transactions upload.
 */
public final class ItemList extends GeneratedMessageLite {
  ItemList(ItemListBuilder builder) {
    super(builder);
  }
  private ItemList(boolean noInit) {}

  private static final ItemList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ItemList(true);
    DEFAULT_INSTANCE.initFields();
  }
  public static ItemList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public ItemList getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  int bitField0_;
  public static final int COUNT_FIELD_NUMBER = 1;
  /**
   * Stored independently of the list: nothing in this class makes it equal getItemCount().
   */
  int count_;
  public boolean hasCount() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public int getCount() {
    return count_;
  }
  public static final int ITEM_FIELD_NUMBER = 2;
  List<Policy> item_;
  /**
   * Returns either the builder's unmodifiable copy or, for the default, Collections.emptyList();
   * neither accepts additions.
   */
  public List<Policy> getItemList() {
    return item_;
  }
  public int getItemCount() {
    return item_.size();
  }
  public Policy getItem(int index) {
    return item_.get(index);
  }

  private void initFields() {
    count_ = 0;
    item_ = Collections.emptyList();
  }

  /**
   * -1 means not yet computed. The result can be cached because the fields are fixed once built.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    // Any Policy missing a required field makes the whole list uninitialized; an empty list is
    // always initialized.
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
    // Fills the size caches of this message and its items before any length prefix is written.
    getSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeInt32(1, count_);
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
      // For count 3: one tag byte plus one varint byte, 2 bytes.
      size += CodedOutputStream.computeInt32Size(1, count_);
    }
    for (int i = 0; i < item_.size(); i++) {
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

  public static ItemList parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferException {
    // Malformed input, or an uninitialized Policy caught by buildParsed, surfaces as
    // InvalidProtocolBufferException.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ItemList parseFrom(java.io.InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static ItemListBuilder newBuilder() {
    return ItemListBuilder.create();
  }
  public static ItemListBuilder newBuilder(ItemList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ItemListBuilder newBuilderForType() {
    return newBuilder();
  }
  @Override
  public ItemListBuilder toBuilder() {
    return newBuilder(this);
  }
}
