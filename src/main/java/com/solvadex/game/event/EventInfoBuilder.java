/*
 * Protocol Buffers lite builder for EventInfo with seven optional fields, each tracked by one
 * presence bit in bitField0_. clear loads the default instance's values, both mergeFrom methods
 * set a field and its bit together, and buildPartial copies every field and the bit mask into a
 * new EventInfo. A field whose bit is clear still carries a value into the message, namely the
 * default set by clear.
 */
package com.solvadex.game.event;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of EventInfo. Holds the fields and their presence bits until build copies them into a new EventInfo.
 */
public final class EventInfoBuilder extends GeneratedMessageLite.Builder<EventInfo, EventInfoBuilder> {
  /**
   * Presence bits: 0x01 name, 0x02 count, 0x04 level, 0x08 rank, 0x10 active, 0x20 visible, 0x40
   * scale.
   */
  private int bitField0_;
  /**
   * Typed Object because parsing stores the ByteString from readBytes here; buildPartial passes it
   * to the message unchanged.
   */
  private Object name;
  private int count;
  private int level;
  private int rank;
  private boolean active;
  private boolean visible;
  private float scale;

  private EventInfoBuilder() {
    clear();
  }
  static EventInfoBuilder create() {
    return new EventInfoBuilder();
  }

  @Override
  public EventInfoBuilder clear() {
    super.clear();
    bitField0_ = 0;
    // Resetting from the default instance rather than Java zero values makes a cleared builder
    // match getDefaultInstance field by field.
    EventInfo d = EventInfo.getDefaultInstance();
    name = d.name;
    count = d.count;
    level = d.level;
    rank = d.rank;
    active = d.active;
    visible = d.visible;
    scale = d.scale;
    return this;
  }

  @Override
  public EventInfoBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public EventInfo getDefaultInstanceForType() {
    return EventInfo.getDefaultInstance();
  }

  public EventInfo build() {
    EventInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  EventInfo buildParsed() throws InvalidProtocolBufferException {
    EventInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public EventInfo buildPartial() {
    EventInfo result = new EventInfo(this);
    result.bitField0_ = bitField0_;
    result.name = name;
    result.count = count;
    result.level = level;
    result.rank = rank;
    result.active = active;
    result.visible = visible;
    result.scale = scale;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public EventInfoBuilder mergeFrom(EventInfo other) {
    if (other == EventInfo.getDefaultInstance()) return this;
    // Only fields whose bit is set in other are copied, and the same bit is set here, so an unset
    // field in other never overwrites a value already in the builder.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      name = other.name;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      count = other.count;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      level = other.level;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      rank = other.rank;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      active = other.active;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      visible = other.visible;
    }
    if ((other.bitField0_ & 0x00000040) != 0) {
      bitField0_ |= 0x00000040;
      scale = other.scale;
    }
    return this;
  }

  @Override
  public EventInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // The default label sits above the numbered cases, but Java still tries every case first,
        // so it only sees tags not listed below.
        default:
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Tags are field number times 8 plus wire type: 10 is field 1 length-delimited, and 24,
        // 32, 40, 48 and 56 are fields 3 to 7 as varints.
        case 10: {
          bitField0_ |= 0x00000001;
          name = input.readBytes();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000002;
          count = input.readInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000004;
          level = input.readInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000008;
          rank = input.readInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000010;
          active = input.readBool();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000020;
          visible = input.readBool();
          break;
        }
        // 69 is field 8 with wire type 5, a fixed 32-bit value read by readFloat; field 2 has no
        // case and goes to parseUnknownField.
        case 69: {
          bitField0_ |= 0x00000040;
          scale = input.readFloat();
          break;
        }
      }
    }
  }

}
