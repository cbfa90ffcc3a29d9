/*
 * Condition implements it; a counter whose has method is false still reads as zero.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the two int32 counters of Condition and their presence.
 */
public interface ConditionOrBuilder extends MessageLiteOrBuilder {
  boolean hasSecond();
  int getSecond();

  boolean hasThird();
  int getThird();
}
