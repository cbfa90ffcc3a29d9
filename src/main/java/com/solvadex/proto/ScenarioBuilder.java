/*
 * Accumulates a Scenario made of six repeated lists (primary and secondary items, start and end
 * actions, conditions and extra conditions) and five singular fields (start and end times, level,
 * score and a TimedEffect config). Only the singular fields have presence bits. Lists grow by
 * appending, whether through the add methods, mergeFrom(Scenario) or parsing, and are never
 * replaced. Singular scalars are overwritten, and config is merged when it is set on both sides.
 * buildPartial copies each list into a new unmodifiable list, so a built Scenario's lists are not
 * affected by later changes to this builder.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Scenario. Holds the fields and their presence bits until build copies them into a new Scenario.
 */
public final class ScenarioBuilder extends GeneratedMessageLite.Builder<Scenario, ScenarioBuilder> {
  /**
   * Bits: 0x1 startTime_, 0x2 level_, 0x4 endTime_, 0x8 score_, 0x10 config_; the six lists have
   * none.
   */
  private int bitField0_;
  private List<PlayerItem> primaryItems_ = new ArrayList<PlayerItem>();
  private long startTime_;
  private int level_;
  private List<PlayerItem> secondaryItems_ = new ArrayList<PlayerItem>();
  private long endTime_;
  private int score_;
  private List<ItemAction> startActions_ = new ArrayList<ItemAction>();
  private List<ItemAction> endActions_ = new ArrayList<ItemAction>();
  private TimedEffect config_;
  private List<Condition> conditions_ = new ArrayList<Condition>();
  private List<Condition> extraConditions_ = new ArrayList<Condition>();

  private ScenarioBuilder() {
    clear();
  }
  static ScenarioBuilder create() {
    return new ScenarioBuilder();
  }

