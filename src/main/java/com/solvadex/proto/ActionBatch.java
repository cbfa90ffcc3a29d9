/*
 * Wraps a repeated list of Stats messages, field number 1, as a protobuf-lite message. A shared
 * default instance with an empty list backs getDefaultInstance, while other instances come from
 * ActionBatchBuilder through the package-private constructor. The initialization check and the
 * size computation each walk the list once and cache their result in a memo field, and writeTo
 * relies on that cached size. Every parseFrom variant funnels into a fresh builder's mergeFrom
 * followed by buildParsed.
 */
package com.solvadex.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ActionBatch extends GeneratedMessageLite implements ActionBatchOrBuilder {
  /**
   * Called only by the static block, to create the default instance without a builder; its list is
   * then set by initFields.
   */
  private ActionBatch(boolean noInit) {}
  private static final ActionBatch DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ActionBatch(true);
    // Without this call actions_ would stay null, and every count, size or write on the default
    // instance would throw a NullPointerException.
    DEFAULT_INSTANCE.initFields();
  }
  
  public static ActionBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public ActionBatch getDefault() {
    return DEFAULT_INSTANCE;
  }
  
  @java.lang.Override
  public com.google.protobuf.MessageLite getDefaultInstanceForType() {
    return getDefault();
  }
  
  ActionBatch(
      ActionBatchBuilder builder) {
    super(builder);
  }
    
  
  // actions = 1, repeated Stats
  public static final int ACTIONS_FIELD_NUMBER = 1;
  /**
   * Read directly by writeTo and getSerializedSize; the list getters below return this same list
   * object.
   */
  java.util.List<Stats> actions_;
  @java.lang.Override
  public java.util.List<Stats> getActionsList() {
    return actions_;
  }
  /**
   * The same list, typed as the wider OrBuilder view.
   */
  public java.util.List<? extends StatsOrBuilder> 
      getActionsOrBuilderList() {
    return actions_;
  }
  @java.lang.Override
  public int getActionsCount() {
    return actions_.size();
  }
  @java.lang.Override
  public Stats getActions(int index) {
    return actions_.get(index);
  }
  public StatsOrBuilder getActionsOrBuilder(int index) {
    return actions_.get(index);
  }
  
  private void initFields() {
    actions_ = java.util.Collections.emptyList();
  }
  /**
   * Tri-state cache: -1 means not yet checked, 0 means a nested Stats failed, and 1 means all
   * entries passed. Nothing resets it.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // An empty list passes at once, so the default instance counts as initialized.
    for (int i = 0; i < getActionsCount(); i++) {
      if (!getActions(i).isInitialized()) {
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
    // Fills the size caches before writing, so the length prefix that writeMessage puts before
    // each Stats comes from the nested message's cached size.
    getSerializedSize();
    for (int i = 0; i < actions_.size(); i++) {
      // Each entry is written as its own field-1 record in list order, so a parser rebuilds the
      // list by appending.
      output.writeMessage(1, actions_.get(i));
    }
  }
  
  /**
   * -1 marks an uncomputed size. Once set, the value is returned as is, so the batch must not
   * change after the first call.
   */
  private int memoizedSerializedSize = -1;
  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    for (int i = 0; i < actions_.size(); i++) {
      // Each entry costs one tag byte for field 1, a varint length, and the entry's own size. For
      // example, two Stats of 3 bytes each give (1+1+3)*2 = 10.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, actions_.get(i));
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization is delegated to the superclass's replacement object.
    return super.writeReplace();
  }
  
  public static ActionBatch parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload follows this path: a new builder merges the input, then buildParsed
    // produces the message. The registry variants pass the registry along.
    return (newBuilder().mergeFrom(data).buildParsed());
  }
  public static ActionBatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data, extensionRegistry).buildParsed());
  }
  public static ActionBatch parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data).buildParsed());
  }
  public static ActionBatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return (newBuilder().mergeFrom(data, extensionRegistry).buildParsed());
  }
  public static ActionBatch parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return (newBuilder().mergeFrom(input).buildParsed());
  }
  public static ActionBatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return ((newBuilder().mergeFrom(input, extensionRegistry))
             .buildParsed());
  }
  public static ActionBatch parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    ActionBatchBuilder builder = newBuilder();
    // A false result from mergeDelimitedFrom yields null instead of an exception, so callers
    // reading delimited batches from a stream must check for null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ActionBatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    ActionBatchBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ActionBatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return (newBuilder().mergeFrom(input).buildParsed());
  }
  public static ActionBatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }
  
  public static ActionBatchBuilder newBuilder() { return ActionBatchBuilder.create(); }
  public ActionBatchBuilder newTypedBuilder() { return newBuilder(); }
  @java.lang.Override
  public com.google.protobuf.MessageLite.Builder newBuilderForType() { return newTypedBuilder(); }
  public static ActionBatchBuilder newBuilder(ActionBatch prototype) {
    // Seeds a fresh builder with the prototype's contents; toTypedBuilder and toBuilder both start
    // from this.
    return newBuilder().mergeFrom(prototype);
  }
  public ActionBatchBuilder toTypedBuilder() { return newBuilder(this); }
  @java.lang.Override
  public com.google.protobuf.MessageLite.Builder toBuilder() { return toTypedBuilder(); }
}
