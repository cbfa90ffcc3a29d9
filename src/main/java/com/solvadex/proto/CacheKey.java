/*
 * Holds a protobuf lite message with two strings and an int32, numbered 1 to 3, and records which
 * of them are set in one presence bitmask. The static parseFrom and parseDelimitedFrom overloads
 * decode input through a fresh builder. getSerializedSize and writeTo encode only the fields whose
 * bit is set, in field-number order. Each string is stored as either a String or a ByteString and
 * is converted on demand, with the result cached back in the same field. One shared default
 * instance is built in the static block, with empty strings, zero and no presence bits.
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
public final class CacheKey extends GeneratedMessageLite implements CacheKeyOrBuilder {
  public static final int KEY_FIELD_NUMBER = 1;
  public static final int VALUE_FIELD_NUMBER = 2;
  public static final int SIZE_FIELD_NUMBER = 3;
  /**
   * Bitmask of set fields: 0x1 key, 0x2 value, 0x4 size. The has methods and both encoders test
   * these bits, so a mask of 0 serializes to zero bytes.
   */
  int presence;
  /**
   * Holds either a String or a ByteString. getKey and getKeyBytes cast to the other type when the
   * String test fails, so only these two types may be stored here.
   */
  Object key;
  Object value;
  int size;
  
  CacheKey(CacheKeyBuilder builder) {
    super(builder);
  }
  /**
   * Used only by the static block to create DEFAULT_INSTANCE without a builder; the flag is
   * ignored.
   */
  private CacheKey(boolean noInit) {}
  
  private static final CacheKey DEFAULT_INSTANCE;
  public static CacheKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public CacheKey getDefaultInstanceRef() {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Gives the default instance empty strings and zero instead of nulls, so its getters and
   * encoders never meet null. Presence stays 0.
   */
  private void initFields() {
    key = "";
    value = "";
    size = 0;
  }
  @SuppressWarnings("ucd")
  @Override
  public boolean hasKey() {
    return ((presence & 0x00000001) == 0x00000001);
  }
  @SuppressWarnings("ucd")
  @Override
  public String getKey() {
    // Returns a cached String at once. A ByteString is decoded on every call until a decode
    // succeeds as valid UTF-8 and can be cached.
    Object ref = key;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString b = (ByteString) ref;
      String s = b.toStringUtf8();
      // Invalid UTF-8 stays a ByteString, so writeTo re-emits the original bytes rather than the
      // decoded text with replacement characters.
      if (Internal.isValidUtf8(b)) {
        key = s;
      }
      return s;
    }
  }
  /**
   * Encodes the String once and stores the ByteString back in key, so later size and write passes
   * reuse it.
   */
  private ByteString getKeyBytes() {
    Object ref = key;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      key = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasValue() {
    return ((presence & 0x00000002) == 0x00000002);
  }
  @SuppressWarnings("ucd")
  @Override
  public String getValue() {
    Object ref = value;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString b = (ByteString) ref;
      String s = b.toStringUtf8();
      if (Internal.isValidUtf8(b)) {
        value = s;
      }
      return s;
    }
  }
  private ByteString getValueBytes() {
    Object ref = value;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      value = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  @SuppressWarnings("ucd")
  @Override
  public boolean hasSize() {
    return ((presence & 0x00000004) == 0x00000004);
  }
  @SuppressWarnings("ucd")
  @Override
  public int getSize() {
    return size;
  }
  
  @SuppressWarnings("ucd")
  @Override
  public MessageLite getDefaultInstanceForType() {
    return getDefaultInstanceRef();
  }
  
  private static final long serialVersionUID = 0;
  
  /**
   * Each overload merges the input into a new builder and finishes it with buildParsed. The
   * registry variants pass the registry on to mergeFrom.
   */
  public static CacheKey parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static CacheKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static CacheKey parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static CacheKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  
  public static CacheKey parseFrom(CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static CacheKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  public static CacheKey parseFrom(InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static CacheKey parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  /**
   * Reads one length-prefixed message. A false result from mergeDelimitedFrom means no message was
   * read, and null is returned instead of an empty message.
   */
  public static CacheKey parseDelimitedFrom(InputStream input)
      throws IOException {
    CacheKeyBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static CacheKey parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    CacheKeyBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  
  public static CacheKeyBuilder newBuilder() {
    return CacheKeyBuilder.create();
  }
  public CacheKeyBuilder newBuilderForType() {
    return newBuilder();
  }
  public static CacheKeyBuilder newBuilder(CacheKey prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @SuppressWarnings("ucd")
  public CacheKeyBuilder toBuilder() {
    return newBuilder(this);
  }
  
  @SuppressWarnings("ucd")
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Runs first so the size is memoized and every present string is already in the ByteString
    // form that the writes below reuse.
    getSerializedSize();
    if (((presence & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getKeyBytes());
    }
    if (((presence & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getValueBytes());
    }
    if (((presence & 0x00000004) == 0x00000004)) {
      output.writeInt32(3, size);
    }
  }
  
  /**
   * -1 means not yet computed. After the first getSerializedSize, the stored total is returned
   * without checking the fields again.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    
    size = 0;
    if (((presence & 0x00000001) == 0x00000001)) {
      // Counts tag byte, length varint and payload: a key of "ab" costs 1 + 1 + 2 = 4 bytes.
      size += CodedOutputStream
        .computeBytesSize(1, getKeyBytes());
    }
    if (((presence & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getValueBytes());
    }
    if (((presence & 0x00000004) == 0x00000004)) {
      // The local size hides the field, so the field is read as this.size. A value of 5 costs 1 +
      // 1 = 2 bytes, and any negative value costs 1 + 10 = 11.
      size += CodedOutputStream
        .computeInt32Size(3, this.size);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  @SuppressWarnings("ucd")
  public CacheKeyBuilder newEmptyBuilder() {
    return newBuilder();
  }
  
  @SuppressWarnings("ucd")
  public CacheKeyBuilder toBuilderCopy() {
    return newBuilder(this);
  }
  
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Cached answer where -1 means unchecked and 1 means initialized. No field here can be
   * uninitialized, so the first call always stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  static {
    // Created once when the class loads and returned by getDefaultInstance, getDefaultInstanceRef
    // and getDefaultInstanceForType.
    DEFAULT_INSTANCE = new CacheKey(true);
    DEFAULT_INSTANCE.initFields();    
  }
}
