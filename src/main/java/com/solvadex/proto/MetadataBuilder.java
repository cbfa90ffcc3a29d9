/*
 * Mutable builder for Metadata with three optional string fields, title, author and source, plus
 * an int32 count, each with a presence bit from 0x1 to 0x8. Values enter only through mergeFrom,
 * either from another Metadata or from wire data; parsing keeps the strings as raw ByteStrings.
 * buildPartial copies the bits and values into a new Metadata, which build and buildParsed then
 * check.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Metadata. Holds the fields and their presence bits until build copies them into a new Metadata.
 */
public final class MetadataBuilder extends GeneratedMessageLite.Builder<Metadata, MetadataBuilder> {
  private int bitField0_;
  /**
   * Typed Object so the field can hold whatever the default instance or merging supplies; parsing
   * stores a ByteString.
   */
  private Object title_;
  private Object author_;
  private Object source_;
  private int count_;

  private MetadataBuilder() {
    clear();
  }
  static MetadataBuilder create() {
    return new MetadataBuilder();
  }

  @Override
  public MetadataBuilder clear() {
    super.clear();
    bitField0_ = 0;
    // Reset values come from the default Metadata's fields, not from literals.
    Metadata d = Metadata.getDefaultInstance();
    title_ = d.title_;
    author_ = d.author_;
    source_ = d.source_;
    count_ = d.count_;
    return this;
  }

  @Override
  public MetadataBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Metadata getDefaultInstanceForType() {
    return Metadata.getDefaultInstance();
  }

  public Metadata build() {
    Metadata result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Metadata buildParsed() throws InvalidProtocolBufferException {
    Metadata result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Metadata buildPartial() {
    Metadata result = new Metadata(this);
    result.bitField0_ = bitField0_;
    result.title_ = title_;
    result.author_ = author_;
    result.source_ = source_;
    result.count_ = count_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public MetadataBuilder mergeFrom(Metadata other) {
    // The identity check against the shared default skips a merge that would change nothing.
    if (other == Metadata.getDefaultInstance()) return this;
    // Each field is copied only when other has its bit set. For example, an other with just count
    // 4 sets count_ to 4 and bit 0x8, leaving the strings unchanged.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      title_ = other.title_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      author_ = other.author_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      source_ = other.source_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      count_ = other.count_;
    }
    return this;
  }

  @Override
  public MetadataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Field 1, length-delimited (1<<3|2 = 10). Fields 2 and 3 follow the same rule with tags
        // 18 and 26.
        case 10: {
          bitField0_ |= 0x00000001;
          title_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          author_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          source_ = input.readBytes();
          break;
        }
        // Field 4, varint (4<<3|0 = 32): the count. A repeated occurrence overwrites the earlier
        // one.
        case 32: {
          bitField0_ |= 0x00000008;
          count_ = input.readInt32();
          break;
        }
      }
    }
  }

}
