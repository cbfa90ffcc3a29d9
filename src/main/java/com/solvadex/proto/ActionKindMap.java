/*
 * Resolves wire numbers for the protobuf runtime by delegating to LimitPolicy.valueOf and
 * returning whatever it yields.
 */
package com.solvadex.proto;

final class ActionKindMap implements com.google.protobuf.Internal.EnumLiteMap {
  public LimitPolicy valueOf(int value) {
    return LimitPolicy.valueOf(value);
  }

   @java.lang.Override
   public com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
    return valueOf(number);
  }
}
