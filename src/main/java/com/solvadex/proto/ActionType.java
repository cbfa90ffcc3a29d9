/*
 * Lists three action kinds with wire numbers 1, 2 and 3. getNumber gives a constant's number, and
 * valueOf maps a number back, returning null for any other number.
 */
package com.solvadex.proto;

public enum ActionType
    implements com.google.protobuf.Internal.EnumLite  {
  OTHER(0, 1),
  ACCELERATE(1, 2),
  BUY_ITEM(2, 3),
  ;
  
    public static final int OTHER_VALUE = 1;
    public static final int ACCELERATE_VALUE = 2;
    public static final int BUY_ITEM_VALUE = 3;
  
  
  @java.lang.Override
  public final int getNumber() { return value; }
  
  public static ActionType valueOf(int value) {
    switch (value) {
    case 1: return OTHER;
    case 2: return ACCELERATE;
    case 3: return BUY_ITEM;
    default: return null;
    }
  }
  
  
  /**
   * A shared lookup object that the protobuf runtime uses to resolve numbers through valueOf.
   */
  private static com.google.protobuf.Internal.EnumLiteMap VALUE_MAP = new ActionTypeMap();
  public static com.google.protobuf.Internal.EnumLiteMap
        internalGetValueMap() {
    return VALUE_MAP;
  }
  
  
  private final int value;
  private ActionType(int index, int value) {
	    this.value = value;
  }
  
  
}
