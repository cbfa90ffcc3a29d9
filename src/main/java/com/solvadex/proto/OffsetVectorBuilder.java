/*
 * Collects the three float offsets of an OffsetVector, each with one presence bit, from setters,
 * from another OffsetVector or from protobuf wire data, then copies them into a new OffsetVector.
 * The constructor runs clear first, so every builder starts from the default instance's values
 * with no bits set. After that, the setters and both mergeFrom overloads only ever add bits.
 * build, buildParsed, clone and isInitialized all go through buildPartial, which makes a fresh
 * message on each call.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of OffsetVector. Holds the fields and their presence bits until build copies them into a new OffsetVector.
 */
public final class OffsetVectorBuilder extends GeneratedMessageLite.Builder<OffsetVector, OffsetVectorBuilder> {
  /**
   * Bit 0x1 marks offsetX_, 0x2 marks offsetY_ and 0x4 marks offsetZ_ as present; a field whose
   * bit is clear still holds the default value copied in clear.
   */
  private int bitField0_;
  private float offsetX_;
  private float offsetY_;
  private float offsetZ_;

  private OffsetVectorBuilder() {
    clear();
  }
  static OffsetVectorBuilder create() {
    return new OffsetVectorBuilder();
  }

  @Override
  public OffsetVectorBuilder clear() {
    super.clear();
    bitField0_ = 0;
    OffsetVector d = OffsetVector.getDefaultInstance();
    offsetX_ = d.offsetX_;
    offsetY_ = d.offsetY_;
    offsetZ_ = d.offsetZ_;
    return this;
  }

  @Override
  public OffsetVectorBuilder clone() {
    // Only fields whose bits are set are carried over, which gives the copy the same bits and
    // values as this builder because absent fields already hold defaults.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public OffsetVector getDefaultInstanceForType() {
    return OffsetVector.getDefaultInstance();
  }

  public OffsetVector build() {
    OffsetVector result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  OffsetVector buildParsed() throws InvalidProtocolBufferException {
    OffsetVector result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public OffsetVector buildPartial() {
    OffsetVector result = new OffsetVector(this);
    result.bitField0_ = bitField0_;
    result.offsetX_ = offsetX_;
    result.offsetY_ = offsetY_;
    result.offsetZ_ = offsetZ_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public OffsetVectorBuilder mergeFrom(OffsetVector other) {
    // An identity check against the shared default instance returns at once and skips the
    // per-field copy.
    if (other == OffsetVector.getDefaultInstance()) return this;
    // A set bit in other overwrites this builder's value and sets the same bit here; a field other
    // lacks keeps its value here, so merging never clears a field.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      offsetX_ = other.offsetX_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      offsetY_ = other.offsetY_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      offsetZ_ = other.offsetZ_;
    }
    return this;
  }

  @Override
  public OffsetVectorBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type: 13 = (1 << 3) | 5,
      // 21 = (2 << 3) | 5 and 29 = (3 << 3) | 5, where type 5 is a fixed 32-bit value read by
      // readFloat. Tag 0 marks the end of input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Any other tag goes to parseUnknownField; a false return ends the merge and keeps the
          // fields read so far.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 13: {
          bitField0_ |= 0x00000001;
          offsetX_ = input.readFloat();
          break;
        }
        case 21: {
          bitField0_ |= 0x00000002;
          offsetY_ = input.readFloat();
          break;
        }
        case 29: {
          bitField0_ |= 0x00000004;
          offsetZ_ = input.readFloat();
          break;
        }
      }
    }
  }

  public OffsetVectorBuilder setOffsetX(float value) {
    bitField0_ |= 0x00000001;
    offsetX_ = value;
    return this;
  }

  public OffsetVectorBuilder setOffsetY(float value) {
    bitField0_ |= 0x00000002;
    offsetY_ = value;
    return this;
  }

  public OffsetVectorBuilder setOffsetZ(float value) {
    bitField0_ |= 0x00000004;
    offsetZ_ = value;
    return this;
  }

}
