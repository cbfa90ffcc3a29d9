/*
 * Immutable message carrying a url string, a CurrencyType mode and a locale string, each with a
 * presence bit. ConfigOptionsBuilder fills it, and parsing goes through that builder's loop. Each
 * string field holds either a String or a ByteString and switches form lazily: getters decode
 * parsed bytes to text, while sizing and writing encode set text to UTF-8 and keep the bytes.
 * getSerializedSize runs before writeTo emits anything, so writeTo reuses the bytes that the size
 * pass stored.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Options of a price-list pack: the store url, the currency it buys and the locale of the texts.
 */
public final class ConfigOptions extends GeneratedMessageLite implements ConfigOptionsOrBuilder {
  ConfigOptions(ConfigOptionsBuilder builder) {
    super(builder);
  }
  private ConfigOptions(boolean noInit) {}

  private static final ConfigOptions DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ConfigOptions(true);
    DEFAULT_INSTANCE.initFields();
  }
  public static ConfigOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public ConfigOptions getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  int bitField0_;
  public static final int URL_FIELD_NUMBER = 1;
  /**
   * Holds a ByteString after parsing or a String after a set; the other form is produced on demand
   * and stored back.
   */
  Object url_;
  public boolean hasUrl() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public String getUrl() {
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    // Caches the text only when the bytes are valid UTF-8. Otherwise the original bytes stay, so
    // rewriting the message keeps them unchanged, and each call decodes again.
    if (Internal.isValidUtf8(bs)) {
      url_ = s;
    }
    return s;
  }
  private ByteString getUrlBytes() {
    Object ref = url_;
    if (ref instanceof String) {
      // Replacing the String with its encoding means later size and write passes do not encode it
      // again.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      url_ = b;
      return b;
    }
    return (ByteString) ref;
  }
  public static final int MODE_FIELD_NUMBER = 2;
  CurrencyType mode_;
  public boolean hasMode() {
    return (bitField0_ & 0x00000002) != 0;
  }
  public CurrencyType getMode() {
    return mode_;
  }
  public static final int LOCALE_FIELD_NUMBER = 3;
  Object locale_;
  public boolean hasLocale() {
    return (bitField0_ & 0x00000004) != 0;
  }
  public String getLocale() {
    Object ref = locale_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      locale_ = s;
    }
    return s;
  }
  private ByteString getLocaleBytes() {
    Object ref = locale_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      locale_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  private void initFields() {
    url_ = "";
    // NONE is what getMode returns when no mode was set or when a parsed number was not accepted
    // by the builder.
    mode_ = CurrencyType.NONE;
    locale_ = "";
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      // Writes length-prefixed field 1: a url of n UTF-8 bytes becomes tag 10, a length varint and
      // the n bytes.
      output.writeBytes(1, getUrlBytes());
    }
    if ((bitField0_ & 0x00000002) != 0) {
      // The enum goes out by its number, not its name.
      output.writeEnum(2, mode_.getNumber());
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeBytes(3, getLocaleBytes());
    }
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0_ & 0x00000001) != 0) {
      // For example a 20-byte url costs 1 tag byte, 1 length byte and 20 data bytes, 22 in total.
      size += CodedOutputStream.computeBytesSize(1, getUrlBytes());
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputStream.computeEnumSize(2, mode_.getNumber());
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputStream.computeBytesSize(3, getLocaleBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static ConfigOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ConfigOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ConfigOptions parseFrom(java.io.InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ConfigOptions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static ConfigOptionsBuilder newBuilder() {
    return ConfigOptionsBuilder.create();
  }
  public static ConfigOptionsBuilder newBuilder(ConfigOptions prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ConfigOptionsBuilder newBuilderForType() {
    return newBuilder();
  }
  @Override
  public ConfigOptionsBuilder toBuilder() {
    return newBuilder(this);
  }
}
