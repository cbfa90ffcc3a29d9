/*
 * Mutable counterpart of Condition: it gathers counters from setters, from another Condition or
 * from a byte stream, and tracks presence in its own bitField0_. buildPartial snapshots the values
 * into a new message. Counters are copied by value, so changing the builder after a build leaves
 * earlier results as they were.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Two int32 counters. In the level statistics (Scenario conditions) second is the time-bonus count and third the
 * level.
 */
public final class ConditionBuilder extends GeneratedMessageLite.Builder<Condition, ConditionBuilder> {
  private int bitField0_;
  private int second_;
  private int third_;

  private ConditionBuilder() {
    // Starts every builder from the default instance's zeros with no presence bits.
    clear();
  }
  static ConditionBuilder create() {
    return new ConditionBuilder();
  }

  @Override
  public ConditionBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Condition d = Condition.getDefaultInstance();
    second_ = d.second_;
    third_ = d.third_;
    return this;
  }

  @Override
  public ConditionBuilder clone() {
    // Goes through a snapshot, so only counters marked present are carried into the copy.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Condition getDefaultInstanceForType() {
    return Condition.getDefaultInstance();
  }

  public Condition build() {
    Condition result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Condition buildParsed() throws InvalidProtocolBufferException {
    Condition result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Condition buildPartial() {
    Condition result = new Condition(this);
    result.bitField0_ = bitField0_;
    result.second_ = second_;
    result.third_ = third_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ConditionBuilder mergeFrom(Condition other) {
    // Identity check: the default instance has no bits set, so merging it would change nothing.
    if (other == Condition.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      second_ = other.second_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      third_ = other.third_;
    }
    return this;
  }

  @Override
  public ConditionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag packs field number and wire type as number*8+type: 16 is field 2 as a varint, 24 is
      // field 3 as a varint, and 0 marks the end of input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // An unrecognized field is skipped; a false result ends the loop with what was read so
          // far. The place of default among the cases does not affect which case matches.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 16: {
          bitField0_ |= 0x00000001;
          // A repeated tag overwrites, so the last value for a field wins.
          second_ = input.readInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000002;
          third_ = input.readInt32();
          break;
        }
      }
    }
  }

  public ConditionBuilder setSecond(int value) {
    bitField0_ |= 0x00000001;
    second_ = value;
    return this;
  }

  public ConditionBuilder setThird(int value) {
    bitField0_ |= 0x00000002;
    third_ = value;
    return this;
  }

}
