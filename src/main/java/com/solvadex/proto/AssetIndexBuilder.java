/*
 * Accumulates a PurchaseBatch: one optional int type, tracked by presence bit 0x1, plus a list of
 * PurchaseItem entries. State arrives through setType and addItems, through mergeFrom of another
 * PurchaseBatch, or by decoding tags from a CodedInputStream. buildPartial copies the presence
 * bits, type and a frozen copy of the list into a new message. build, buildParsed, isInitialized
 * and clone all reuse that snapshot step.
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
 * Builder of PurchaseBatch. Holds the fields and their presence bits until build copies them into a new PurchaseBatch.
 */
public final class AssetIndexBuilder extends GeneratedMessageLite.Builder<PurchaseBatch, AssetIndexBuilder> {
  private int bitField0_;
  /**
   * Holds the default instance's value until bit 0x1 of bitField0_ is set, so reading type alone
   * cannot tell an explicit default from an unset field.
   */
  private int type;
  private List<PurchaseItem> items = new ArrayList<PurchaseItem>();

  private AssetIndexBuilder() {
    clear();
  }
  static AssetIndexBuilder create() {
    return new AssetIndexBuilder();
  }

  @Override
  public AssetIndexBuilder clear() {
    super.clear();
    bitField0_ = 0;
    PurchaseBatch d = PurchaseBatch.getDefaultInstance();
    // Reset from the default instance rather than a literal, so a cleared builder always matches
    // what an empty PurchaseBatch reports.
    type = d.type;
    items.clear();
    return this;
  }

  @Override
  public AssetIndexBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public PurchaseBatch getDefaultInstanceForType() {
    return PurchaseBatch.getDefaultInstance();
  }

  public PurchaseBatch build() {
    PurchaseBatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  PurchaseBatch buildParsed() throws InvalidProtocolBufferException {
    PurchaseBatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public PurchaseBatch buildPartial() {
    PurchaseBatch result = new PurchaseBatch(this);
    // Presence bits travel with the message so it can report which fields were actually set.
    result.bitField0 = bitField0_;
    result.type = type;
    result.items = Collections.unmodifiableList(new ArrayList<PurchaseItem>(items));
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public AssetIndexBuilder mergeFrom(PurchaseBatch other) {
    if (other == PurchaseBatch.getDefaultInstance()) return this;
    // type is taken only when the source set it; with ours at 5 and other's bit clear, type stays
    // 5.
    if ((other.bitField0 & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      type = other.type;
    }
    // Items are appended after any already held, keeping this builder's entries first.
    items.addAll(other.items);
    return this;
  }

  @Override
  public AssetIndexBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Tag 8 is field 1, varint (1 << 3 | 0). A repeated occurrence overwrites the earlier one,
        // so the last value on the wire wins.
        case 8: {
          bitField0_ |= 0x00000001;
          type = input.readInt32();
          break;
        }
        // Tag 18 is field 2, length-delimited (2 << 3 | 2): one PurchaseItem per occurrence,
        // appended in wire order.
        case 18: {
          PurchaseItemBuilder sub = PurchaseItem.newBuilder();
          input.readMessage(sub, extensionRegistry);
          items.add(sub.buildPartial());
          break;
        }
      }
    }
  }

  public AssetIndexBuilder setType(int value) {
    bitField0_ |= 0x00000001;
    type = value;
    return this;
  }

  public int getItemsCount() {
    return items.size();
  }

  public PurchaseItem getItems(int index) {
    return items.get(index);
  }

  public AssetIndexBuilder addItems(PurchaseItem value) {
    // Nulls are refused here, so the list never holds one that buildPartial would copy into the
    // message.
    if (value == null) {
      throw new NullPointerException();
    }
    items.add(value);
    return this;
  }
  public AssetIndexBuilder addItems(PurchaseItemBuilder builderForValue) {
    // The nested builder is built now, so an item missing a required field throws here rather than
    // at the batch's own build.
    return addItems(builderForValue.build());
  }

  public AssetIndexBuilder removeItems(int index) {
    // Later items shift down one place; an out-of-range index throws from the list and leaves it
    // unchanged.
    items.remove(index);
    return this;
  }

}
