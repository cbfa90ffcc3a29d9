/*
 * Protocol buffer lite message for an event record with seven optional fields: a name string,
 * three int32 values, two booleans and a float, under field numbers 1 and 3 to 8. Each field's
 * presence is tracked by one bit of bitField0_. writeTo and getSerializedSize emit or count a
 * field only when its bit is set, so an unset field adds no bytes. The name is held as either a
 * String or a ByteString and is converted lazily in each direction. All parsing overloads delegate
 * to a fresh EventInfoBuilder and build its result.
 */
package com.solvadex.game.event;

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
import java.io.ObjectStreamException;

@SuppressWarnings("all")
public final class EventInfo extends
    GeneratedMessageLite implements
    EventInfoOrBuilder {
  EventInfo(EventInfoBuilder builder) {
    super(builder);
  }

  private EventInfo(boolean noInit) {
  }

  private static final EventInfo defaultInstance = new EventInfo(true);

  static {
    defaultInstance.initFields();
  }

  public static EventInfo getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Presence bits are 1 name, 2 count, 4 level, 8 rank, 16 active, 32 visible and 64 scale. The
   * has methods test these bits, while the getters ignore them, so an unset field reads as its
   * default from initFields.
   */
  int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes swap it to the form last asked
   * for.
   */
  Object name;
  /* optional string name = 1; */
  @Override
  public boolean hasName() {
    return ((bitField0_ & 1) == 1);
  }
  @Override
  public String getName() {
    // A ByteString is decoded on every call, and it is replaced by the String only when the bytes
    // are valid UTF-8. Invalid input therefore keeps its original bytes for reserialization, while
    // callers still get a decoded string.
    Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        name = s;
      }
      return s;
    }
  }
  private ByteString getNameBytes() {
    Object ref = name;
    if (ref instanceof String) {
      // Caches the encoded bytes in place of the String, so getSerializedSize and the writeTo that
      // follows share one encoding.
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      name = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COUNT_FIELD_NUMBER = 3;
  int count;
  /* optional int32 count = 3; */
  @Override
  public boolean hasCount() {
    return ((bitField0_ & 2) == 2);
  }
  @Override
  public int getCount() {
    return count;
  }

  public static final int LEVEL_FIELD_NUMBER = 4;
  int level;
  /* optional int32 level = 4; */
  @Override
  public boolean hasLevel() {
    return ((bitField0_ & 4) == 4);
  }
  @Override
  public int getLevel() {
    return level;
  }

  public static final int RANK_FIELD_NUMBER = 5;
  int rank;
  /* optional int32 rank = 5; */
  @Override
  public boolean hasRank() {
    return ((bitField0_ & 8) == 8);
  }
  @Override
  public int getRank() {
    return rank;
  }

  public static final int ACTIVE_FIELD_NUMBER = 6;
  boolean active;
  /* optional bool active = 6 [default = true]; */
  @Override
  public boolean hasActive() {
    return ((bitField0_ & 16) == 16);
  }
  @Override
  public boolean getActive() {
    return active;
  }

  public static final int VISIBLE_FIELD_NUMBER = 7;
  boolean visible;
  /* optional bool visible = 7; */
  @Override
  public boolean hasVisible() {
    return ((bitField0_ & 32) == 32);
  }
  @Override
  public boolean getVisible() {
    return visible;
  }

  public static final int SCALE_FIELD_NUMBER = 8;
  float scale;
  /* optional float scale = 8; */
  @Override
  public boolean hasScale() {
    return ((bitField0_ & 64) == 64);
  }
  @Override
  public float getScale() {
    return scale;
  }

  private void initFields() {
    name = "";
    count = 0;
    level = 0;
    rank = 0;
    // active defaults to true, so getActive returns true even when hasActive is false; the other
    // fields default to zero, false or the empty string.
    active = true;
    visible = false;
    scale = 0F;
  }

  public EventInfo defaultInstance() {
    return defaultInstance;
  }

  public EventInfoBuilder newBuilder() {
    return newBuilderInstance();
  }

  public static EventInfoBuilder newBuilderInstance() {
    return EventInfoBuilder.create();
  }

  public EventInfoBuilder toBuilderCopy() {
    return newBuilderFrom(this);
  }

  public static EventInfoBuilder newBuilderFrom(EventInfo prototype) {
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
  public void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches the size first, which also leaves name in ByteString form before it is
    // written.
    getSerializedSize();
    // Fields are written in ascending field number, each only if its presence bit is set. For
    // example, with only count = 5 set, the output is the tag byte for field 3 followed by the
    // varint 5, two bytes in all.
    if (((bitField0_ & 1) == 1)) {
      output.writeBytes(1, getNameBytes());}
    if (((bitField0_ & 2) == 2)) {
      output.writeInt32(3, count);}
    if (((bitField0_ & 4) == 4)) {
      output.writeInt32(4, level);}
    if (((bitField0_ & 8) == 8)) {
      output.writeInt32(5, rank);}
    if (((bitField0_ & 16) == 16)) {
      output.writeBool(6, active);}
    if (((bitField0_ & 32) == 32)) {
      output.writeBool(7, visible);}
    if (((bitField0_ & 64) == 64)) {
      output.writeFloat(8, scale);}
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed. The cached value is never cleared here, so it stays correct only
    // while the fields are as they were at the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 1) == 1)) {
      size += CodedOutputStream.computeBytesSize(1, getNameBytes());}
    // Each term includes the tag, which is one byte for these field numbers. A bool costs 2 bytes
    // and a float 5, and an int32 from 0 to 127 costs 2. Any negative int32 costs 11, because it
    // is encoded as a sign-extended ten-byte varint.
    if (((bitField0_ & 2) == 2)) {
      size += CodedOutputStream.computeInt32Size(3, count);}
    if (((bitField0_ & 4) == 4)) {
      size += CodedOutputStream.computeInt32Size(4, level);}
    if (((bitField0_ & 8) == 8)) {
      size += CodedOutputStream.computeInt32Size(5, rank);}
    if (((bitField0_ & 16) == 16)) {
      size += CodedOutputStream.computeBoolSize(6, active);}
    if (((bitField0_ & 32) == 32)) {
      size += CodedOutputStream.computeBoolSize(7, visible);}
    if (((bitField0_ & 64) == 64)) {
      size += CodedOutputStream.computeFloatSize(8, scale);}
    memoizedSerializedSize = size; return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public static EventInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EventInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data, extensionRegistry))).build();
  }
  public static EventInfo parseFrom(
      CodedInputStream data,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilderInstance().mergeFrom(data, extensionRegistry).build();
  }
  public static EventInfo parseFrom(
      CodedInputStream data)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EventInfo parseFrom(
      InputStream input)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(input))).build();
  }
  public static EventInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(input, extensionRegistry))).build();
  }
  public static EventInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EventInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data, extensionRegistry))).build();
  }
  public static EventInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    EventInfoBuilder builder = EventInfo.newBuilderInstance();
    // Returns null when mergeDelimitedFrom reports that nothing was read, instead of throwing.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.build();
    } else {
      return null;
    }
  }
  public static EventInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    EventInfoBuilder builder = EventInfo.newBuilderInstance();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.build();
    } else {
      return null;
    }
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // No field is required, so the flag only moves from -1 to 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  private int memoizedSerializedSize = -1;
}
