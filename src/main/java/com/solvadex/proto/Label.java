/*
 * Immutable protobuf-lite message with three string fields, each with a presence bit in bitField0_
 * (bit 0 primary, bit 1 secondary, bit 2 tertiary). Each string is held as either a String or a
 * UTF-8 ByteString. It is converted lazily to whichever form a caller asks for, and that form
 * replaces the stored one. Parsing goes through a new LabelBuilder, which merges the input and
 * then returns the message from buildParsed. Validity and encoded size are computed once and
 * cached, which relies on the fields not changing after construction.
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

public final class Label extends
    GeneratedMessageLite implements
    LabelOrBuilder {
  // Use Label.newBuilder() to construct.
  Label(LabelBuilder builder) {
    super(builder);
  }
  /**
   * Used only for the shared default instance; it leaves bitField0_ at zero, so no field counts as
   * set.
   */
  private Label(boolean noInit) {}
  
  private static final Label DEFAULT_INSTANCE;
  public static Label getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public Label defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public MessageLite getDefaultInstanceForType() {
    return defaultInstance();
  }
  
  /**
   * A field is serialized and reported by its has method only when its bit is set; for example,
   * 0x5 means primary and tertiary are present and secondary is not.
   */
  int bitField0_;
  
  public static final int PRIMARY_FIELD_NUMBER = 1;
  Object primary_;
  public boolean hasPrimary() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * A stored ByteString is decoded here, and the String is cached only if the bytes are valid
   * UTF-8, so malformed input is decoded afresh on every call.
   */
  public String getPrimary() {
    Object ref = primary_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        primary_ = s;
      }
      return s;
    }
  }
  /**
   * Replaces a stored String with its UTF-8 ByteString so that later size and write passes reuse
   * the encoded bytes.
   */
  private ByteString getPrimaryBytes() {
    Object ref = primary_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      primary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int SECONDARY_FIELD_NUMBER = 2;
  Object secondary_;
  public boolean hasSecondary() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getSecondary() {
    Object ref = secondary_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        secondary_ = s;
      }
      return s;
    }
  }
  private ByteString getSecondaryBytes() {
    Object ref = secondary_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      secondary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  public static final int TERTIARY_FIELD_NUMBER = 3;
  Object tertiary_;
  public boolean hasTertiary() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public String getTertiary() {
    Object ref = tertiary_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        tertiary_ = s;
      }
      return s;
    }
  }
  private ByteString getTertiaryBytes() {
    Object ref = tertiary_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      tertiary_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  
  /**
   * Sets the empty-string defaults without touching bitField0_, so the getters of an unset field
   * return empty strings.
   */
  private void initFields() {
    primary_ = "";
    secondary_ = "";
    tertiary_ = "";
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * All three fields are required, and the first missing one fixes the cached result at false.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
  
    if (!hasPrimary()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSecondary()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTertiary()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Called for its side effects: it caches the size and turns every set string into its
    // ByteString form before writing.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getPrimaryBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getSecondaryBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getTertiaryBytes());
    }
  }
  
  private int memoizedSerializedSize = -1;
  /**
   * Each set field costs one tag byte, a varint length and the bytes; for example, primary "abc"
   * gives 1 + 1 + 3 = 5 bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getPrimaryBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getSecondaryBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getTertiaryBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @Override
  protected java.lang.Object writeReplace() throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Label parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Parses through a fresh builder, and buildParsed turns the merged builder into a Label.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Label parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Label parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static Label parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
  }
  public static Label parseFrom(InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Label parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
  }
  /**
   * Reads a length prefix and then that many bytes. It returns null when mergeDelimitedFrom
   * reports false, which in protobuf means the stream was already at its end.
   */
  public static Label parseDelimitedFrom(InputStream input)
      throws IOException {
    LabelBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Label parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    LabelBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static Label parseFrom(
      CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static Label parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
  }
  
  public static LabelBuilder newBuilder() { return LabelBuilder.create(); }
  /**
   * Returns a builder pre-filled from this message by merging it into a new one.
   */
  public LabelBuilder copyBuilder() {
    return newBuilder(this);
  }
  public static LabelBuilder newBuilder(Label prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public LabelBuilder builder() {
    return newBuilder();
  }
  
  /**
   * Returns an empty builder, not a copy; toBuilder below gives the copy.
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
    // Built with the no-init constructor and then filled with empty strings; since no bit is set,
    // it fails isInitialized.
    DEFAULT_INSTANCE = new Label(true);
    DEFAULT_INSTANCE.initFields();
  }
}
