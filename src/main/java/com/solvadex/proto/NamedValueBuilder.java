/*
 * Mutable builder for NamedValue, a pair of optional strings: key (field 1) and value (field 2),
 * with presence bits 0x1 and 0x2. Setters store Strings, wire parsing stores ByteStrings, and
 * merging copies whichever form the source holds. buildPartial passes the stored objects and bits
 * to a new NamedValue.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of NamedValue. Holds the fields and their presence bits until build copies them into a new NamedValue.
 */
public final class NamedValueBuilder extends GeneratedMessageLite.Builder<NamedValue, NamedValueBuilder> {
  private int bitField0_;
  /**
   * Holds a String or a ByteString. The two fields are set independently, so a key may be present
   * without a value.
   */
  private Object key_;
  private Object value_;

  private NamedValueBuilder() {
    clear();
  }
  static NamedValueBuilder create() {
    return new NamedValueBuilder();
  }

  @Override
  public NamedValueBuilder clear() {
    super.clear();
    bitField0_ = 0;
    NamedValue d = NamedValue.getDefaultInstance();
    key_ = d.key_;
    value_ = d.value_;
    return this;
  }

  @Override
  public NamedValueBuilder clone() {
    // Clones via a snapshot; the key and value objects are shared.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public NamedValue getDefaultInstanceForType() {
    return NamedValue.getDefaultInstance();
  }

  public NamedValue build() {
    NamedValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  NamedValue buildParsed() throws InvalidProtocolBufferException {
    NamedValue result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public NamedValue buildPartial() {
    NamedValue result = new NamedValue(this);
    result.bitField0_ = bitField0_;
    result.key_ = key_;
    result.value_ = value_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public NamedValueBuilder mergeFrom(NamedValue other) {
    if (other == NamedValue.getDefaultInstance()) return this;
    // Only present fields are copied: a source with only a value keeps this builder's key.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      key_ = other.key_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      value_ = other.value_;
    }
    return this;
  }

  @Override
  public NamedValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // readTag returns 0 at end of input, which ends the loop through case 0.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Key: field 1, length-delimited (tag 10), stored as raw bytes.
        case 10: {
          bitField0_ |= 0x00000001;
          key_ = input.readBytes();
          break;
        }
        // Value: field 2, length-delimited (tag 18). A repeated value replaces the earlier one.
        case 18: {
          bitField0_ |= 0x00000002;
          value_ = input.readBytes();
          break;
        }
      }
    }
  }

  public NamedValueBuilder setKey(String value) {
    // Null throws NullPointerException before any state changes, so the builder stays as it was.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    key_ = value;
    return this;
  }

  public NamedValueBuilder setValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    value_ = value;
    return this;
  }

}
