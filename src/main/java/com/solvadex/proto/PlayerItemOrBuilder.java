/*
 * Read-only view of PlayerItem's three int32 values; each has method reports presence, and for
 * PlayerItem an absent value reads as zero.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the three int32 counters of PlayerItem and their presence.
 */
public interface PlayerItemOrBuilder extends MessageLiteOrBuilder {
  boolean hasFirst();
  int getFirst();

  boolean hasSecond();
  int getSecond();

  boolean hasThird();
  int getThird();
}
