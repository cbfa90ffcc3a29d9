/*
 * Bundles a scenario into one protobuf-lite message. It holds PlayerItem lists under fields 1 and
 * 4, ItemAction lists under 7 and 8, Condition lists under 11 and 12, start and end times, a level
 * and a score, and a nested TimedEffect under field 10. The five singular fields record presence
 * in bitField0_, while the repeated fields are written only when non-empty. isInitialized recurses
 * into every nested message, and writeTo emits fields in ascending field number after
 * getSerializedSize has filled the size caches. Instances come from ScenarioBuilder, either
 * directly or through the parse methods.
 */
package com.solvadex.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class Scenario extends GeneratedMessageLite implements ScenarioOrBuilder {
  /**
   * Reached only from the static block, to create the default instance without a builder.
   */
  private Scenario(boolean noInit) {}
  private static final Scenario DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Scenario(true);
    // Sets every list to an empty list and config to TimedEffect's default, so the default
    // instance can be counted, sized and written without null checks.
    DEFAULT_INSTANCE.initFields();
  }
  
  public static Scenario getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public Scenario getDefault() {
    return DEFAULT_INSTANCE;
  }
  
  @java.lang.Override
  public com.google.protobuf.MessageLite getDefaultInstanceForType() {
    return getDefault();
  }
  
  Scenario(
      ScenarioBuilder builder) {
    super(builder);
  }
    
  /**
   * Presence mask for the singular fields only: 0x1 for start_time, 0x2 for level, 0x4 for
   * end_time, 0x8 for score and 0x10 for config. Lists carry no bit.
   */
  int bitField0_;
  // primary_items = 1, repeated
  public static final int PRIMARY_ITEMS_FIELD_NUMBER = 1;
  /**
   * The getters below return this same list object, and writeTo and getSerializedSize read the
   * field directly.
   */
  java.util.List<com.solvadex.proto.PlayerItem> primaryItems_;
  @java.lang.Override
  public java.util.List<com.solvadex.proto.PlayerItem> getPrimaryItemsList() {
    return primaryItems_;
  }
  public java.util.List<? extends com.solvadex.proto.PlayerItemOrBuilder> 
      getPrimaryItemsOrBuilderList() {
    return primaryItems_;
  }
  @java.lang.Override
  public int getPrimaryItemsCount() {
    return primaryItems_.size();
  }
  /**
   * The index must lie between 0 and getPrimaryItemsCount() minus one, or List.get throws
   * IndexOutOfBoundsException.
   */
  @java.lang.Override
  public com.solvadex.proto.PlayerItem getPrimaryItem(int index) {
    return primaryItems_.get(index);
  }
  public com.solvadex.proto.PlayerItemOrBuilder getPrimaryItemsOrBuilder(
      int index) {
    return primaryItems_.get(index);
  }
  
  // start_time = 2
  public static final int START_TIME_FIELD_NUMBER = 2;
  /**
   * A 64-bit value. hasStartTime separates an unset time from an explicit 0, since both read back
   * as 0L.
   */
  long startTime_;
  @java.lang.Override
  public boolean hasStartTime() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @java.lang.Override
  public long getStartTime() {
    return startTime_;
  }
  
  // level = 3
  public static final int LEVEL_FIELD_NUMBER = 3;
  /**
   * An unset level reads as 0; only bit 0x2 shows that it was set.
   */
  int level_;
  @java.lang.Override
  public boolean hasLevel() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @java.lang.Override
  public int getLevel() {
    return level_;
  }
  
  // secondary_items = 4, repeated
  public static final int SECONDARY_ITEMS_FIELD_NUMBER = 4;
  /**
   * Serialized under field 4, after start_time and level rather than next to primary_items,
   * because the output follows field numbers.
   */
  java.util.List<com.solvadex.proto.PlayerItem> secondaryItems_;
 
  @java.lang.Override
  public java.util.List<com.solvadex.proto.PlayerItem> getSecondaryItemsList() {
    return secondaryItems_;
  }
  public java.util.List<? extends com.solvadex.proto.PlayerItemOrBuilder> 
      getSecondaryItemsOrBuilderList() {
    return secondaryItems_;
  }
  @java.lang.Override
  public int getSecondaryItemsCount() {
    return secondaryItems_.size();
  }
  @java.lang.Override
  public com.solvadex.proto.PlayerItem getSecondaryItem(int index) {
    return secondaryItems_.get(index);
  }
  public com.solvadex.proto.PlayerItemOrBuilder getSecondaryItemsOrBuilder(
      int index) {
    return secondaryItems_.get(index);
  }
  
  // end_time = 5
  public static final int END_TIME_FIELD_NUMBER = 5;
  /**
   * An unset end time reads as 0L; bit 0x4 records presence.
   */
  long endTime_;
  @java.lang.Override
  public boolean hasEndTime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @java.lang.Override
  public long getEndTime() {
    return endTime_;
  }
  
  // score = 6
  public static final int SCORE_FIELD_NUMBER = 6;
  int score_;
  @java.lang.Override
  public boolean hasScore() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  @java.lang.Override
  public int getScore() {
    return score_;
  }
  
  // start_actions = 7, repeated ItemAction
  public static final int START_ACTIONS_FIELD_NUMBER = 7;
  /**
   * Every entry must pass ItemAction.isInitialized, meaning it carries both type and count, for
   * this scenario to be initialized.
   */
  java.util.List<com.solvadex.proto.ItemAction> startActions_;
  @java.lang.Override
  public java.util.List<com.solvadex.proto.ItemAction> getStartActionsList() {
    return startActions_;
  }
  public java.util.List<? extends com.solvadex.proto.ItemActionOrBuilder> 
      getStartActionsOrBuilderList() {
    return startActions_;
  }
  @java.lang.Override
  public int getStartActionsCount() {
    return startActions_.size();
  }
  @java.lang.Override
  public com.solvadex.proto.ItemAction getStartActions(int index) {
    return startActions_.get(index);
  }
  public com.solvadex.proto.ItemActionOrBuilder getStartActionsOrBuilder(
      int index) {
    return startActions_.get(index);
  }
  
  // end_actions = 8, repeated ItemAction
  public static final int END_ACTIONS_FIELD_NUMBER = 8;
  /**
   * The same rule applies as for startActions_: every entry needs its required type and count.
   */
  java.util.List<com.solvadex.proto.ItemAction> endActions_;
  @java.lang.Override
  public java.util.List<com.solvadex.proto.ItemAction> getEndActionsList() {
    return endActions_;
  }
  public java.util.List<? extends com.solvadex.proto.ItemActionOrBuilder> 
      getEndActionsOrBuilderList() {
    return endActions_;
  }
  @java.lang.Override
  public int getEndActionsCount() {
    return endActions_.size();
  }
  @java.lang.Override
  public com.solvadex.proto.ItemAction getEndActions(int index) {
    return endActions_.get(index);
  }
  public com.solvadex.proto.ItemActionOrBuilder getEndActionsOrBuilder(
      int index) {
    return endActions_.get(index);
  }
  
  // config = 10
  public static final int CONFIG_FIELD_NUMBER = 10;
  /**
   * Defaults to TimedEffect's default instance rather than null, so getConfig returns an object
   * even when hasConfig is false.
   */
  com.solvadex.proto.TimedEffect config_;
  @java.lang.Override
  public boolean hasConfig() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  @java.lang.Override
  public com.solvadex.proto.TimedEffect getConfig() {
    return config_;
  }
  
  // conditions = 11, repeated
  public static final int CONDITIONS_FIELD_NUMBER = 11;
  /**
   * Written under field 11. extraConditions_ holds the same element type under field 12, so on the
   * wire the two lists are told apart only by field number.
   */
  java.util.List<com.solvadex.proto.Condition> conditions_;
  @java.lang.Override
  public java.util.List<com.solvadex.proto.Condition> getConditionsList() {
    return conditions_;
  }
  public java.util.List<? extends com.solvadex.proto.ConditionOrBuilder> 
      getConditionsOrBuilderList() {
    return conditions_;
  }
  @java.lang.Override
  public int getConditionsCount() {
    return conditions_.size();
  }
  @java.lang.Override
  public com.solvadex.proto.Condition getConditions(int index) {
    return conditions_.get(index);
  }
  public com.solvadex.proto.ConditionOrBuilder getConditionsOrBuilder(
      int index) {
    return conditions_.get(index);
  }
  
  // extra_conditions = 12, repeated
  public static final int EXTRA_CONDITIONS_FIELD_NUMBER = 12;
  /**
   * Handled like conditions_ in isInitialized, writeTo and getSerializedSize, but under field 12.
   */
  java.util.List<com.solvadex.proto.Condition> extraConditions_;
  @java.lang.Override
  public java.util.List<com.solvadex.proto.Condition> getExtraConditionsList() {
    return extraConditions_;
  }
  public java.util.List<? extends com.solvadex.proto.ConditionOrBuilder> 
      getExtraConditionsOrBuilderList() {
    return extraConditions_;
  }
  @java.lang.Override
  public int getExtraConditionsCount() {
    return extraConditions_.size();
  }
  @java.lang.Override
  public com.solvadex.proto.Condition getExtraConditions(int index) {
    return extraConditions_.get(index);
  }
  public com.solvadex.proto.ConditionOrBuilder getExtraConditionsOrBuilder(
      int index) {
    return extraConditions_.get(index);
  }
  
  private void initFields() {
    primaryItems_ = java.util.Collections.emptyList();
    startTime_ = 0L;
    level_ = 0;
    secondaryItems_ = java.util.Collections.emptyList();
    endTime_ = 0L;
    score_ = 0;
    startActions_ = java.util.Collections.emptyList();
    endActions_ = java.util.Collections.emptyList();
    // An unset config is the shared default; writeTo still skips it while bit 0x10 is clear.
    config_ = com.solvadex.proto.TimedEffect.getDefaultInstance();
    conditions_ = java.util.Collections.emptyList();
    extraConditions_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means unchecked, 0 means failed and 1 means passed. The value is set once and never
   * cleared.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Checks run in field order and stop at the first nested failure. Empty lists and an absent
    // config leave the scenario initialized.
    for (int i = 0; i < getPrimaryItemsCount(); i++) {
      if (!getPrimaryItem(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getSecondaryItemsCount(); i++) {
      if (!getSecondaryItem(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // An action missing type or count fails the scenario here, even if every item passed.
    for (int i = 0; i < getStartActionsCount(); i++) {
      if (!getStartActions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getEndActionsCount(); i++) {
      if (!getEndActions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Only a present config is checked, so an unset config never makes the scenario fail.
    if (hasConfig()) {
      if (!getConfig().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getConditionsCount(); i++) {
      if (!getConditions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < getExtraConditionsCount(); i++) {
      if (!getExtraConditions(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches, including each nested message's, so the length prefixes that
    // writeMessage emits for fields 1, 4, 7, 8 and 10 to 12 come from cached values.
    getSerializedSize();
    // Each list element becomes its own tagged record; a parser appends records with the same
    // field number back into one list, in order.
    for (int i = 0; i < primaryItems_.size(); i++) {
      output.writeMessage(1, primaryItems_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt64(2, startTime_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(3, level_);
    }
    for (int i = 0; i < secondaryItems_.size(); i++) {
      output.writeMessage(4, secondaryItems_.get(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt64(5, endTime_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(6, score_);
    }
    // Start actions (field 7) are always written before end actions (field 8).
    for (int i = 0; i < startActions_.size(); i++) {
      output.writeMessage(7, startActions_.get(i));
    }
    for (int i = 0; i < endActions_.size(); i++) {
      output.writeMessage(8, endActions_.get(i));
    }
    // Field 10 directly follows field 8, since no field 9 is handled here. Config is written only
    // while its presence bit is set.
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(10, config_);
    }
    for (int i = 0; i < conditions_.size(); i++) {
      output.writeMessage(11, conditions_.get(i));
    }
    for (int i = 0; i < extraConditions_.size(); i++) {
      output.writeMessage(12, extraConditions_.get(i));
    }
  }
  
  /**
   * -1 means uncomputed. The cached total assumes the scenario is not altered after the first
   * call.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    // Each nested message costs the tag, a varint length and its body; for example, a 20-byte
    // PlayerItem adds 1 + 1 + 20 = 22.
    for (int i = 0; i < primaryItems_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, primaryItems_.get(i));
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Varint-encoded: a start time of 1000 costs one tag byte plus two value bytes, 3 in total,
      // while a negative time takes ten value bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(2, startTime_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, level_);
    }
    for (int i = 0; i < secondaryItems_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, secondaryItems_.get(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(5, endTime_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, score_);
    }
    // An empty list adds nothing, so a scenario holding only a start time of 1000 sizes to 3
    // bytes.
    for (int i = 0; i < startActions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, startActions_.get(i));
    }
    for (int i = 0; i < endActions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, endActions_.get(i));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // Field numbers up to 15 keep a one-byte tag, so config costs 1 byte plus a length varint
      // plus its own size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, config_);
    }
    for (int i = 0; i < conditions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(11, conditions_.get(i));
    }
    for (int i = 0; i < extraConditions_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, extraConditions_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization passes through the superclass's replacement object.
    return super.writeReplace();
  }
  
  public static com.solvadex.proto.Scenario parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parseFrom overload creates a builder, merges the input and returns buildParsed's
    // result; the registry variants pass the registry along.
    return (newBuilder().mergeFrom(data).buildParsed());
  }
  public static com.solvadex.proto.Scenario parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data, extensionRegistry).buildParsed());
  }
  public static com.solvadex.proto.Scenario parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data).buildParsed());
  }
  public static com.solvadex.proto.Scenario parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data, extensionRegistry).buildParsed());
  }
  public static com.solvadex.proto.Scenario parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return (newBuilder().mergeFrom(input).buildParsed());
  }
  public static com.solvadex.proto.Scenario parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((newBuilder().mergeFrom(input, extensionRegistry))
             .buildParsed());
  }
  public static com.solvadex.proto.Scenario parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    com.solvadex.proto.ScenarioBuilder builder = newBuilder();
    // Returns null rather than throwing when mergeDelimitedFrom reports false, so stream readers
    // must test for null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static com.solvadex.proto.Scenario parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    com.solvadex.proto.ScenarioBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static com.solvadex.proto.Scenario parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return (newBuilder().mergeFrom(input).buildParsed());
  }
  public static com.solvadex.proto.Scenario parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static ScenarioBuilder newBuilder() { return ScenarioBuilder.create(); }
  public ScenarioBuilder newTypedBuilder() { return newBuilder(); }
  @java.lang.Override
  public com.google.protobuf.MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
  public static ScenarioBuilder newBuilder(com.solvadex.proto.Scenario prototype) {
    // Merges the prototype into a fresh builder; toTypedBuilder and toBuilder both use it to start
    // a builder from this scenario's values.
    return newBuilder().mergeFrom(prototype);
  }
  public ScenarioBuilder toTypedBuilder() { return newBuilder(this); }
  @java.lang.Override
  public com.google.protobuf.MessageLite.Builder toBuilder() { return toTypedBuilder(); }
}
