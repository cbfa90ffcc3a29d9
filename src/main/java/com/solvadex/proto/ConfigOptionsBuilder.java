/*
 * Mutable counterpart of ConfigOptions: it gathers fields from another message, from a byte stream
 * or from setLocale, and tracks presence in bitField0_. buildPartial hands the current values to a
 * new message. String fields are passed on in their stored form, String or ByteString, and shared
 * with the message; both types are immutable.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Options of a price-list pack: the store url, the currency it buys and the locale of the texts.
 */
public final class ConfigOptionsBuilder extends GeneratedMessageLite.Builder<ConfigOptions, ConfigOptionsBuilder> {
  private int bitField0_;
  private Object url_;
  private CurrencyType mode_;
  private Object locale_;

  private ConfigOptionsBuilder() {
    clear();
  }
  static ConfigOptionsBuilder create() {
    return new ConfigOptionsBuilder();
  }

  @Override
  public ConfigOptionsBuilder clear() {
    super.clear();
    bitField0_ = 0;
    ConfigOptions d = ConfigOptions.getDefaultInstance();
    // Copies the default's empty strings and NONE; the presence bits stay clear.
    url_ = d.url_;
    mode_ = d.mode_;
    locale_ = d.locale_;
    return this;
  }

  @Override
  public ConfigOptionsBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ConfigOptions getDefaultInstanceForType() {
    return ConfigOptions.getDefaultInstance();
  }

  public ConfigOptions build() {
    ConfigOptions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ConfigOptions buildParsed() throws InvalidProtocolBufferException {
    ConfigOptions result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ConfigOptions buildPartial() {
    ConfigOptions result = new ConfigOptions(this);
    result.bitField0_ = bitField0_;
    result.url_ = url_;
    result.mode_ = mode_;
    result.locale_ = locale_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ConfigOptionsBuilder mergeFrom(ConfigOptions other) {
    // The default instance has no bits set, so merging it is skipped.
    if (other == ConfigOptions.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      // Takes the stored form as is, with no decoding or copying.
      url_ = other.url_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      mode_ = other.mode_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      locale_ = other.locale_;
    }
    return this;
  }

  @Override
  public ConfigOptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Tag 10 is field 1 with wire type 2 (length-delimited), 1*8+2; likewise 26 is field 3,
        // and 16 is field 2 as a varint.
        case 10: {
          bitField0_ |= 0x00000001;
          // Kept as raw bytes; decoding waits until getUrl is called on the message.
          url_ = input.readBytes();
          break;
        }
        case 16: {
          CurrencyType value = CurrencyType.valueOf(input.readEnum());
          // A number that valueOf maps to null is dropped: the presence bit stays clear and mode_
          // keeps its earlier value.
          if (value != null) {
            bitField0_ |= 0x00000002;
            mode_ = value;
          }
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          locale_ = input.readBytes();
          break;
        }
      }
    }
  }

  public ConfigOptionsBuilder setLocale(String value) {
    // Fails before any state changes, so a null leaves the builder as it was.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    locale_ = value;
    return this;
  }

}