  @Override
  public ScenarioBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Scenario d = Scenario.getDefaultInstance();
    // Lists are emptied in place rather than replaced; singular fields take the default instance's
    // values and lose their bits.
    primaryItems_.clear();
    startTime_ = d.startTime_;
    level_ = d.level_;
    secondaryItems_.clear();
    endTime_ = d.endTime_;
    score_ = d.score_;
    startActions_.clear();
    endActions_.clear();
    config_ = d.config_;
    conditions_.clear();
    extraConditions_.clear();
    return this;
  }

  @Override
  public ScenarioBuilder clone() {
    // The snapshot is a new object, so mergeFrom does not skip it and appends every list to the
    // fresh builder's empty lists.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Scenario getDefaultInstanceForType() {
    return Scenario.getDefaultInstance();
  }

  public Scenario build() {
    Scenario result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Scenario buildParsed() throws InvalidProtocolBufferException {
    Scenario result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Scenario buildPartial() {
    Scenario result = new Scenario(this);
    result.bitField0_ = bitField0_;
    // Each list is copied before wrapping. For example, a later addPrimaryItems on this builder
    // leaves an already built Scenario with its old item count.
    result.primaryItems_ = Collections.unmodifiableList(new ArrayList<PlayerItem>(primaryItems_));
    result.startTime_ = startTime_;
    result.level_ = level_;
    result.secondaryItems_ = Collections.unmodifiableList(new ArrayList<PlayerItem>(secondaryItems_));
    result.endTime_ = endTime_;
    result.score_ = score_;
    result.startActions_ = Collections.unmodifiableList(new ArrayList<ItemAction>(startActions_));
    result.endActions_ = Collections.unmodifiableList(new ArrayList<ItemAction>(endActions_));
    result.config_ = config_;
    result.conditions_ = Collections.unmodifiableList(new ArrayList<Condition>(conditions_));
    result.extraConditions_ = Collections.unmodifiableList(new ArrayList<Condition>(extraConditions_));
    return result;
  }

  public final boolean isInitialized() {
    // Builds a full snapshot, copying all six lists, on every call.
    return buildPartial().isInitialized();
  }

  @Override
  public ScenarioBuilder mergeFrom(Scenario other) {
    // Identity with the default instance means there is nothing to merge.
    if (other == Scenario.getDefaultInstance()) return this;
    // Lists are concatenated: merging a Scenario with 2 primary items into a builder holding 3
    // leaves 5, in that order.
    primaryItems_.addAll(other.primaryItems_);
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      startTime_ = other.startTime_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      level_ = other.level_;
    }
    secondaryItems_.addAll(other.secondaryItems_);
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      endTime_ = other.endTime_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      score_ = other.score_;
    }
    startActions_.addAll(other.startActions_);
    endActions_.addAll(other.endActions_);
    if ((other.bitField0_ & 0x00000010) != 0) {
      // When both sides have config, a TimedEffect builder merges them field by field; otherwise
      // other's config is taken as is.
      config_ = (bitField0_ & 0x00000010) != 0 ? TimedEffect.newBuilder().mergeFrom(config_).mergeFrom(other.config_).buildPartial() : other.config_;
      bitField0_ |= 0x00000010;
    }
    conditions_.addAll(other.conditions_);
    extraConditions_.addAll(other.extraConditions_);
    return this;
  }

  @Override
  public ScenarioBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Each tag is field << 3 | wire type. 10, 34, 58, 66, 82, 90 and 98 are length-delimited
      // messages for fields 1, 4, 7, 8, 10, 11 and 12. 16, 24, 40 and 48 are varints for fields 2,
      // 3, 5 and 6. 0 ends the input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Unrecognised tags are skipped; a false return, as for an end-group tag, stops this
          // message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 10: {
          // Every occurrence of a repeated field is parsed with its own fresh builder and
          // appended, never merged with an earlier element.
          PlayerItemBuilder sub = PlayerItem.newBuilder();
          input.readMessage(sub, extensionRegistry);
          primaryItems_.add(sub.buildPartial());
          break;
        }
        case 16: {
          bitField0_ |= 0x00000001;
          startTime_ = input.readInt64();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000002;
          level_ = input.readInt32();
          break;
        }
        case 34: {
          PlayerItemBuilder sub = PlayerItem.newBuilder();
          input.readMessage(sub, extensionRegistry);
          secondaryItems_.add(sub.buildPartial());
          break;
        }
        case 40: {
          bitField0_ |= 0x00000004;
          endTime_ = input.readInt64();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000008;
          score_ = input.readInt32();
          break;
        }
        case 58: {
          ItemActionBuilder sub = ItemAction.newBuilder();
          input.readMessage(sub, extensionRegistry);
          startActions_.add(sub.buildPartial());
          break;
        }
        case 66: {
          ItemActionBuilder sub = ItemAction.newBuilder();
          input.readMessage(sub, extensionRegistry);
          endActions_.add(sub.buildPartial());
          break;
        }
        case 82: {
          TimedEffectBuilder sub = TimedEffect.newBuilder();
          // config is the one singular message here, so a repeated field 10 merges into what was
          // already read.
          if ((bitField0_ & 0x00000010) != 0) {
            sub.mergeFrom(config_);
          }
          input.readMessage(sub, extensionRegistry);
          config_ = sub.buildPartial();
          bitField0_ |= 0x00000010;
          break;
        }
        case 90: {
          ConditionBuilder sub = Condition.newBuilder();
          input.readMessage(sub, extensionRegistry);
          conditions_.add(sub.buildPartial());
          break;
        }
        case 98: {
          ConditionBuilder sub = Condition.newBuilder();
          input.readMessage(sub, extensionRegistry);
          extraConditions_.add(sub.buildPartial());
          break;
        }
      }
    }
  }

  public ScenarioBuilder addPrimaryItems(PlayerItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    primaryItems_.add(value);
    return this;
  }
  public ScenarioBuilder addPrimaryItems(PlayerItemBuilder builderForValue) {
    // The element comes from builderForValue.build() and then passes through the same null check
    // as the other overload.
    return addPrimaryItems(builderForValue.build());
  }

  public ScenarioBuilder addSecondaryItems(PlayerItem value) {
    if (value == null) {
      throw new NullPointerException();
    }
    secondaryItems_.add(value);
    return this;
  }
  public ScenarioBuilder addSecondaryItems(PlayerItemBuilder builderForValue) {
    return addSecondaryItems(builderForValue.build());
  }

  public ScenarioBuilder addStartActions(ItemAction value) {
    if (value == null) {
      throw new NullPointerException();
    }
    startActions_.add(value);
    return this;
  }
  public ScenarioBuilder addStartActions(ItemActionBuilder builderForValue) {
    return addStartActions(builderForValue.build());
  }

  public ScenarioBuilder addEndActions(ItemAction value) {
    if (value == null) {
      throw new NullPointerException();
    }
    endActions_.add(value);
    return this;
  }
  public ScenarioBuilder addEndActions(ItemActionBuilder builderForValue) {
    return addEndActions(builderForValue.build());
  }

  public ScenarioBuilder addConditions(Condition value) {
    if (value == null) {
      throw new NullPointerException();
    }
    conditions_.add(value);
    return this;
  }
  public ScenarioBuilder addConditions(ConditionBuilder builderForValue) {
    return addConditions(builderForValue.build());
  }

  public ScenarioBuilder addExtraConditions(Condition value) {
    if (value == null) {
      throw new NullPointerException();
    }
    extraConditions_.add(value);
    return this;
  }
  public ScenarioBuilder addExtraConditions(ConditionBuilder builderForValue) {
    return addExtraConditions(builderForValue.build());
  }

  public ScenarioBuilder setConfig(TimedEffect value) {
    // Null is rejected before the bit is set, so a failed call changes nothing.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    // Replaces any earlier config outright, unlike mergeFrom, which merges it.
    config_ = value;
    return this;
  }
  public ScenarioBuilder setConfig(TimedEffectBuilder builderForValue) {
    return setConfig(builderForValue.build());
  }

  /**
   * Each setter overwrites its value and sets its bit; in this builder, only clear resets the
   * bits.
   */
  public ScenarioBuilder setLevel(int value) {
    bitField0_ |= 0x00000002;
    level_ = value;
    return this;
  }

  public ScenarioBuilder setStartTime(long value) {
    bitField0_ |= 0x00000001;
    startTime_ = value;
    return this;
  }

  public ScenarioBuilder setScore(int value) {
    bitField0_ |= 0x00000008;
    score_ = value;
    return this;
  }

  public ScenarioBuilder setEndTime(long value) {
    bitField0_ |= 0x00000004;
    endTime_ = value;
    return this;
  }

}
