/*
 * Protocol Buffers lite builder for EventValues, which holds two repeated lists, ints and floats.
 * Parsing appends values in arrival order and accepts both the one-value-per-tag and the packed
 * encodings. Merging another message appends its lists, and buildPartial freezes copies of both
 * lists into the new message.
 */
package com.solvadex.game.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of EventValues. Holds the fields and their presence bits until build copies them into a new EventValues.
 */
public final class EventValuesBuilder extends GeneratedMessageLite.Builder<EventValues, EventValuesBuilder> {
  private int bitField0_;
  /**
   * Repeated fields carry no presence bit; nothing here sets bitField0_, and an empty list stands
   * for no values.
   */
  private List<Integer> intValues = new ArrayList<Integer>();
  private List<Float> floatValues = new ArrayList<Float>();

  private EventValuesBuilder() {
    clear();
  }
  static EventValuesBuilder create() {
    return new EventValuesBuilder();
  }

  @Override
  public EventValuesBuilder clear() {
    super.clear();
    bitField0_ = 0;
    intValues.clear();
    floatValues.clear();
    return this;
  }

  @Override
  public EventValuesBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public EventValues getDefaultInstanceForType() {
    return EventValues.getDefaultInstance();
  }

  public EventValues build() {
    EventValues result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  EventValues buildParsed() throws InvalidProtocolBufferException {
    EventValues result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public EventValues buildPartial() {
    EventValues result = new EventValues(this);
    // Copied before wrapping, so adding to the builder afterwards never changes an already built
    // message, and the message's lists reject writes.
    result.intValues = Collections.unmodifiableList(new ArrayList<Integer>(intValues));
    result.floatValues = Collections.unmodifiableList(new ArrayList<Float>(floatValues));
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public EventValuesBuilder mergeFrom(EventValues other) {
    if (other == EventValues.getDefaultInstance()) return this;
    // Repeated fields concatenate: merging [1, 2] into a builder holding [3] gives [3, 1, 2].
    intValues.addAll(other.intValues);
    floatValues.addAll(other.floatValues);
    return this;
  }

  @Override
  public EventValuesBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Tag 8 is field 1 as a single varint; tag 10 is the same field packed, a length prefix
        // followed by varints.
        case 8: {
          intValues.add(input.readInt32());
          break;
        }
        case 10: {
          // The limit confines reading to the packed run: length 3 with bytes 01 02 03 adds 1, 2
          // and 3, then popLimit restores the outer limit.
          int limit = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0) {
            intValues.add(input.readInt32());
          }
          input.popLimit(limit);
          break;
        }
        // Tag 21 is field 2 as one fixed 32-bit float; tag 18 is field 2 packed, where every 4
        // bytes of the run give one float.
        case 21: {
          floatValues.add(input.readFloat());
          break;
        }
        case 18: {
          int limit = input.pushLimit(input.readRawVarint32());
          while (input.getBytesUntilLimit() > 0) {
            floatValues.add(input.readFloat());
          }
          input.popLimit(limit);
          break;
        }
      }
    }
  }

}
