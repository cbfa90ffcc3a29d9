/*
 * Immutable protobuf-lite message holding three strings and a 32-bit count, with presence bits in
 * bitField0_ (0x1 title, 0x2 author, 0x4 source, 0x8 count). The strings are kept as either a
 * String or a UTF-8 ByteString and switched lazily to whichever form a caller asks for. Only title
 * and author are required; source and count are optional. MetadataBuilder does all the parsing,
 * and validity and encoded size are cached after the first computation.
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

public final class Metadata extends
    GeneratedMessageLite implements
    MetadataOrBuilder {
  // Use Metadata.newBuilder() to construct.
  Metadata(MetadataBuilder builder) {
    super(builder);
  }
  /**
   * Used only for the default instance; bitField0_ stays zero.
   */
  private Metadata(boolean noInit) {}
  
  private static final Metadata DEFAULT_INSTANCE;
  /**
   * The one shared instance, returned as-is rather than copied.
   */
  public static Metadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public Metadata defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public MessageLite getDefaultInstanceForType() {
    return defaultInstance();
  }
  
  /**
   * One bit per field records presence, and writeTo and getSerializedSize skip any field whose bit
   * is clear.
   */
  int bitField0_;
  
  public static final int TITLE_FIELD_NUMBER = 1;
  Object title_;
  public boolean hasTitle() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes a ByteString on demand and caches the String only for valid UTF-8, so invalid bytes
   * are decoded again on each call.
   */
  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        title_ = s;
      }
      return s;
    }
  }
  private ByteString getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int AUTHOR_FIELD_NUMBER = 2;
  Object author_;
  public boolean hasAuthor() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getAuthor() {
    Object ref = author_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        author_ = s;
      }
      return s;
    }
  }
  /**
   * Swaps a stored String for its encoded ByteString so that size computation and writing reuse
   * one encoding.
   */
  private ByteString getAuthorBytes() {
    Object ref = author_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      author_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int SOURCE_FIELD_NUMBER = 3;
  Object source_;
  public boolean hasSource() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getSource() {
    Object ref = source_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        source_ = s;
      }
      return s;
    }
  }
  private ByteString getSourceBytes() {
    Object ref = source_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      source_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int COUNT_FIELD_NUMBER = 4;
  /**
   * Holds 0 when unset, so hasCount is needed to tell an unset count from an explicit zero.
   */
  int count_;
  public boolean hasCount() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getCount() {
    return count_;
  }
  
  /**
   * Gives each field its default while leaving every presence bit clear.
   */
  private void initFields() {
    title_ = "";
    author_ = "";
    source_ = "";
    count_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  /**
   * Cached as -1 unknown, 0 false or 1 true. A missing title or author gives false, and source and
   * count are never checked.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
  
    if (!hasTitle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasAuthor()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Run first for its side effects: it caches the size and converts each set string to a
    // ByteString.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getTitleBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getAuthorBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getSourceBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Written as a varint, so a negative count takes ten bytes on the wire.
      output.writeInt32(4, count_);
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Sums tag, length and data for each set field. For example, title "ab" plus count 5 gives (1 +
   * 1 + 2) + (1 + 1) = 6 bytes, and a count of -1 alone costs 1 + 10 = 11.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getTitleBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getAuthorBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getSourceBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeInt32Size(4, count_);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Metadata parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Merges the bytes into a new builder and returns what buildParsed makes of it.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Metadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Metadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Metadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Metadata parseFrom(InputStream input)
      throws IOException {
    // Parses the whole stream as one message; to read several messages from one stream, use
    // parseDelimitedFrom.
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Metadata parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
  }
  /**
   * Returns null instead of a message when mergeDelimitedFrom returns false, which in protobuf
   * signals that the stream ended before a length prefix.
   */
  public static Metadata parseDelimitedFrom(InputStream input)
      throws IOException {
    MetadataBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Metadata parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    MetadataBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Metadata parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Metadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
  }
  
  public static MetadataBuilder newBuilder() { return MetadataBuilder.create(); }
  /**
   * Copies this message into a new builder by merging it into an empty one.
   */
  public MetadataBuilder copyBuilder() {
    return newBuilder(this);
  }
  public static MetadataBuilder newBuilder(Metadata prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public MetadataBuilder builder() {
    return newBuilder();
  }
  
  /**
   * Hands back an empty builder; use toBuilder for one that holds this message's values.
   */
  @Override
  public MessageLite.Builder newBuilderForType() {
    return builder();
  }
  
  @Override
  public MessageLite.Builder toBuilder() {
    return copyBuilder();
  }
  
  static {
    // The default instance has empty strings, a count of 0 and no bits set, so isInitialized
    // reports false for it.
    DEFAULT_INSTANCE = new Metadata(true);
    DEFAULT_INSTANCE.initFields();
  }
}
