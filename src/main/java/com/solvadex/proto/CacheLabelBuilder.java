/*
 * Builds a CacheLabel from three optional fields: key and value as raw bytes under bits 0x1 and
 * 0x2 of bitField0_, and an int size under 0x4. Those bits are set either by decoding tags from a
 * CodedInputStream or by merging another CacheLabel whose matching presence bit is set.
 * buildPartial then copies mask and values into a new CacheLabel. build, buildParsed,
 * isInitialized and clone all rely on that single copying step.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of CacheLabel. Holds the fields and their presence bits until build copies them into a new CacheLabel.
 */
public final class CacheLabelBuilder extends GeneratedMessageLite.Builder<CacheLabel, CacheLabelBuilder> {
  private int bitField0_;
  /**
   * Object-typed; decoding puts the ByteString from readBytes here, and the same reference reaches
   * every message built afterwards.
   */
  private Object key;
  private Object value;
  private int size;

  private CacheLabelBuilder() {
    clear();
  }
  static CacheLabelBuilder create() {
    return new CacheLabelBuilder();
  }

  @Override
  public CacheLabelBuilder clear() {
    super.clear();
    bitField0_ = 0;
    // Restoring from the default instance, with the mask zeroed, keeps a cleared builder equal to
    // an empty CacheLabel.
    CacheLabel d = CacheLabel.getDefaultInstance();
    key = d.key;
    value = d.value;
    size = d.size;
    return this;
  }

  @Override
  public CacheLabelBuilder clone() {
    // The clone starts empty and takes only fields whose bits are set in the snapshot, so unset
    // fields keep default values in both builders.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public CacheLabel getDefaultInstanceForType() {
    return CacheLabel.getDefaultInstance();
  }

  public CacheLabel build() {
    CacheLabel result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  CacheLabel buildParsed() throws InvalidProtocolBufferException {
    CacheLabel result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public CacheLabel buildPartial() {
    CacheLabel result = new CacheLabel(this);
    // The mask lands in the message's presence field, which mergeFrom reads back when one
    // CacheLabel is merged into another.
    result.presence = bitField0_;
    result.key = key;
    result.value = value;
    result.size = size;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public CacheLabelBuilder mergeFrom(CacheLabel other) {
    if (other == CacheLabel.getDefaultInstance()) return this;
    // Presence, not value, decides: other with presence 0x6 overwrites value and size even when
    // they equal the defaults, and key stays as held.
    if ((other.presence & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      key = other.key;
    }
    if ((other.presence & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      value = other.value;
    }
    if ((other.presence & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      size = other.size;
    }
    return this;
  }

  @Override
  public CacheLabelBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Unknown fields are skipped or kept by the superclass; a false return marks an
          // end-group tag and stops decoding this message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Tags 10 and 18 are fields 1 and 2 with wire type 2, read as raw bytes; 24 is field 3 as
        // a varint.
        case 10: {
          bitField0_ |= 0x00000001;
          key = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          value = input.readBytes();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          // readInt32 accepts any int, negatives included; nothing here limits the range of size.
          size = input.readInt32();
          break;
        }
      }
    }
  }

}
