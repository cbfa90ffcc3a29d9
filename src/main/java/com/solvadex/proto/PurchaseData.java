/*
 * Collects the nine fields of a Policy, each with one presence bit, and copies them into a new
 * Policy in buildPartial. Values arrive through setters, through mergeFrom of another Policy or
 * through mergeFrom of protobuf wire data. The constructor first runs clear, so every field starts
 * at the Policy default instance's value with no bits set. Three fields are nested messages
 * (meta_, label_ and extra_) that merge field by field when seen twice, while scalars, enums and
 * name_ are overwritten. build and buildParsed both call buildPartial and differ only in the
 * exception thrown when Policy reports itself incomplete.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Policy. Holds the fields and their presence bits until build copies them into a new Policy.
 */
public final class PurchaseData extends GeneratedMessageLite.Builder<Policy, PurchaseData> {
  /**
   * Bits 0x1 to 0x100 mark, in declaration order, kind_, mode_, timeout_, weight_, meta_, label_,
   * order_, extra_ and name_ as present.
   */
  private int bitField0_;
  private ProviderType kind_;
  private CurrencyType mode_;
  private long timeout_;
  private float weight_;
  private Metadata meta_;
  private Label label_;
  private PurchaseStatus order_;
  private ConfigOptions extra_;
  /**
   * Holds either the ByteString read from the wire in mergeFrom or the String passed to setName,
   * so code reading Policy.name_ may see either type.
   */
  private Object name_;

  private PurchaseData() {
    clear();
  }
  static PurchaseData create() {
    return new PurchaseData();
  }

  @Override
  public PurchaseData clear() {
    super.clear();
    bitField0_ = 0;
    Policy d = Policy.getDefaultInstance();
    kind_ = d.kind_;
    mode_ = d.mode_;
    timeout_ = d.timeout_;
    weight_ = d.weight_;
    meta_ = d.meta_;
    label_ = d.label_;
    order_ = d.order_;
    extra_ = d.extra_;
    name_ = d.name_;
    return this;
  }

  @Override
  public PurchaseData clone() {
    // Copies only present fields into a fresh builder, and nested messages are shared by
    // reference.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Policy getDefaultInstanceForType() {
    return Policy.getDefaultInstance();
  }

