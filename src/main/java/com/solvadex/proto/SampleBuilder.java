/*
 * Accumulates the seven optional fields of a Sample2, each with its own presence bit. Values come
 * from setters, from merging another Sample2 or from wire data, and buildPartial copies them into
 * a new Sample2. Every setter, merge step and parse step both stores the value and sets its bit,
 * so a field counts as present once any of these paths has written it since the last clear. label
 * is kept as a plain Object so that it can hold either the String a setter gives or the bytes read
 * from the wire.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Sample2. Holds the fields and their presence bits until build copies them into a new Sample2.
 */
public final class SampleBuilder extends GeneratedMessageLite.Builder<Sample2, SampleBuilder> {
  /**
   * Bits: 0x1 usage, 0x2 ratio, 0x4 rank, 0x8 weight, 0x10 label, 0x20 score, 0x40 priority.
   */
  private int bitField0_;
  private EffectKind usage;
  private float ratio;
  private int rank;
  private int weight;
  /**
   * Holds a String after setLabel or a ByteString after parsing; buildPartial and mergeFrom pass
   * whichever it is along unchanged.
   */
  private Object label;
  private int score;
  private int priority;

  private SampleBuilder() {
    clear();
  }
  static SampleBuilder create() {
    return new SampleBuilder();
  }

  @Override
  public SampleBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Sample2 d = Sample2.getDefaultInstance();
    usage = d.usage;
    ratio = d.ratio;
    rank = d.rank;
    weight = d.weight;
    label = d.label;
    score = d.score;
    priority = d.priority;
    return this;
  }

  @Override
  public SampleBuilder clone() {
    // The new snapshot is never the default instance, so every set field is merged into the fresh
    // builder.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Sample2 getDefaultInstanceForType() {
    return Sample2.getDefaultInstance();
  }

  public Sample2 build() {
    Sample2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Sample2 buildParsed() throws InvalidProtocolBufferException {
    Sample2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Sample2 buildPartial() {
    Sample2 result = new Sample2(this);
    result.bitField0 = bitField0_;
    result.usage = usage;
    result.ratio = ratio;
    result.rank = rank;
    result.weight = weight;
    result.label = label;
    result.score = score;
    result.priority = priority;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public SampleBuilder mergeFrom(Sample2 other) {
    // The default instance is skipped by identity, so merging it leaves the builder as it is.
    if (other == Sample2.getDefaultInstance()) return this;
    if ((other.bitField0 & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      usage = other.usage;
    }
    if ((other.bitField0 & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      ratio = other.ratio;
    }
    if ((other.bitField0 & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      rank = other.rank;
    }
    if ((other.bitField0 & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      weight = other.weight;
    }
    if ((other.bitField0 & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      label = other.label;
    }
    if ((other.bitField0 & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      score = other.score;
    }
    if ((other.bitField0 & 0x00000040) != 0) {
      bitField0_ |= 0x00000040;
      priority = other.priority;
    }
    return this;
  }

  @Override
  public SampleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Each tag is field << 3 | wire type. 21 is field 2 as a fixed 32-bit float, 42 is field 5
      // as length-delimited bytes, the rest are varints, and 0 ends the input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // A false return, as for an end-group tag, stops parsing this message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          EffectKind value = EffectKind.valueOf(input.readEnum());
          // An EffectKind number not known here is dropped, leaving usage and its bit unchanged.
          if (value != null) {
            bitField0_ |= 0x00000001;
            usage = value;
          }
          break;
        }
        case 21: {
          bitField0_ |= 0x00000002;
          ratio = input.readFloat();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          rank = input.readInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          weight = input.readInt32();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          label = input.readBytes();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          score = input.readInt32();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          priority = input.readInt32();
          break;
        }
      }
    }
  }

  public SampleBuilder setUsage(EffectKind value) {
    // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    usage = value;
    return this;
  }

  /**
   * The numeric setters take any value, including 0 and negatives, and always mark the field
   * present.
   */
  public SampleBuilder setRatio(float value) {
    bitField0_ |= 0x00000002;
    ratio = value;
    return this;
  }

  public SampleBuilder setRank(int value) {
    bitField0_ |= 0x00000004;
    rank = value;
    return this;
  }

  public SampleBuilder setWeight(int value) {
    bitField0_ |= 0x00000008;
    weight = value;
    return this;
  }

  public SampleBuilder setLabel(String value) {
    // Same guard as setUsage: null throws before any state changes.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    label = value;
    return this;
  }

  public SampleBuilder setScore(int value) {
    bitField0_ |= 0x00000020;
    score = value;
    return this;
  }

  public SampleBuilder setPriority(int value) {
    bitField0_ |= 0x00000040;
    priority = value;
    return this;
  }

}
