/*
 * Collects the fields of a Stats message from setters, from another Stats or from protobuf wire
 * bytes, and copies them into a new Stats when built. Every field is singular and has its own
 * presence bit. The nested detail and extra are OffsetVector messages that merge into a value
 * already present, while scalars overwrite. total, size, flags and endTime have no setter here and
 * change only through the two mergeFrom methods.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Stats. Holds the fields and their presence bits until build copies them into a new Stats.
 */
public final class StatsBuilder extends GeneratedMessageLite.Builder<Stats, StatsBuilder> {
  /**
   * Presence bits: 0x1 count, 0x2 total, 0x4 detail, 0x8 level, 0x10 size, 0x20 extra, 0x40 code,
   * 0x80 kind, 0x100 flags, 0x200 startTime, 0x400 endTime. buildPartial stores this word in
   * Stats.bitField0.
   */
  private int bitField0_;
  private int count;
  private long total;
  private OffsetVector detail;
  private int level;
  private long size;
  private OffsetVector extra;
  private int code;
  private int kind;
  private int flags;
  private long startTime;
  private long endTime;

  private StatsBuilder() {
    // clear loads the default instance's values, so a new builder reports the same values as an
    // empty Stats.
    clear();
  }
  static StatsBuilder create() {
    return new StatsBuilder();
  }

  @Override
  public StatsBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Stats d = Stats.getDefaultInstance();
    count = d.count;
    total = d.total;
    detail = d.detail;
    level = d.level;
    size = d.size;
    extra = d.extra;
    code = d.code;
    kind = d.kind;
    flags = d.flags;
    startTime = d.startTime;
    endTime = d.endTime;
    return this;
  }

  @Override
  public StatsBuilder clone() {
    // Clones through a partial build and a merge into a fresh builder, so presence bits carry over
    // even when required fields are missing.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Stats getDefaultInstanceForType() {
    return Stats.getDefaultInstance();
  }

  public Stats build() {
    Stats result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Stats buildParsed() throws InvalidProtocolBufferException {
    Stats result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Stats buildPartial() {
    Stats result = new Stats(this);
    // The message's field is named bitField0, without the underscore this builder uses.
    result.bitField0 = bitField0_;
    result.count = count;
    result.total = total;
    // Nested messages are shared by reference, not copied; building twice yields two Stats
    // pointing at the same OffsetVector.
    result.detail = detail;
    result.level = level;
    result.size = size;
    result.extra = extra;
    result.code = code;
    result.kind = kind;
    result.flags = flags;
    result.startTime = startTime;
    result.endTime = endTime;
    return result;
  }

  public final boolean isInitialized() {
    // Builds a full partial message on every call.
    return buildPartial().isInitialized();
  }

  @Override
  public StatsBuilder mergeFrom(Stats other) {
    // Merging the shared default instance is skipped by an identity check.
    if (other == Stats.getDefaultInstance()) return this;
    if ((other.bitField0 & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      count = other.count;
    }
    if ((other.bitField0 & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      total = other.total;
    }
    if ((other.bitField0 & 0x00000004) != 0) {
      // When both sides have detail, the two are merged through a fresh OffsetVector builder;
      // otherwise other's instance is taken. The bit is set after the test because the test reads
      // this builder's own earlier state.
      detail = (bitField0_ & 0x00000004) != 0 ? OffsetVector.newBuilder().mergeFrom(detail).mergeFrom(other.detail).buildPartial() : other.detail;
      bitField0_ |= 0x00000004;
    }
    if ((other.bitField0 & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      level = other.level;
    }
    if ((other.bitField0 & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      size = other.size;
    }
    if ((other.bitField0 & 0x00000020) != 0) {
      extra = (bitField0_ & 0x00000020) != 0 ? OffsetVector.newBuilder().mergeFrom(extra).mergeFrom(other.extra).buildPartial() : other.extra;
      bitField0_ |= 0x00000020;
    }
    if ((other.bitField0 & 0x00000040) != 0) {
      bitField0_ |= 0x00000040;
      code = other.code;
    }
    if ((other.bitField0 & 0x00000080) != 0) {
      bitField0_ |= 0x00000080;
      kind = other.kind;
    }
    if ((other.bitField0 & 0x00000100) != 0) {
      bitField0_ |= 0x00000100;
      flags = other.flags;
    }
    if ((other.bitField0 & 0x00000200) != 0) {
      bitField0_ |= 0x00000200;
      startTime = other.startTime;
    }
    if ((other.bitField0 & 0x00000400) != 0) {
      bitField0_ |= 0x00000400;
      endTime = other.endTime;
    }
    return this;
  }

  @Override
  public StatsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Tags 8 to 88 are fields 1 to 11. 26 and 50 are length-delimited nested messages; the
      // others are varints, read as int32 or int64 to match each field.
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 marks the end of the input.
        case 0:
          return this;
        default:
          // Unknown fields are skipped; a false result, as for an end-group tag, ends this
          // message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          bitField0_ |= 0x00000001;
          count = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          total = input.readInt64();
          break;
        }
        case 26: {
          OffsetVectorBuilder sub = OffsetVector.newBuilder();
          // A later occurrence of detail merges into the one already read instead of replacing it;
          // extra below does the same.
          if ((bitField0_ & 0x00000004) != 0) {
            sub.mergeFrom(detail);
          }
          input.readMessage(sub, extensionRegistry);
          detail = sub.buildPartial();
          bitField0_ |= 0x00000004;
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          level = input.readInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          size = input.readInt64();
          break;
        }
        case 50: {
          OffsetVectorBuilder sub = OffsetVector.newBuilder();
          if ((bitField0_ & 0x00000020) != 0) {
            sub.mergeFrom(extra);
          }
          input.readMessage(sub, extensionRegistry);
          extra = sub.buildPartial();
          bitField0_ |= 0x00000020;
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          code = input.readInt32();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          kind = input.readInt32();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          flags = input.readInt32();
          break;
        }
        case 80: {
          bitField0_ |= 0x00000200;
          startTime = input.readInt64();
          break;
        }
        case 88: {
          bitField0_ |= 0x00000400;
          endTime = input.readInt64();
          break;
        }
      }
    }
  }

  /**
   * Primitive setters only set the bit and the value; there is nothing to reject.
   */
  public StatsBuilder setCount(int value) {
    bitField0_ |= 0x00000001;
    count = value;
    return this;
  }

  /**
   * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
   */
  public StatsBuilder setDetail(OffsetVector value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    detail = value;
    return this;
  }
  public StatsBuilder setDetail(OffsetVectorBuilder builderForValue) {
    // Builds the nested builder fully, so this throws if the OffsetVector lacks a required field.
    return setDetail(builderForValue.build());
  }

  public StatsBuilder setLevel(int value) {
    bitField0_ |= 0x00000008;
    level = value;
    return this;
  }

  public StatsBuilder setStartTime(long value) {
    bitField0_ |= 0x00000200;
    startTime = value;
    return this;
  }

  public StatsBuilder setCode(int value) {
    bitField0_ |= 0x00000040;
    code = value;
    return this;
  }

  public StatsBuilder setKind(int value) {
    bitField0_ |= 0x00000080;
    kind = value;
    return this;
  }

}
