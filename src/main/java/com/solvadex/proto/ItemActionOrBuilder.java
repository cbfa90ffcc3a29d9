/*
 * Read-only contract for an item action: has/get pairs for a required type and count and an
 * optional ratio and amount.
 */
package com.solvadex.proto;

public interface ItemActionOrBuilder
                         extends com.google.protobuf.MessageLiteOrBuilder {
  
  // type = 1, required
  boolean hasType();
  com.solvadex.proto.ActionType getType();
  
  // count = 2, required
  boolean hasCount();
  int getCount();
  
  // ratio = 3
  boolean hasRatio();
  float getRatio();
  
  // amount = 4
  boolean hasAmount();
  int getAmount();
}
