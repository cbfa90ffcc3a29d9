/*
 * Describes each location as a fixed row: a recipe id, a location id, three input item/quantity
 * pairs, a level, a gold cost and a key for its title. Inputs are read in pairs: i1() with q1(),
 * i2() with q2() and i3() with q3(). For example, LOCATION5 lists 3 PRODUCT_SCISSORS, 3
 * PRODUCT_ACCURACY_ELIXIR and 30 RESOURCE_WISP, with level 32 and gold cost 126500. Only title()
 * reaches outside the enum, calling PlatformHelper for a string.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

public enum Location {

  /**
   * Arguments run: recipe id, location id, three item/count pairs, level, gold cost, title key.
   * Across rows the recipe id equals 60100 plus the location id, and the title key rises by one,
   * from 948 for LOCATION1 to 958 for LOCATION11.
   */
  LOCATION1  (60101,  1,  GameItem.RESOURCE_HERB          , 10, GameItem.RESOURCE_HONEY        , 10, GameItem.RESOURCE_LIFE_ESSENCE, 10,   1, 100, 948),
  LOCATION2  (60102,  2,  GameItem.RESOURCE_GOLD_APPLE    , 10, GameItem.RESOURCE_SOAP_BUBBLE  , 10, GameItem.RESOURCE_WISP,         5,   9, 1700, 949),
  LOCATION3  (60103,  3,  GameItem.RESOURCE_LEAVES        , 1 , GameItem.RESOURCE_ROCKS        , 2 , GameItem.RESOURCE_WISP,         1,   8, 800, 950),
  LOCATION4  (60104,  4,  GameItem.RESOURCE_GOLD_APPLE    , 15, GameItem.RESOURCE_SOAP_BUBBLE  , 8 , GameItem.RESOURCE_WISP,         6,   9, 1100, 951),
  LOCATION5  (60105,  5,  GameItem.PRODUCT_SCISSORS       , 3 , GameItem.PRODUCT_ACCURACY_ELIXIR, 3, GameItem.RESOURCE_WISP,        30,  32, 126500, 952),
  LOCATION6  (60106,  6,  GameItem.RESOURCE_HERB          , 28, GameItem.PRODUCT_POSTER_COLLECTION, 3, GameItem.RESOURCE_WISP,      5,   14, 5100, 953),
  LOCATION7  (60107,  7,  GameItem.RESOURCE_ROOT          , 13, GameItem.PRODUCT_ICECREAM      , 1  , GameItem.RESOURCE_WISP,       30,  24, 32400, 954),
  LOCATION8  (60108,  8,  GameItem.RESOURCE_ROOT          , 10, GameItem.PRODUCT_SALAD         , 3 , GameItem.RESOURCE_WISP,         6,  16, 10700, 955),
  LOCATION9  (60109,  9,  GameItem.RESOURCE_ROOT          , 10, GameItem.PRODUCT_SPRING        , 2 , GameItem.RESOURCE_WISP,         7,  18, 16500, 956),
  /**
   * LOCATION10's third input is RESOURCE_CRUISE_TICKET and LOCATION1's is RESOURCE_LIFE_ESSENCE;
   * every other row uses RESOURCE_WISP in that slot.
   */
  LOCATION10 (60110,  10, GameItem.PRODUCT_MEAD           , 3 , GameItem.PRODUCT_ACCURACY_ELIXIR, 3, GameItem.RESOURCE_CRUISE_TICKET, 6, 40, 149600, 957),  
  LOCATION11 (60111,  11, GameItem.RESOURCE_ICE           , 15, GameItem.PRODUCT_MEAD          , 6 , GameItem.RESOURCE_WISP,        20,  30, 100900, 958);

  private final int      recipeId; 
  private final int      locationId;
  private final GameItem input1Type; 
  private final int      input1Count;
  private final GameItem input2Type;
  private final int      input2Count; 
  private final GameItem input3Type;
  private final int      input3Count;
  private final int      level;
  private final int      goldCost;
  private final int      titleKey;
  
  private Location(int rId, int id, GameItem it1, int ic1, GameItem it2, int ic2,  GameItem it3, int ic3, int lvl, int cost, int nameKey) {
    recipeId     = rId;
    locationId   = id;
    input1Type   = it1;
    input1Count  = ic1;
    input2Type   = it2;
    input2Count  = ic2;
    input3Type   = it3;
    input3Count  = ic3;
    level        = lvl;
    goldCost     = cost;
    titleKey     = nameKey;
  }

  /**
   * Returns the numeric location id, which equals the number in the constant's name (for example,
   * 10 for LOCATION10), not the zero-based ordinal.
   */
  public int Id() {
    return locationId;
  }

  public String TheName() {
    return this.name();
  }

  public int gold_cost() {
    return goldCost;
  }

  public GameItem i1() {
    return input1Type;
  }

  public GameItem i2() {
    return input2Type;
  }

  public GameItem i3() {
    return input3Type;
  }

  public int level() {
    return level;
  }

  public int q1() {
    return input1Count;
  }
  
  public int q2() {
    return input2Count;
  }
  
  public int q3() {
    return input3Count;
  }

  public int recipeId() {
    return recipeId;
  }
  
  // A title key of 0 means no localized title.
  public String title() {
    return titleKey != 0 ? PlatformHelper.getSidString(titleKey) : "";
  }
}
