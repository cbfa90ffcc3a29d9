/*
 * Collects the three int32 values of a PlayerItem with their presence bits, from setters, another
 * PlayerItem or protobuf wire data, then copies them into a new PlayerItem in buildPartial. The
 * constructor runs clear, so a builder begins at the default instance's zeros with no bits set.
 * The setters and both mergeFrom overloads only add bits. PlayerItem.isInitialized always returns
 * true, so build and buildParsed never throw and act like buildPartial.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Three int32 counters. In the level statistics (Scenario primary and secondary items) first is the building id,
 * second the count and third the level.
 */
public final class PlayerItemBuilder extends GeneratedMessageLite.Builder<PlayerItem, PlayerItemBuilder> {
  private int bitField0_;
  private int first_;
  private int second_;
  private int third_;

  private PlayerItemBuilder() {
    clear();
  }
  static PlayerItemBuilder create() {
    return new PlayerItemBuilder();
  }

  @Override
  public PlayerItemBuilder clear() {
    super.clear();
    bitField0_ = 0;
    PlayerItem d = PlayerItem.getDefaultInstance();
    first_ = d.first_;
    second_ = d.second_;
    third_ = d.third_;
    return this;
  }

  @Override
  public PlayerItemBuilder clone() {
    // Copies only present fields into a new builder; absent ones already hold the same zero
    // defaults there.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public PlayerItem getDefaultInstanceForType() {
    return PlayerItem.getDefaultInstance();
  }

  public PlayerItem build() {
    PlayerItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  PlayerItem buildParsed() throws InvalidProtocolBufferException {
    PlayerItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public PlayerItem buildPartial() {
    PlayerItem result = new PlayerItem(this);
    result.bitField0_ = bitField0_;
    result.first_ = first_;
    result.second_ = second_;
    result.third_ = third_;
    return result;
  }

  public final boolean isInitialized() {
    // Builds a throwaway PlayerItem on each call just to ask it, and the answer is always true.
    return buildPartial().isInitialized();
  }

  @Override
  public PlayerItemBuilder mergeFrom(PlayerItem other) {
    // Merging the shared default instance adds nothing, since it has no bits set.
    if (other == PlayerItem.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      first_ = other.first_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      second_ = other.second_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      third_ = other.third_;
    }
    return this;
  }

  @Override
  public PlayerItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Tags 8, 16 and 24 are fields 1, 2 and 3 shifted left three bits with wire type 0 (varint).
      // A field repeated in the input keeps its last value. Tag 0 marks the end of input, and a
      // false from parseUnknownField also stops the loop.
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
          bitField0_ |= 0x00000001;
          first_ = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          second_ = input.readInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          third_ = input.readInt32();
          break;
        }
      }
    }
  }

  public PlayerItemBuilder setFirst(int value) {
    bitField0_ |= 0x00000001;
    first_ = value;
    return this;
  }

  public PlayerItemBuilder setSecond(int value) {
    bitField0_ |= 0x00000002;
    second_ = value;
    return this;
  }

  public PlayerItemBuilder setThird(int value) {
    bitField0_ |= 0x00000004;
    third_ = value;
    return this;
  }

}
