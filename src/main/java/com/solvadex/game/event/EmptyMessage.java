/*
 * Protocol buffer lite message with no fields, so its serialized form is zero bytes. One shared
 * default instance is made in the static initializer. Every parseFrom and parseDelimitedFrom
 * overload creates a fresh EmptyMessageBuilder, merges the input into it and builds the result.
 * The cached size and initialization flags start at -1 and are filled on first use.
 */
package com.solvadex.game.event;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

@SuppressWarnings("all")
public final class EmptyMessage extends
    GeneratedMessageLite implements
    EmptyMessageOrBuilder {
  EmptyMessage(EmptyMessageBuilder builder) {
    super(builder);
  }

  /**
   * Used only for the shared default instance below; it skips the builder so that instance can
   * exist before any builder is made.
   */
  private EmptyMessage(boolean noInit) {
  }

  private static final EmptyMessage defaultInstance = new EmptyMessage(true);

  static {
    // initFields has no fields to set, so this call leaves the default instance unchanged.
    defaultInstance.initFields();
  }

  public static EmptyMessage getDefaultInstance() {
    return defaultInstance;
  }

  private void initFields() {
  }

  public EmptyMessage defaultInstance() {
    return defaultInstance;
  }

  public EmptyMessageBuilder newBuilder() {
    return newBuilderInstance();
  }

  public static EmptyMessageBuilder newBuilderInstance() {
    return EmptyMessageBuilder.create();
  }

  /**
   * Copies by merging this message into a new builder; with no fields the result matches a fresh
   * builder.
   */
  public EmptyMessageBuilder toBuilderCopy() {
    return newBuilderFrom(this);
  }

  public static EmptyMessageBuilder newBuilderFrom(EmptyMessage prototype) {
    return newBuilderInstance().mergeFrom(prototype);
  }

  @Override
  public MessageLite getDefaultInstanceForType() {
    return defaultInstance();
  }

  @Override
  public MessageLite.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public MessageLite.Builder toBuilder() {
    return toBuilderCopy();
  }

  @Override
  public void writeTo(CodedOutputStream output) {
    // Only computes and caches the size, which is 0; there are no fields to write, so the stream
    // receives no bytes.
    getSerializedSize();
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; after the first call the cached 0 is returned
    // directly.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    memoizedSerializedSize = size; return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public static EmptyMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EmptyMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data, extensionRegistry))).build();
  }
  public static EmptyMessage parseFrom(
      CodedInputStream data,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilderInstance().mergeFrom(data, extensionRegistry).build();
  }
  public static EmptyMessage parseFrom(
      CodedInputStream data)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EmptyMessage parseFrom(
      InputStream input)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(input))).build();
  }
  public static EmptyMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(input, extensionRegistry))).build();
  }
  public static EmptyMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EmptyMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data, extensionRegistry))).build();
  }
  public static EmptyMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    EmptyMessageBuilder builder = EmptyMessage.newBuilderInstance();
    // A false return from mergeDelimitedFrom means no message was read, and this is reported as
    // null rather than as an exception, so a caller reading a sequence of messages can stop on
    // null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.build();
    } else {
      return null;
    }
  }
  public static EmptyMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    EmptyMessageBuilder builder = EmptyMessage.newBuilderInstance();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.build();
    } else {
      return null;
    }
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // No field is required, so the flag only ever moves from -1 (unknown) to 1 and the method
    // always returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize = -1;
}
