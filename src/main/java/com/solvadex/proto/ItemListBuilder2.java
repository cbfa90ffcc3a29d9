/*
 * Mutable builder for ItemList2 holding an optional int32 version and a list of ConfigOptions. In
 * this class, values enter only through mergeFrom, either from another ItemList2 or from wire
 * data. They leave through buildPartial, which copies the version, its presence bit and a snapshot
 * of the list into a new ItemList2. build and buildParsed then apply the message's initialization
 * check.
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
 * Builder of ItemList2. Holds the fields and their presence bits until build copies them into a new ItemList2.
 */
public final class ItemListBuilder2 extends GeneratedMessageLite.Builder<ItemList2, ItemListBuilder2> {
  private int bitField0_;
  private int version_;
  private List<ConfigOptions> items_ = new ArrayList<ConfigOptions>();

  private ItemListBuilder2() {
    clear();
  }
  static ItemListBuilder2 create() {
    return new ItemListBuilder2();
  }

  @Override
  public ItemListBuilder2 clear() {
    super.clear();
    bitField0_ = 0;
    ItemList2 d = ItemList2.getDefaultInstance();
    version_ = d.version_;
    // Reuses the list object; messages already built keep their own copy.
    items_.clear();
    return this;
  }

  @Override
  public ItemListBuilder2 clone() {
    // Goes through a built snapshot, so the clone gets a separate list that shares the same
    // ConfigOptions elements.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ItemList2 getDefaultInstanceForType() {
    return ItemList2.getDefaultInstance();
  }

  public ItemList2 build() {
    ItemList2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ItemList2 buildParsed() throws InvalidProtocolBufferException {
    ItemList2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ItemList2 buildPartial() {
    ItemList2 result = new ItemList2(this);
    result.bitField0_ = bitField0_;
    result.version_ = version_;
    // Copy, then wrap, so the built ItemList2 cannot be altered through this builder or by its
    // readers.
    result.items_ = Collections.unmodifiableList(new ArrayList<ConfigOptions>(items_));
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ItemListBuilder2 mergeFrom(ItemList2 other) {
    // There is nothing to merge from the shared empty default.
    if (other == ItemList2.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      version_ = other.version_;
    }
    // Entries from other are appended after the existing ones; duplicates are kept.
    items_.addAll(other.items_);
    return this;
  }

  @Override
  public ItemListBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Tags for other fields are skipped. A false result ends parsing and keeps what has been
          // read.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Field 1, varint (tag 8): the version, marked present.
        case 8: {
          bitField0_ |= 0x00000001;
          version_ = input.readInt32();
          break;
        }
        // Field 2, length-delimited (tag 18): one ConfigOptions per occurrence, added unchecked;
        // buildParsed checks it later.
        case 18: {
          ConfigOptionsBuilder sub = ConfigOptions.newBuilder();
          input.readMessage(sub, extensionRegistry);
          items_.add(sub.buildPartial());
          break;
        }
      }
    }
  }

}
