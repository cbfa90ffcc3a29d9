/*
 * Tabulates one upgrade row per house building: the building, an item and its amount, a production
 * time and a rate multiplier. The constructor sets all five once, and they are read back only
 * through accessors. Recipe() supplies the row's key, such as "ID7". A new row must follow the
 * argument order building, item, count, time, multiplier, even though the fields are declared in a
 * different order.
 */
package com.solvadex.game;

public enum HouseUpgrade {

  /**
   * ID1 through ID19 all take GameItem.CURRENCY_SOFT_CURRENCY. Counts are not sorted by row: ID12
   * takes 175 while ID13 takes 100, so ordinal position gives no ordering by amount.
   */
  ID1 (BuildingType.HOUSE_CARLO_HOUSE              ,GameItem.CURRENCY_SOFT_CURRENCY, 2, 1.5f,  1.0f),
  ID2 (BuildingType.HOUSE_RUMPLE                   ,GameItem.CURRENCY_SOFT_CURRENCY, 6, 3.0f,  1.0f),
  ID3 (BuildingType.HOUSE_DWARFS_HOUSE             ,GameItem.CURRENCY_SOFT_CURRENCY, 10, 5.0f,  1.0f),
  ID4 (BuildingType.HOUSE_JINN_LAMP                ,GameItem.CURRENCY_SOFT_CURRENCY, 30, 10.0f,  2.0f),
  ID5 (BuildingType.HOUSE_SOLDIER_HOUSE            ,GameItem.CURRENCY_SOFT_CURRENCY, 36, 12.0f,  3.0f),
  ID6 (BuildingType.HOUSE_ROBIN_THE_HOOD_HOUSE     ,GameItem.CURRENCY_SOFT_CURRENCY, 45, 15.0f,  3.0f),
  ID7 (BuildingType.HOUSE_TIN_MAN_HOUSE            ,GameItem.CURRENCY_SOFT_CURRENCY, 60, 15.0f,  3.0f),
  ID8 (BuildingType.HOUSE_DRAGON_CAVE              ,GameItem.CURRENCY_SOFT_CURRENCY, 80, 20.0f,  4.0f),
  ID9 (BuildingType.HOUSE_MERLIN_TOWER             ,GameItem.CURRENCY_SOFT_CURRENCY, 100, 25.0f,  5.0f),
  ID10(BuildingType.HOUSE_WOLF_HOUSE               ,GameItem.CURRENCY_SOFT_CURRENCY, 125, 25.0f,  5.0f),
  ID11(BuildingType.HOUSE_GULLIVER_HOUSE           ,GameItem.CURRENCY_SOFT_CURRENCY, 150, 30.0f,  6.0f),
  ID12(BuildingType.HOUSE_BAKER_STREET_221B        ,GameItem.CURRENCY_SOFT_CURRENCY, 175, 35.0f,  7.0f),  
  ID13(BuildingType.HOUSE_TIGER_HOUSE              ,GameItem.CURRENCY_SOFT_CURRENCY, 100, 20.0f,  4.0f),
  ID14(BuildingType.HOUSE_RAPUNZEL_HOUSE           ,GameItem.CURRENCY_SOFT_CURRENCY, 120, 20.0f,  4.0f),
  ID15(BuildingType.HOUSE_SNOW_QUEEN_HOUSE         ,GameItem.CURRENCY_SOFT_CURRENCY, 140, 20.0f,  4.0f),
  ID16(BuildingType.HOUSE_SNOW_WHITE_HOUSE         ,GameItem.CURRENCY_SOFT_CURRENCY, 176, 22.0f,  5.0f),
  ID17(BuildingType.HOUSE_POOH_HOUSE               ,GameItem.CURRENCY_SOFT_CURRENCY, 200, 25.0f,  5.0f),
  ID18(BuildingType.HOUSE_LITTLE_RED_RIDING_HOOD_HOUSE,GameItem.CURRENCY_SOFT_CURRENCY, 240, 30.0f,  6.0f),
  ID19(BuildingType.HOUSE_PUSS_HOUSE               ,GameItem.CURRENCY_SOFT_CURRENCY, 300, 30.0f,  6.0f), 
  
  /**
   * This is the only row whose item is GameItem.CURRENCY_MICE_FOOD, taking 1 of it with time 3.0
   * and multiplier 1.0.
   */
  ID20(BuildingType.HOUSE_MOUSE_HOUSE               ,GameItem.CURRENCY_MICE_FOOD, 1, 3.0f,  1.0f);

  private final BuildingType building;
  private final int          resourceCount;
  private final GameItem     resourceType; 
  private final float        productionTime;
  private final float        rateMultiplier;

  private HouseUpgrade(BuildingType b, GameItem rType, int rCount, float time, float mult) {
    building        = b;
    resourceType    = rType;
    resourceCount   = rCount;
    productionTime  = time;
    rateMultiplier  = mult;
  }

  public float ProductionTime() {
    return productionTime;
  }

  /**
   * Returns the constant name, so the keys are the strings "ID1" to "ID20", and renaming a
   * constant changes its key.
   */
  public String Recipe() {
    return this.name();
  }

  public int ResourceCount() {
    return resourceCount;
  }

  public GameItem ResourceType(){
    return resourceType;
  }

  public BuildingType TheBuilding() {
    return building;
  }
  
  /**
   * Unlike the other accessors, this name starts lowercase; it returns, for example, 4.0f for ID8.
   */
  public float rateMultiplier() {
    return rateMultiplier;
  }
}
