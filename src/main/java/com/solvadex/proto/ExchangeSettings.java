/*
 * Immutable message with five optional fields: int32 type, int64 time, int32 priority and two
 * strings, text and character. ExchangeSettingsBuilder fills it, and parsing runs through that
 * builder's loop before buildParsed. The string fields switch lazily between String and
 * ByteString. The size pass runs inside writeTo before any output, so the bytes it encodes and
 * stores are reused by the writes that follow. Size and initialization are memoized per instance.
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
 * One local notification: its type, due time, priority, text (variants split by '|') and the character
 * named in it.
 */
public final class ExchangeSettings extends GeneratedMessageLite {
  ExchangeSettings(ExchangeSettingsBuilder builder) {
    super(builder);
  }
  private ExchangeSettings(boolean noInit) {}

  private static final ExchangeSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ExchangeSettings(true);
    DEFAULT_INSTANCE.initFields();
  }
  public static ExchangeSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public ExchangeSettings getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Bits: 0x1 type, 0x2 time, 0x4 priority, 0x8 text, 0x10 character; only set bits are sized and
   * written.
   */
  int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  int type_;
  public boolean hasType() {
    return (bitField0_ & 0x00000001) != 0;
  }
  public int getType() {
    return type_;
  }
  public static final int TIME_FIELD_NUMBER = 2;
  /**
   * An unset time reads as 0 from getTime.
   */
  long time_;
  public long getTime() {
    return time_;
  }
  public static final int PRIORITY_FIELD_NUMBER = 3;
  int priority_;
  public boolean hasPriority() {
    return (bitField0_ & 0x00000004) != 0;
  }
  public int getPriority() {
    return priority_;
  }
  public static final int TEXT_FIELD_NUMBER = 4;
  Object text_;
  public String getText() {
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    // Invalid UTF-8 keeps the raw bytes in text_ so they are written back unchanged; the text is
    // then decoded on every call.
    if (Internal.isValidUtf8(bs)) {
      text_ = s;
    }
    return s;
  }
  private ByteString getTextBytes() {
    Object ref = text_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      text_ = b;
      return b;
    }
    return (ByteString) ref;
  }
  public static final int CHARACTER_FIELD_NUMBER = 5;
  /**
   * Holds a String after setCharacter or a ByteString after parsing; writing goes through
   * getCharacterBytes, which caches the encoded form.
   */
  Object character_;
  private ByteString getCharacterBytes() {
    Object ref = character_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      character_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  private void initFields() {
    type_ = 0;
    time_ = 0L;
    priority_ = 0;
    text_ = "";
    character_ = "";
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
      output.writeInt32(1, type_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      // int64 varint: a time of 300 takes tag 16 and two value bytes, 3 bytes in all.
      output.writeInt64(2, time_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeInt32(3, priority_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      // Text and character go out as length-delimited fields 4 and 5, tags 34 and 42.
      output.writeBytes(4, getTextBytes());
    }
    if ((bitField0_ & 0x00000010) != 0) {
      output.writeBytes(5, getCharacterBytes());
    }
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputStream.computeInt32Size(1, type_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      // Counts the one-byte tag plus the varint of time_; a negative time takes ten value bytes.
      size += CodedOutputStream.computeInt64Size(2, time_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputStream.computeInt32Size(3, priority_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      size += CodedOutputStream.computeBytesSize(4, getTextBytes());
    }
    if ((bitField0_ & 0x00000010) != 0) {
      size += CodedOutputStream.computeBytesSize(5, getCharacterBytes());
    }
    // Cached for the instance's lifetime, so the fields must not be reassigned after a size has
    // been computed.
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static ExchangeSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ExchangeSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
    // Input that ends cleanly at a field boundary gives a message with only the fields seen; an
    // unset text reads as the empty string.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ExchangeSettings parseFrom(java.io.InputStream input) throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ExchangeSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static ExchangeSettingsBuilder newBuilder() {
    return ExchangeSettingsBuilder.create();
  }
  public static ExchangeSettingsBuilder newBuilder(ExchangeSettings prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ExchangeSettingsBuilder newBuilderForType() {
    return newBuilder();
  }
  @Override
  public ExchangeSettingsBuilder toBuilder() {
    return newBuilder(this);
  }
}
