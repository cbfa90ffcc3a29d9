package com.solvadex.game.event;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by EventInfo and its builder. Each has method reports whether the field was
 * set. The matching getter returns the declared default when it was not, which for active is true.
 */
@SuppressWarnings("all")
public interface EventInfoOrBuilder extends MessageLiteOrBuilder {

  // optional string name = 1;
  /**
   * <code>optional string name = 1;</code>
   */
  boolean hasName();
  /**
   * <code>optional string name = 1;</code>
   */
  String getName();

  // optional int32 count = 3;
  /**
   * <code>optional int32 count = 3;</code>
   */
  boolean hasCount();
  /**
   * <code>optional int32 count = 3;</code>
   */
  int getCount();

  // optional int32 level = 4;
  /**
   * <code>optional int32 level = 4;</code>
   */
  boolean hasLevel();
  /**
   * <code>optional int32 level = 4;</code>
   */
  int getLevel();

  // optional int32 rank = 5;
  /**
   * <code>optional int32 rank = 5;</code>
   */
  boolean hasRank();
  /**
   * <code>optional int32 rank = 5;</code>
   */
  int getRank();

  // optional bool active = 6 [default = true];
  /**
   * <code>optional bool active = 6 [default = true];</code>
   */
  boolean hasActive();
  /**
   * <code>optional bool active = 6 [default = true];</code>
   */
  boolean getActive();

  // optional bool visible = 7;
  /**
   * <code>optional bool visible = 7;</code>
   */
  boolean hasVisible();
  /**
   * <code>optional bool visible = 7;</code>
   */
  boolean getVisible();

  // optional float scale = 8;
  /**
   * <code>optional float scale = 8;</code>
   */
  boolean hasScale();
  /**
   * <code>optional float scale = 8;</code>
   */
  float getScale();
}
