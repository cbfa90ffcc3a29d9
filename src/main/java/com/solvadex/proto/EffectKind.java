/*
 * Defines the fixed set of effect kinds as a protobuf-lite enum, each constant carrying a wire
 * number from 1 to 30. The constructor keeps only that number, so a constant's ordinal (0 to 29)
 * and its wire number differ by one. Parsing code goes from number to constant through
 * valueOf(int), either directly or via the EffectKindMap held in internalValueMap. Serialising
 * code reads getNumber(). Unknown numbers map to null rather than throwing, which leaves callers
 * to decide how to handle them.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

public enum EffectKind
  implements Internal.EnumLite
{
  /**
   * The first argument is the declaration index and the constructor drops it; only the second, the
   * wire number, is kept. USAGES_OF_UNCKNOWN therefore has ordinal 0 but number 1.
   */
  USAGES_OF_UNCKNOWN(0, 1), 
  USAGES_OF_CRYSTALS(1, 2), 
  USAGE_OF_GOLD(2, 3), 
  USAGE_OF_MICE_FOOD(3, 4), 
  ACCELERATE_OF_ADVENTURE(4, 5), 
  ACCELERATE_PRODUCTION(5, 6), 
  ACCELERATE_BUILDING(6, 7), 
  ACCELERATE_CONTRACT(7, 8), 
  ACCELERATE_CHARACTER_NEED(8, 9), 
  ACCELERATE_SEARCHING(9, 10), 
  ACCELERATE_BUILDING_RECIPE(10, 11), 
  ACCELERATE_ADVENTURE(11, 12), 
  ACCELERATE_BUILDING_UPGRADE(12, 13), 
  BYE_ITEM_ON_FINALISE_BUILDING(13, 14), 
  BYE_ITEM_ON_PRODUCTION_RECIPE(14, 15), 
  BYE_ITEM_ON_BYE_LOCATION(15, 16), 
  BYE_ITEM_ON_ADVENTURE_RECIPE(16, 17), 
  BYE_BUILDING_OR_OBJECT(17, 18), 
  BYE_ITEM_ON_PROBABILITY_ITEMS(18, 19), 
  BYE_RESTRICTION(19, 20), 
  SUBSCRIBE_FAST_ADVENTURE(20, 21), 
  SUBSCRIBE_FAST_BUILD(21, 22), 
  SUBSCRIBE_CRYSTAL_DISCOUNT(22, 23), 
  SUBSCRIBE_FAST_ATTRACTION(23, 24), 
  SUBSCRIBE_MORE_STRAWBERRY(24, 25), 
  SUBSCRIBE_MORE_GOLD(25, 26), 
  SUBSCRIBE_RANDOM_ONE_CRYSTAL(26, 27), 
  SUBSCRIBE_MORE_RANDOM_ITEMS(27, 28), 
  SUBSCRIBE_FAST_PRODUCE(28, 29), 
  BUY_CHEST(29, 30);
  
  /**
   * Wire numbers as compile-time constants, usable in switch labels. Each must equal the second
   * constructor argument of the constant with the same name, and the matching case in
   * valueOf(int).
   */
  public static final int ACCELERATE_ADVENTURE_VALUE = 12;
  public static final int ACCELERATE_BUILDING_RECIPE_VALUE = 11;
  public static final int ACCELERATE_BUILDING_UPGRADE_VALUE = 13;
  public static final int ACCELERATE_BUILDING_VALUE = 7;
  public static final int ACCELERATE_CHARACTER_NEED_VALUE = 9;
  public static final int ACCELERATE_CONTRACT_VALUE = 8;
  public static final int ACCELERATE_OF_ADVENTURE_VALUE = 5;
  public static final int ACCELERATE_PRODUCTION_VALUE = 6;
  public static final int ACCELERATE_SEARCHING_VALUE = 10;
  public static final int BUY_CHEST_VALUE = 30;
  public static final int BYE_BUILDING_OR_OBJECT_VALUE = 18;
  public static final int BYE_ITEM_ON_ADVENTURE_RECIPE_VALUE = 17;
  public static final int BYE_ITEM_ON_BYE_LOCATION_VALUE = 16;
  public static final int BYE_ITEM_ON_FINALISE_BUILDING_VALUE = 14;
  public static final int BYE_ITEM_ON_PROBABILITY_ITEMS_VALUE = 19;
  public static final int BYE_ITEM_ON_PRODUCTION_RECIPE_VALUE = 15;
  public static final int BYE_RESTRICTION_VALUE = 20;
  public static final int SUBSCRIBE_CRYSTAL_DISCOUNT_VALUE = 23;
  public static final int SUBSCRIBE_FAST_ADVENTURE_VALUE = 21;
  public static final int SUBSCRIBE_FAST_ATTRACTION_VALUE = 24;
  public static final int SUBSCRIBE_FAST_BUILD_VALUE = 22;
  public static final int SUBSCRIBE_FAST_PRODUCE_VALUE = 29;
  public static final int SUBSCRIBE_MORE_GOLD_VALUE = 26;
  public static final int SUBSCRIBE_MORE_RANDOM_ITEMS_VALUE = 28;
  public static final int SUBSCRIBE_MORE_STRAWBERRY_VALUE = 25;
  public static final int SUBSCRIBE_RANDOM_ONE_CRYSTAL_VALUE = 27;
  public static final int USAGES_OF_CRYSTALS_VALUE = 2;
  public static final int USAGES_OF_UNCKNOWN_VALUE = 1;
  public static final int USAGE_OF_GOLD_VALUE = 3;
  public static final int USAGE_OF_MICE_FOOD_VALUE = 4;
  /**
   * Shared lookup object returned by internalGetValueMap. It has no state of its own and defers to
   * valueOf(int).
   */
  private static Internal.EnumLiteMap<EffectKind> internalValueMap = new EffectKindMap();
  private final int value;
  
  /**
   * paramInt1 is ignored, so getNumber() and the _VALUE constants depend on paramInt2 alone.
   */
  private EffectKind(int paramInt1, int paramInt2)
  {
    this.value = paramInt2;
  }
  
  public static Internal.EnumLiteMap<EffectKind> internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Inverse of getNumber(), done with an explicit switch rather than ordinal arithmetic. For
   * example, valueOf(12) gives ACCELERATE_ADVENTURE, whose ordinal is 11. Any number outside 1 to
   * 30, including 0 and negatives, falls to the default branch and yields null, so callers must
   * check the result. This overloads the enum's built-in valueOf(String) and does not replace it.
   */
  public static EffectKind valueOf(int paramInt)
  {
    switch (paramInt)
    {
    default: 
      return null;
    case 1: 
      return USAGES_OF_UNCKNOWN;
    case 2: 
      return USAGES_OF_CRYSTALS;
    case 3: 
      return USAGE_OF_GOLD;
    case 4: 
      return USAGE_OF_MICE_FOOD;
    case 5: 
      return ACCELERATE_OF_ADVENTURE;
    case 6: 
      return ACCELERATE_PRODUCTION;
    case 7: 
      return ACCELERATE_BUILDING;
    case 8: 
      return ACCELERATE_CONTRACT;
    case 9: 
      return ACCELERATE_CHARACTER_NEED;
    case 10: 
      return ACCELERATE_SEARCHING;
    case 11: 
      return ACCELERATE_BUILDING_RECIPE;
    case 12: 
      return ACCELERATE_ADVENTURE;
    case 13: 
      return ACCELERATE_BUILDING_UPGRADE;
    case 14: 
      return BYE_ITEM_ON_FINALISE_BUILDING;
    case 15: 
      return BYE_ITEM_ON_PRODUCTION_RECIPE;
    case 16: 
      return BYE_ITEM_ON_BYE_LOCATION;
    case 17: 
      return BYE_ITEM_ON_ADVENTURE_RECIPE;
    case 18: 
      return BYE_BUILDING_OR_OBJECT;
    case 19: 
      return BYE_ITEM_ON_PROBABILITY_ITEMS;
    case 20: 
      return BYE_RESTRICTION;
    case 21: 
      return SUBSCRIBE_FAST_ADVENTURE;
    case 22: 
      return SUBSCRIBE_FAST_BUILD;
    case 23: 
      return SUBSCRIBE_CRYSTAL_DISCOUNT;
    case 24: 
      return SUBSCRIBE_FAST_ATTRACTION;
    case 25: 
      return SUBSCRIBE_MORE_STRAWBERRY;
    case 26: 
      return SUBSCRIBE_MORE_GOLD;
    case 27: 
      return SUBSCRIBE_RANDOM_ONE_CRYSTAL;
    case 28: 
      return SUBSCRIBE_MORE_RANDOM_ITEMS;
    case 29: 
      return SUBSCRIBE_FAST_PRODUCE;
    case 30: 
      return BUY_CHEST;
    }
  }
  
  public final int getNumber()
  {
    return this.value;
  }
}