  public Policy build() {
    Policy result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Policy buildParsed() throws InvalidProtocolBufferException {
    Policy result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Policy buildPartial() {
    Policy result = new Policy(this);
    result.bitField0_ = bitField0_;
    result.kind_ = kind_;
    result.mode_ = mode_;
    result.timeout_ = timeout_;
    result.weight_ = weight_;
    result.meta_ = meta_;
    result.label_ = label_;
    result.order_ = order_;
    result.extra_ = extra_;
    result.name_ = name_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public PurchaseData mergeFrom(Policy other) {
    if (other == Policy.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      kind_ = other.kind_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      mode_ = other.mode_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      timeout_ = other.timeout_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      weight_ = other.weight_;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      // The ternary tests this builder's own bit before the next line sets it. An existing meta is
      // combined with other's through a new Metadata builder, while an absent one simply takes
      // other's reference.
      meta_ = (bitField0_ & 0x00000010) != 0 ? Metadata.newBuilder().mergeFrom(meta_).mergeFrom(other.meta_).buildPartial() : other.meta_;
      bitField0_ |= 0x00000010;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      label_ = (bitField0_ & 0x00000020) != 0 ? Label.newBuilder().mergeFrom(label_).mergeFrom(other.label_).buildPartial() : other.label_;
      bitField0_ |= 0x00000020;
    }
    if ((other.bitField0_ & 0x00000040) != 0) {
      bitField0_ |= 0x00000040;
      order_ = other.order_;
    }
    if ((other.bitField0_ & 0x00000080) != 0) {
      extra_ = (bitField0_ & 0x00000080) != 0 ? ConfigOptions.newBuilder().mergeFrom(extra_).mergeFrom(other.extra_).buildPartial() : other.extra_;
      bitField0_ |= 0x00000080;
    }
    if ((other.bitField0_ & 0x00000100) != 0) {
      bitField0_ |= 0x00000100;
      name_ = other.name_;
    }
    return this;
  }

  @Override
  public PurchaseData mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type. Tags 8, 16 and 56
      // are varint enums for fields 1, 2 and 7, and 24 is a varint int64. Tag 37 = (4 << 3) | 5 is
      // a fixed 32-bit float, and 42, 50, 66 and 74 are fields 5, 6, 8 and 9 with type 2,
      // length-delimited.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          // valueOf returns null for a number the enum does not know; that value is dropped and
          // the presence bit stays as it was.
          ProviderType value = ProviderType.valueOf(input.readEnum());
          if (value != null) {
            bitField0_ |= 0x00000001;
            kind_ = value;
          }
          break;
        }
        case 16: {
          CurrencyType value = CurrencyType.valueOf(input.readEnum());
          if (value != null) {
            bitField0_ |= 0x00000002;
            mode_ = value;
          }
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          timeout_ = input.readInt64();
          break;
        }
        case 37: {
          bitField0_ |= 0x00000008;
          weight_ = input.readFloat();
          break;
        }
        case 42: {
          MetadataBuilder sub = Metadata.newBuilder();
          // If meta is already present, the incoming bytes merge on top of it, so a submessage
          // split across several occurrences in the input is combined rather than replaced.
          if ((bitField0_ & 0x00000010) != 0) {
            sub.mergeFrom(meta_);
          }
          // readMessage reads the length prefix and fills sub; buildPartial keeps the result
          // without running Metadata's initialization check.
          input.readMessage(sub, extensionRegistry);
          meta_ = sub.buildPartial();
          bitField0_ |= 0x00000010;
          break;
        }
        case 50: {
          LabelBuilder sub = Label.newBuilder();
          if ((bitField0_ & 0x00000020) != 0) {
            sub.mergeFrom(label_);
          }
          input.readMessage(sub, extensionRegistry);
          label_ = sub.buildPartial();
          bitField0_ |= 0x00000020;
          break;
        }
        case 56: {
          PurchaseStatus value = PurchaseStatus.valueOf(input.readEnum());
          if (value != null) {
            bitField0_ |= 0x00000040;
            order_ = value;
          }
          break;
        }
        case 66: {
          ConfigOptionsBuilder sub = ConfigOptions.newBuilder();
          if ((bitField0_ & 0x00000080) != 0) {
            sub.mergeFrom(extra_);
          }
          input.readMessage(sub, extensionRegistry);
          extra_ = sub.buildPartial();
          bitField0_ |= 0x00000080;
          break;
        }
        case 74: {
          bitField0_ |= 0x00000100;
          // The raw bytes are kept without decoding them to text.
          name_ = input.readBytes();
          break;
        }
      }
    }
  }

  public PurchaseData setKind(ProviderType value) {
    // Null is refused before the bit is set, so this path never makes kind_ null.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    kind_ = value;
    return this;
  }

  public PurchaseData setMode(CurrencyType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    mode_ = value;
    return this;
  }

  /**
   * While bit 0x2 is clear, this returns the Policy default's mode.
   */
  public CurrencyType getMode() {
    return mode_;
  }

  public PurchaseData setTimeout(long value) {
    bitField0_ |= 0x00000004;
    timeout_ = value;
    return this;
  }

  public PurchaseData setWeight(float value) {
    bitField0_ |= 0x00000008;
    weight_ = value;
    return this;
  }

  public float getWeight() {
    return weight_;
  }

  public boolean hasMeta() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public Metadata getMeta() {
    return meta_;
  }

  public boolean hasLabel() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public Label getLabel() {
    return label_;
  }

  public PurchaseData setLabel(Label value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    label_ = value;
    return this;
  }
  public PurchaseData setLabel(LabelBuilder builderForValue) {
    // Goes through setLabel(Label), so the null check and presence bit apply. Unlike parsing or
    // merging, a set replaces an existing label instead of combining with it.
    return setLabel(builderForValue.build());
  }

  public PurchaseData setOrder(PurchaseStatus value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    order_ = value;
    return this;
  }

  public PurchaseStatus getOrder() {
    return order_;
  }

  public PurchaseData setExtra(ConfigOptions value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    extra_ = value;
    return this;
  }
  public PurchaseData setExtra(ConfigOptionsBuilder builderForValue) {
    return setExtra(builderForValue.build());
  }

  public PurchaseData setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    // Stored as a String, whereas parsing stores a ByteString in the same field.
    name_ = value;
    return this;
  }

}
