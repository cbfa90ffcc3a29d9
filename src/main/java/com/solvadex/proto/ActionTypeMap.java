/*
 * Lets the protobuf runtime map a wire number to an ActionType through ActionType.valueOf, so any
 * number outside 1 to 3 gives null.
 */
package com.solvadex.proto;

final class ActionTypeMap implements com.google.protobuf.Internal.EnumLiteMap {
  public ActionType valueOf(int value) {
    return ActionType.valueOf(value);
  }

   @java.lang.Override
   public com.google.protobuf.Internal.EnumLite findValueByNumber(int number) {
    return valueOf(number);
  }
}
