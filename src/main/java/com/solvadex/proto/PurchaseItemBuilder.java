/*
 * Collects the nine fields of a PurchaseItem with their presence bits, from another PurchaseItem
 * or from protobuf wire data. buildPartial copies them into a new PurchaseItem and writes the bits
 * into that message's bitField0 field. The constructor runs clear, so every builder starts at the
 * default instance's values with no bits set, and both mergeFrom overloads only add bits. build
 * throws an uninitialized-message exception and buildParsed throws an
 * InvalidProtocolBufferException when PurchaseItem reports itself incomplete. clone and
 * isInitialized both build a fresh message to do their work.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of PurchaseItem. Holds the fields and their presence bits until build copies them into a new PurchaseItem.
 */
public final class PurchaseItemBuilder extends GeneratedMessageLite.Builder<PurchaseItem, PurchaseItemBuilder> {
  /**
   * Bits 0x1 through 0x100 mark, in declaration order, sku, quantity, price, discount, free,
   * refundable, description, bonus and bonusType as present.
   */
  private int bitField0_;
  /**
   * The parser fills this from readBytes, so a parsed builder holds a ByteString here, and
   * description works the same way.
   */
  private Object sku;
  private int quantity;
  private int price;
  private int discount;
  private boolean free;
  private boolean refundable;
  private Object description;
  private int bonus;
  private int bonusType;

  private PurchaseItemBuilder() {
    clear();
  }
  static PurchaseItemBuilder create() {
    return new PurchaseItemBuilder();
  }

  @Override
  public PurchaseItemBuilder clear() {
    super.clear();
    bitField0_ = 0;
    PurchaseItem d = PurchaseItem.getDefaultInstance();
    sku = d.sku;
    quantity = d.quantity;
    price = d.price;
    discount = d.discount;
    free = d.free;
    refundable = d.refundable;
    description = d.description;
    bonus = d.bonus;
    bonusType = d.bonusType;
    return this;
  }

  @Override
  public PurchaseItemBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public PurchaseItem getDefaultInstanceForType() {
    return PurchaseItem.getDefaultInstance();
  }

  public PurchaseItem build() {
    PurchaseItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  PurchaseItem buildParsed() throws InvalidProtocolBufferException {
    PurchaseItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public PurchaseItem buildPartial() {
    PurchaseItem result = new PurchaseItem(this);
    result.bitField0 = bitField0_;
    result.sku = sku;
    result.quantity = quantity;
    result.price = price;
    result.discount = discount;
    result.free = free;
    result.refundable = refundable;
    result.description = description;
    result.bonus = bonus;
    result.bonusType = bonusType;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public PurchaseItemBuilder mergeFrom(PurchaseItem other) {
    // Merging the shared default instance returns at once without touching any field.
    if (other == PurchaseItem.getDefaultInstance()) return this;
    // Each set bit in other overwrites the value here and sets the matching bit; fields other
    // lacks keep this builder's values, so a merge never clears anything.
    if ((other.bitField0 & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      sku = other.sku;
    }
    if ((other.bitField0 & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      quantity = other.quantity;
    }
    if ((other.bitField0 & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      price = other.price;
    }
    if ((other.bitField0 & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      discount = other.discount;
    }
    if ((other.bitField0 & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      free = other.free;
    }
    if ((other.bitField0 & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      refundable = other.refundable;
    }
    if ((other.bitField0 & 0x00000040) != 0) {
      bitField0_ |= 0x00000040;
      description = other.description;
    }
    if ((other.bitField0 & 0x00000080) != 0) {
      bitField0_ |= 0x00000080;
      bonus = other.bonus;
    }
    if ((other.bitField0 & 0x00000100) != 0) {
      bitField0_ |= 0x00000100;
      bonusType = other.bonusType;
    }
    return this;
  }

  @Override
  public PurchaseItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type. Tags 10 and 58 are
      // fields 1 and 7 with type 2 (length-delimited bytes). Tags 16 to 48, 64 and 72 are fields 2
      // to 6, 8 and 9 with type 0 (varint), and 40 and 48 decode as booleans.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // A tag outside this list goes to parseUnknownField; a false return ends the merge, as
          // does tag 0 at the end of input.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 10: {
          bitField0_ |= 0x00000001;
          sku = input.readBytes();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          quantity = input.readInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          price = input.readInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          discount = input.readInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          free = input.readBool();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          refundable = input.readBool();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000040;
          description = input.readBytes();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          bonus = input.readInt32();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          bonusType = input.readInt32();
          break;
        }
      }
    }
  }

}
