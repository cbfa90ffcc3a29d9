package com.solvadex.game.event;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view shared by EventValues and its builder. The index getters throw
 * IndexOutOfBoundsException for an index outside 0 to count-1.
 */
@SuppressWarnings("all")
public interface EventValuesOrBuilder extends MessageLiteOrBuilder {

  // repeated int32 intValues = 1;
  /**
   * <code>repeated int32 intValues = 1;</code>
   */
  List<Integer> getIntValuesList();
  /**
   * <code>repeated int32 intValues = 1;</code>
   */
  int getIntValuesCount();
  /**
   * <code>repeated int32 intValues = 1;</code>
   */
  int getIntValue(int index);

  // repeated float floatValues = 2;
  /**
   * <code>repeated float floatValues = 2;</code>
   */
  List<Float> getFloatValuesList();
  /**
   * <code>repeated float floatValues = 2;</code>
   */
  int getFloatValuesCount();
  /**
   * <code>repeated float floatValues = 2;</code>
   */
  float getFloatValue(int index);
}
