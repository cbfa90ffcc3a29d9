/*
 * Mutable counterpart of ExchangeSettings: setters, mergeFrom with another message and the stream
 * loop each set a field together with its presence bit, and buildPartial copies values and bits
 * into a new message. Text and character are kept as String when set and as ByteString when
 * parsed, and reach the message in that form. The builder's own getText decodes without storing
 * the result, unlike the message's getter.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * One local notification: its type, due time, priority, text (variants split by '|') and the character
 * named in it.
 */
public final class ExchangeSettingsBuilder extends GeneratedMessageLite.Builder<ExchangeSettings, ExchangeSettingsBuilder> {
  private int bitField0_;
  private int type_;
  private long time_;
  private int priority_;
  private Object text_;
  private Object character_;

  private ExchangeSettingsBuilder() {
    clear();
  }
  static ExchangeSettingsBuilder create() {
    return new ExchangeSettingsBuilder();
  }

  @Override
  public ExchangeSettingsBuilder clear() {
    super.clear();
    // Clears presence first, then resets values from the default instance: zeros and empty
    // strings.
    bitField0_ = 0;
    ExchangeSettings d = ExchangeSettings.getDefaultInstance();
    type_ = d.type_;
    time_ = d.time_;
    priority_ = d.priority_;
    text_ = d.text_;
    character_ = d.character_;
    return this;
  }

  @Override
  public ExchangeSettingsBuilder clone() {
    // Snapshots and merges back, so only fields whose bits are set reach the copy.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ExchangeSettings getDefaultInstanceForType() {
    return ExchangeSettings.getDefaultInstance();
  }

  public ExchangeSettings build() {
    ExchangeSettings result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ExchangeSettings buildParsed() throws InvalidProtocolBufferException {
    ExchangeSettings result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ExchangeSettings buildPartial() {
    ExchangeSettings result = new ExchangeSettings(this);
    result.bitField0_ = bitField0_;
    result.type_ = type_;
    result.time_ = time_;
    result.priority_ = priority_;
    result.text_ = text_;
    result.character_ = character_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ExchangeSettingsBuilder mergeFrom(ExchangeSettings other) {
    // Skipped by identity since the default instance has no presence bits.
    if (other == ExchangeSettings.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      type_ = other.type_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      time_ = other.time_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      priority_ = other.priority_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      // Copies the reference; the source message may later swap its own text_ for a decoded or
      // encoded form without touching this one.
      text_ = other.text_;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      character_ = other.character_;
    }
    return this;
  }

  @Override
  public ExchangeSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags follow field*8+wiretype: 8, 16 and 24 are fields 1 to 3 as varints, and 34 and 42 are
      // fields 4 and 5 as length-delimited bytes.
      switch (tag) {
        case 0:
          return this;
        default:
          // Skips an unrecognized field; a false result stops parsing and keeps what was read.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          bitField0_ |= 0x00000001;
          type_ = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          // Read as int64, so a time beyond the int32 range comes through intact.
          time_ = input.readInt64();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          priority_ = input.readInt32();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          // Raw bytes with no UTF-8 check; validity is tested only when the message's getText
          // decides whether to cache.
          text_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          character_ = input.readBytes();
          break;
        }
      }
    }
  }

  public ExchangeSettingsBuilder setType(int value) {
    bitField0_ |= 0x00000001;
    type_ = value;
    return this;
  }

  public ExchangeSettingsBuilder setTime(long value) {
    bitField0_ |= 0x00000002;
    time_ = value;
    return this;
  }

  public ExchangeSettingsBuilder setPriority(int value) {
    bitField0_ |= 0x00000004;
    priority_ = value;
    return this;
  }

  public ExchangeSettingsBuilder setText(String value) {
    // Null is rejected before the bit is set, so a failed call changes nothing.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    text_ = value;
    return this;
  }

  public ExchangeSettingsBuilder setCharacter(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    character_ = value;
    return this;
  }

  public String getText() {
    Object ref = text_;
    // Decodes on each call and never replaces text_, so the builder keeps the parsed bytes for
    // building.
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

}
