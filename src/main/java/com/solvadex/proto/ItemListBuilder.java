/*
 * Mutable builder for ItemList that accumulates a count and Policy records before build copies
 * them into an immutable ItemList. Policies come from addItem, from mergeFrom of an existing list,
 * or from parsing field 2 submessages. Parsing uses the PurchaseData builder returned by
 * Policy.newBuilder. The count's presence bit 0x1 travels into the message, so an unset count is
 * not serialized.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of purchase records (Policy) with a count, as sent in the transactions upload.
 */
public final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemListBuilder> {
  private int bitField0_;
  private int count_;
  private List<Policy> item_ = new ArrayList<Policy>();

  private ItemListBuilder() {
    clear();
  }
  static ItemListBuilder create() {
    return new ItemListBuilder();
  }

  @Override
  public ItemListBuilder clear() {
    super.clear();
    bitField0_ = 0;
    ItemList d = ItemList.getDefaultInstance();
    count_ = d.count_;
    // The same ArrayList is reused. Built messages hold their own copies, so clearing does not
    // touch them.
    item_.clear();
    return this;
  }

  @Override
  public ItemListBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ItemList getDefaultInstanceForType() {
    return ItemList.getDefaultInstance();
  }

  public ItemList build() {
    ItemList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ItemList buildParsed() throws InvalidProtocolBufferException {
    ItemList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ItemList buildPartial() {
    ItemList result = new ItemList(this);
    result.bitField0_ = bitField0_;
    result.count_ = count_;
    // Snapshot copy: adding items afterwards leaves this ItemList unchanged.
    result.item_ = Collections.unmodifiableList(new ArrayList<Policy>(item_));
    return result;
  }

  public final boolean isInitialized() {
    // Copies the list on every call only to run the message's check.
    return buildPartial().isInitialized();
  }

  @Override
  public ItemListBuilder mergeFrom(ItemList other) {
    if (other == ItemList.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      count_ = other.count_;
    }
    // Appends: merging a two-item list into a builder that holds one item gives three.
    item_.addAll(other.item_);
    return this;
  }

  @Override
  public ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Field 1, varint (tag 8): the count, marked present.
        case 8: {
          bitField0_ |= 0x00000001;
          count_ = input.readInt32();
          break;
        }
        // Field 2, length-delimited: each occurrence is parsed into its own PurchaseData and added
        // partially built. The required-field check is deferred to buildParsed.
        case 18: {
          PurchaseData sub = Policy.newBuilder();
          input.readMessage(sub, extensionRegistry);
          item_.add(sub.buildPartial());
          break;
        }
      }
    }
  }

  public ItemListBuilder addItem(Policy value) {
    // Nulls are refused, so the list never holds a null Policy.
    if (value == null) {
      throw new NullPointerException();
    }
    item_.add(value);
    return this;
  }
  public ItemListBuilder addItem(PurchaseData builderForValue) {
    // build throws if the PurchaseData is not initialized, so only complete Policies are added
    // this way.
    return addItem(builderForValue.build());
  }

  public ItemListBuilder setCount(int value) {
    bitField0_ |= 0x00000001;
    count_ = value;
    return this;
  }

}
