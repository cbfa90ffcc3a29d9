/*
 * Protocol buffer lite message holding two repeated number lists: int32 values as field 1 and
 * float values as field 2. Both lists default to immutable empty lists and are returned directly
 * by the list getters, while the index accessors unbox each element. Serialization writes each
 * element with its own tag, and getSerializedSize computes the matching byte count once and caches
 * it. Each parsing overload merges its input into a fresh EventValuesBuilder and builds from it.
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
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public final class EventValues extends
    GeneratedMessageLite implements
    EventValuesOrBuilder {
  EventValues(EventValuesBuilder builder) {
    super(builder);
  }

  private EventValues(boolean noInit) {
  }

  private static final EventValues defaultInstance = new EventValues(true);

  static {
    defaultInstance.initFields();
  }

  public static EventValues getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Raw list expected to hold Integer elements; getIntValue and writeTo cast each element, so any
   * other element type fails there with a ClassCastException.
   */
  List intValues;

  public static final int INT_VALUES_FIELD_NUMBER = 1;
  /* repeated int32 intValues = 1; */
  @Override
  public List getIntValuesList() {
    // Returns the stored list itself, not a copy; for the default instance this is the immutable
    // empty list.
    return intValues;
  }

  @Override
  public int getIntValuesCount() {
    return intValues.size();
  }
  @Override
  public int getIntValue(int index) {
    // Unboxes the stored Integer; an index outside 0 to count-1 throws from List.get.
    return (Integer) intValues.get(index);
  }

  /**
   * Raw list expected to hold Float elements, read with casts in the same way as intValues.
   */
  List floatValues;

  public static final int FLOAT_VALUES_FIELD_NUMBER = 2;
  /* repeated float floatValues = 2; */
  @Override
  public List getFloatValuesList() {
    return floatValues;
  }

  @Override
  public int getFloatValuesCount() {
    return floatValues.size();
  }
  @Override
  public float getFloatValue(int index) {
    return (Float) floatValues.get(index);
  }

  private void initFields() {
    // Immutable empty lists keep the accessors working on a message with no values, without
    // allocating.
    intValues = Collections.emptyList();
    floatValues = Collections.emptyList();
  }

  public EventValues defaultInstance() {
    return defaultInstance;
  }

  public EventValuesBuilder newBuilder() {
    return newBuilderInstance();
  }

  public static EventValuesBuilder newBuilderInstance() {
    return EventValuesBuilder.create();
  }

  public EventValuesBuilder toBuilderCopy() {
    return newBuilderFrom(this);
  }

  public static EventValuesBuilder newBuilderFrom(EventValues prototype) {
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
    // Called for its side effect of caching the size before anything is written.
    getSerializedSize();
    // Elements are written unpacked, one tag per value, in list order, with all ints before any
    // floats.
    for (int i = 0; i < intValues.size(); i++) {
      output.writeInt32(1, (Integer) intValues.get(i));
    }
    for (int i = 0; i < floatValues.size(); i++) {
      output.writeFloat(2, (Float) floatValues.get(i));
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      // Ints are varints, so each costs 1 to 5 bytes when non-negative and 10 when negative.
      for (int i = 0; i < intValues.size(); i++) {
        dataSize += CodedOutputStream
            .computeInt32SizeNoTag(
                (Integer) intValues.get(i));
      }
      size += dataSize;
      // One tag byte per element, since field numbers 1 and 2 both fit in a single-byte tag.
      size += 1 * getIntValuesList().size();
    }
    {
      int dataSize = 0;
      // Floats take a fixed 4 bytes each. For example, ints [1, 300] and floats [0.5] give 1+2
      // data bytes plus 2 tags = 5, then 4 plus 1 tag = 5, for a total of 10.
      dataSize = 4 * getFloatValuesList().size();
      size += dataSize;
      size += 1 * getFloatValuesList().size();
    }
    memoizedSerializedSize = size; return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public static EventValues parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EventValues parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data, extensionRegistry))).build();
  }
  public static EventValues parseFrom(
      CodedInputStream data,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilderInstance().mergeFrom(data, extensionRegistry).build();
  }
  public static EventValues parseFrom(
      CodedInputStream data)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EventValues parseFrom(
      InputStream input)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(input))).build();
  }
  public static EventValues parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((newBuilderInstance().mergeFrom(input, extensionRegistry))).build();
  }
  public static EventValues parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data))).build();
  }
  public static EventValues parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return ((newBuilderInstance().mergeFrom(data, extensionRegistry))).build();
  }
  public static EventValues parseDelimitedFrom(InputStream input)
      throws IOException {
    EventValuesBuilder builder = EventValues.newBuilderInstance();
    // Returns null when mergeDelimitedFrom reports that nothing was read, instead of throwing.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.build();
    } else {
      return null;
    }
  }
  public static EventValues parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    EventValuesBuilder builder = EventValues.newBuilderInstance();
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
