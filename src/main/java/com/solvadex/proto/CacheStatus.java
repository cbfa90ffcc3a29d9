/*
 * Holds a six-field protobuf lite message: two strings, an int32 count, a ResponseCode state, an
 * int64 timestamp and a nested ClientSettings, each with one bit in a presence mask. Parsing
 * merges input into a fresh builder and finishes with toBuilderCopyResult. Encoding sizes the
 * message once, memoizes the total, then writes the present fields in number order. The strings
 * switch between String and ByteString on demand and cache the result in their own field.
 * isInitialized depends on the nested details message, so its memoized answer can be false, unlike
 * in CacheKey and CacheLabel.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("serial")
public final class CacheStatus extends GeneratedMessageLite implements CacheStatusOrBuilder {
  /**
   * Tags 1 to 6: title and description are length-delimited, count and timestamp are varints,
   * state is an enum varint, and details is a length-delimited nested message.
   */
  public static final int TITLE_FIELD_NUMBER = 1;
  public static final int DESCRIPTION_FIELD_NUMBER = 2;
  public static final int COUNT_FIELD_NUMBER = 3;
  public static final int STATE_FIELD_NUMBER = 4;
  public static final int TIMESTAMP_FIELD_NUMBER = 5;
  public static final int DETAILS_FIELD_NUMBER = 6;
  /**
   * Bits 0x01 to 0x20 follow field numbers 1 to 6. For example, a mask of 0x09 means only title
   * and state are encoded.
   */
  int presence;
  /**
   * title and description each hold a String or a ByteString, converted on demand by their getters
   * and private byte accessors.
   */
  Object title;
  Object description;
  int count;
  ResponseCode state;
  long timestamp;
  /**
   * A nested message whose own isInitialized result decides this message's isInitialized when bit
   * 0x20 is set.
   */
  ClientSettings details;
  
  CacheStatus(CacheStatusBuilder builder) {
    super(builder);
  }
  /**
   * Used only by the static block to create DEFAULT_INSTANCE without a builder.
   */
  private CacheStatus(boolean noInit) {}
  
  private static final CacheStatus DEFAULT_INSTANCE;
  public static CacheStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public CacheStatus getDefaultInstanceRef() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Defaults for DEFAULT_INSTANCE: empty strings, zero count and timestamp, RES_OK, and the
   * ClientSettings default instance. No getter on it returns null, and presence stays 0.
   */
  private void initFields() {
    title = "";
    description = "";
    count = 0;
    state = ResponseCode.RES_OK;
    timestamp = 0L;
    details = ClientSettings.getDefaultInstance();
  }
  @SuppressWarnings("ucd")
  @Override
  public boolean hasTitle() {
    return ((presence & 0x00000001) == 0x00000001);
  }
  @SuppressWarnings("ucd")
  @Override
  public String getTitle() {
    // A cached String returns at once. Bytes are decoded on each call and kept as a String only
    // when valid UTF-8, which preserves invalid input byte for byte on re-encoding.
    Object ref = title;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString b = (ByteString) ref;
      String s = b.toStringUtf8();
      if (Internal.isValidUtf8(b)) {
        title = s;
      }
      return s;
    }
  }
  /**
   * Stores the UTF-8 encoding back into title so later size and write passes reuse it.
   */
  private ByteString getTitleBytes() {
    Object ref = title;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasDescription() {
    return ((presence & 0x00000002) == 0x00000002);
  }
  @SuppressWarnings("ucd")
  @Override
  public String getDescription() {
    Object ref = description;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString b = (ByteString) ref;
      String s = b.toStringUtf8();
      if (Internal.isValidUtf8(b)) {
        description = s;
      }
      return s;
    }
  }
  private ByteString getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      description = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasCount() {
    return ((presence & 0x00000004) == 0x00000004);
  }
  @SuppressWarnings("ucd")
  @Override
  public int getCount() {
    return count;
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasState() {
    return ((presence & 0x00000008) == 0x00000008);
  }
  @SuppressWarnings("ucd")
  @Override
  public ResponseCode getState() {
    return state;
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasTimestamp() {
    return ((presence & 0x00000010) == 0x00000010);
  }
  @SuppressWarnings("ucd")
  @Override
  public long getTimestamp() {
    return timestamp;
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasDetails() {
    return ((presence & 0x00000020) == 0x00000020);
  }
  @SuppressWarnings("ucd")
  @Override
  public ClientSettings getDetails() {
    return details;
  }
  
  @SuppressWarnings("ucd")
  @Override
  public MessageLite getDefaultInstanceForType() {
    return getDefaultInstanceRef();
  }
  
  private static final long serialVersionUID = 0;
  
  /**
   * Every parse overload, including the delimited ones, finishes the filled builder with
   * toBuilderCopyResult instead of buildParsed.
   */
  public static CacheStatus parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).toBuilderCopyResult();
  }
  public static CacheStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).toBuilderCopyResult();
  }
  public static CacheStatus parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).toBuilderCopyResult();
  }
  public static CacheStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).toBuilderCopyResult();
  }
  
  public static CacheStatus parseFrom(CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).toBuilderCopyResult();
  }
  public static CacheStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).toBuilderCopyResult();
  }
  public static CacheStatus parseFrom(InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).toBuilderCopyResult();
  }
  public static CacheStatus parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).toBuilderCopyResult();
  }
  /**
   * Returns null when mergeDelimitedFrom returns false, meaning no message was read from the
   * stream.
   */
  public static CacheStatus parseDelimitedFrom(InputStream input)
      throws IOException {
    CacheStatusBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.toBuilderCopyResult();
    } else {
      return null;
    }
  }
  public static CacheStatus parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    CacheStatusBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.toBuilderCopyResult();
    } else {
      return null;
    }
  }
  
  public static CacheStatusBuilder newBuilder() {
    return CacheStatusBuilder.create();
  }
  public CacheStatusBuilder newBuilderForType() {
    return newBuilder();
  }
  /**
   * toBuilder and toBuilderCopy both start here: a new builder with prototype merged in.
   */
  public static CacheStatusBuilder newBuilder(CacheStatus prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @SuppressWarnings("ucd")
  public CacheStatusBuilder toBuilder() {
    return newBuilder(this);
  }
  
  @SuppressWarnings("ucd")
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Called first so this message's size is memoized and present strings are already ByteStrings
    // before writing starts.
    getSerializedSize();
    if (((presence & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getTitleBytes());
    }
    if (((presence & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getDescriptionBytes());
    }
    if (((presence & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, count);
    }
    if (((presence & 0x00000008) == 0x00000008)) {
      // The enum is written as its getNumber value, not its ordinal.
      output.writeEnum(4, state.getNumber());
    }
    if (((presence & 0x00000010) == 0x00000010)) {
      output.writeInt64(5, timestamp);
    }
    if (((presence & 0x00000020) == 0x00000020)) {
      // Written as tag, then a length prefix taken from the serialized size of details, then its
      // bytes.
      output.writeMessage(6, details);
    }
  }
  
  /**
   * -1 until getSerializedSize first runs. After that the stored total is returned without
   * recomputing.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((presence & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getTitleBytes());
    }
    if (((presence & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getDescriptionBytes());
    }
    if (((presence & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeInt32Size(3, count);
    }
    if (((presence & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeEnumSize(4, state.getNumber());
    }
    if (((presence & 0x00000010) == 0x00000010)) {
      // Tag plus varint: a timestamp of 1000 takes 1 + 2 = 3 bytes, and a negative value takes 1 +
      // 10 = 11.
      size += CodedOutputStream
        .computeInt64Size(5, timestamp);
    }
    if (((presence & 0x00000020) == 0x00000020)) {
      // Tag plus length varint plus nested size: a 10-byte details message adds 1 + 1 + 10 = 12
      // bytes.
      size += CodedOutputStream
        .computeMessageSize(6, details);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  @SuppressWarnings("ucd")
  public CacheStatusBuilder newEmptyBuilder() {
    return newBuilder();
  }
  
  @SuppressWarnings("ucd")
  public CacheStatusBuilder toBuilderCopy() {
    return newBuilder(this);
  }
  
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * -1 means unchecked, 0 not initialized and 1 initialized. Both 0 and 1 are cached for later
   * calls.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Only a present details message is checked; an absent one never makes this false.
    if (hasDetails()) {
      if (!getDetails().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  static {
    // Created once at class load and returned by every default-instance accessor.
    DEFAULT_INSTANCE = new CacheStatus(true);
    DEFAULT_INSTANCE.initFields();    
  }
}
