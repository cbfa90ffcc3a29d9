/*
 * Holds a CacheKey's three optional fields: key and value as raw bytes under presence bits 0x1 and
 * 0x2, and an int size under 0x4. Decoding from a CodedInputStream or merging another CacheKey
 * sets a bit only for the fields actually present. buildPartial copies the bits into the message's
 * presence field together with the values. build, buildParsed, isInitialized and clone all pass
 * through buildPartial, so each produces a separate CacheKey.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of CacheKey. Holds the fields and their presence bits until build copies them into a new CacheKey.
 */
public final class CacheKeyBuilder extends GeneratedMessageLite.Builder<CacheKey, CacheKeyBuilder> {
  private int bitField0_;
  /**
   * Typed Object; the decoder stores the ByteString from readBytes here, and buildPartial hands
   * the same reference to the message.
   */
  private Object key;
  private Object value;
  private int size;

  private CacheKeyBuilder() {
    clear();
  }
  static CacheKeyBuilder create() {
    return new CacheKeyBuilder();
  }

  @Override
  public CacheKeyBuilder clear() {
    super.clear();
    bitField0_ = 0;
    // Values come back from the default instance and every bit is cleared, so a message built
    // right after clear carries a zero presence mask.
    CacheKey d = CacheKey.getDefaultInstance();
    key = d.key;
    value = d.value;
    size = d.size;
    return this;
  }

  @Override
  public CacheKeyBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public CacheKey getDefaultInstanceForType() {
    return CacheKey.getDefaultInstance();
  }

  public CacheKey build() {
    CacheKey result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  CacheKey buildParsed() throws InvalidProtocolBufferException {
    CacheKey result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public CacheKey buildPartial() {
    CacheKey result = new CacheKey(this);
    // The message keeps its bits in a field named presence, so bitField0_ is copied there
    // unchanged.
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
  public CacheKeyBuilder mergeFrom(CacheKey other) {
    if (other == CacheKey.getDefaultInstance()) return this;
    // Each field is copied only when other's matching bit is set; other with presence 0x5 brings
    // key and size and leaves value as it was.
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
  public CacheKeyBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag yields 0 at end of input, which ends the loop normally.
        case 0:
          return this;
        default:
          // parseUnknownField returns false on an end-group tag, which ends this message; other
          // unknown fields are consumed and decoding goes on.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Tag 10 is field 1 and 18 is field 2, both length-delimited; 24 is field 3 as a varint (3
        // << 3). A repeated tag overwrites, so the last value read wins.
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
          size = input.readInt32();
          break;
        }
      }
    }
  }

}
