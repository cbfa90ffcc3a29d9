/*
 * Collects the two int fields of a TimedEffect, amount and duration, with presence bits 0x1 and
 * 0x2. Setters, mergeFrom(TimedEffect) and the wire parser all overwrite a field and set its bit.
 * build checks the finished message, buildParsed reports the same failure as a parse error, and
 * buildPartial copies without checking.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of TimedEffect. Holds the fields and their presence bits until build copies them into a new TimedEffect.
 */
public final class TimedEffectBuilder extends GeneratedMessageLite.Builder<TimedEffect, TimedEffectBuilder> {
  private int bitField0_;
  /**
   * Both values start from the default instance through clear, so an unset field reads as the
   * message default.
   */
  private int amount_;
  private int duration_;

  private TimedEffectBuilder() {
    clear();
  }
  static TimedEffectBuilder create() {
    return new TimedEffectBuilder();
  }

  @Override
  public TimedEffectBuilder clear() {
    super.clear();
    bitField0_ = 0;
    TimedEffect d = TimedEffect.getDefaultInstance();
    amount_ = d.amount_;
    duration_ = d.duration_;
    return this;
  }

  @Override
  public TimedEffectBuilder clone() {
    // Copies through a partial build and a merge, so presence bits survive even when required
    // fields are missing.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public TimedEffect getDefaultInstanceForType() {
    return TimedEffect.getDefaultInstance();
  }

  public TimedEffect build() {
    TimedEffect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  TimedEffect buildParsed() throws InvalidProtocolBufferException {
    TimedEffect result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  /**
   * Copies the presence word as well as the values, so the message can tell a value that was set
   * to zero from one never set.
   */
  public TimedEffect buildPartial() {
    TimedEffect result = new TimedEffect(this);
    result.bitField0_ = bitField0_;
    result.amount_ = amount_;
    result.duration_ = duration_;
    return result;
  }

  public final boolean isInitialized() {
    // Builds a partial message on every call just to ask it.
    return buildPartial().isInitialized();
  }

  @Override
  public TimedEffectBuilder mergeFrom(TimedEffect other) {
    // Merging the shared default instance is skipped by an identity check.
    if (other == TimedEffect.getDefaultInstance()) return this;
    // Only fields present in other are taken; an absent field in other leaves this builder's value
    // and bit unchanged.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      amount_ = other.amount_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      duration_ = other.duration_;
    }
    return this;
  }

  @Override
  public TimedEffectBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Tag 8 is field 1 and tag 16 is field 2, both varints; tag 0 means end of input.
      int tag = input.readTag();
      switch (tag) {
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
          amount_ = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          duration_ = input.readInt32();
          break;
        }
      }
    }
  }

  public TimedEffectBuilder setAmount(int value) {
    bitField0_ |= 0x00000001;
    amount_ = value;
    return this;
  }

  public TimedEffectBuilder setDuration(int value) {
    bitField0_ |= 0x00000002;
    duration_ = value;
    return this;
  }

}
