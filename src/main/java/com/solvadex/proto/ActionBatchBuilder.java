/*
 * Collects Stats entries for an ActionBatch and hands out immutable snapshots of them. Entries
 * come from another ActionBatch or are decoded one length-delimited entry at a time from a
 * CodedInputStream. buildPartial is the only place where builder state becomes a message. build,
 * buildParsed, isInitialized and clone all go through it, so every one of those calls takes a
 * fresh copy of the list.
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
 * Builder of ActionBatch. Holds the fields and their presence bits until build copies them into a new ActionBatch.
 */
public final class ActionBatchBuilder extends GeneratedMessageLite.Builder<ActionBatch, ActionBatchBuilder> {
  private int bitField0_;
  /**
   * Mutable working list; built messages only ever receive an unmodifiable copy of it, never this
   * list itself.
   */
  private List<Stats> actions_ = new ArrayList<Stats>();

  private ActionBatchBuilder() {
    // Starting from clear puts a new builder in the same state as one that has just been reset.
    clear();
  }
  static ActionBatchBuilder create() {
    return new ActionBatchBuilder();
  }

  @Override
  public ActionBatchBuilder clear() {
    super.clear();
    bitField0_ = 0;
    actions_.clear();
    return this;
  }

  /**
   * Round-trips through a snapshot, so the new builder gets its own list holding the same Stats
   * elements and later edits to either builder stay apart.
   */
  @Override
  public ActionBatchBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ActionBatch getDefaultInstanceForType() {
    return ActionBatch.getDefaultInstance();
  }

  public ActionBatch build() {
    ActionBatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ActionBatch buildParsed() throws InvalidProtocolBufferException {
    ActionBatch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ActionBatch buildPartial() {
    ActionBatch result = new ActionBatch(this);
    // Copying before wrapping keeps an already built message unchanged when this builder later
    // gains more entries.
    result.actions_ = Collections.unmodifiableList(new ArrayList<Stats>(actions_));
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ActionBatchBuilder mergeFrom(ActionBatch other) {
    if (other == ActionBatch.getDefaultInstance()) return this;
    // Entries are appended, not replaced, so merging the same three-entry batch twice leaves six
    // entries here.
    actions_.addAll(other.actions_);
    return this;
  }

  @Override
  public ActionBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Each occurrence is one length-delimited
        // Stats, parsed by its own builder and added via buildPartial, so required fields inside
        // it are checked only when this batch is built.
        case 10: {
          StatsBuilder sub = Stats.newBuilder();
          input.readMessage(sub, extensionRegistry);
          actions_.add(sub.buildPartial());
          break;
        }
      }
    }
  }

}
