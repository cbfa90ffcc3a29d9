/*
 * Mutable builder for ItemAction with four optional fields: an ActionType, an int32 count, a float
 * ratio and an int32 amount. Each field has its own presence bit in bitField0_: 0x1 type, 0x2
 * count, 0x4 ratio, 0x8 amount. Setters, merging and parsing all set the bit together with the
 * value. buildPartial copies the bits and values into a new ItemAction. build and buildParsed
 * differ only in the exception they throw when the result reports itself uninitialized.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of ItemAction. Holds the fields and their presence bits until build copies them into a new ItemAction.
 */
public final class ItemActionBuilder extends GeneratedMessageLite.Builder<ItemAction, ItemActionBuilder> {
  private int bitField0_;
  private ActionType type_;
  private int count_;
  private float ratio_;
  private int amount_;

  private ItemActionBuilder() {
    clear();
  }
  static ItemActionBuilder create() {
    return new ItemActionBuilder();
  }

  @Override
  public ItemActionBuilder clear() {
    super.clear();
    bitField0_ = 0;
    ItemAction d = ItemAction.getDefaultInstance();
    // Reset values are read from the default instance's fields rather than written as literals.
    type_ = d.type_;
    count_ = d.count_;
    ratio_ = d.ratio_;
    amount_ = d.amount_;
    return this;
  }

  @Override
  public ItemActionBuilder clone() {
    // Round-trips through a snapshot. All fields are primitives or enum constants, so the clone is
    // fully independent.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ItemAction getDefaultInstanceForType() {
    return ItemAction.getDefaultInstance();
  }

  public ItemAction build() {
    ItemAction result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ItemAction buildParsed() throws InvalidProtocolBufferException {
    ItemAction result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ItemAction buildPartial() {
    ItemAction result = new ItemAction(this);
    result.bitField0_ = bitField0_;
    result.type_ = type_;
    result.count_ = count_;
    result.ratio_ = ratio_;
    result.amount_ = amount_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ItemActionBuilder mergeFrom(ItemAction other) {
    if (other == ItemAction.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder; absent ones keep their current values.
    // For example, merging an action with only amount set leaves type, count and ratio unchanged.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      type_ = other.type_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      count_ = other.count_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      ratio_ = other.ratio_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      amount_ = other.amount_;
    }
    return this;
  }

  @Override
  public ItemActionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        case 8: {
          // Field 1, varint enum (1<<3|0 = 8).
          ActionType value = ActionType.valueOf(input.readEnum());
          // valueOf gives null for a number without a constant. That value is then dropped, and
          // type_ and its bit are left as they were.
          if (value != null) {
            bitField0_ |= 0x00000001;
            type_ = value;
          }
          break;
        }
        // Field 2, varint (2<<3|0 = 16): the count.
        case 16: {
          bitField0_ |= 0x00000002;
          count_ = input.readInt32();
          break;
        }
        // Field 3, wire type 5 (3<<3|5 = 29): a 4-byte little-endian float.
        case 29: {
          bitField0_ |= 0x00000004;
          ratio_ = input.readFloat();
          break;
        }
        // Field 4, varint (4<<3|0 = 32): the amount.
        case 32: {
          bitField0_ |= 0x00000008;
          amount_ = input.readInt32();
          break;
        }
      }
    }
  }

  public ItemActionBuilder setType(ActionType value) {
    // Null is rejected, so type_ never becomes null through a setter.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    return this;
  }

  public ItemActionBuilder setCount(int value) {
    // Setting 0 still marks the field present, so it will be serialized.
    bitField0_ |= 0x00000002;
    count_ = value;
    return this;
  }

  public ItemActionBuilder setRatio(float value) {
    bitField0_ |= 0x00000004;
    ratio_ = value;
    return this;
  }

  public ItemActionBuilder setAmount(int value) {
    bitField0_ |= 0x00000008;
    amount_ = value;
    return this;
  }

}
