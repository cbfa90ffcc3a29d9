/*
 * Fixed production tables for buildings: each constant ties a BuildingType to the GameItem it
 * produces and holds four tiers, each a production amount with a production time, plus one
 * multiplier per tier, a numeric id and four string-resource ids. All values are set once by the
 * constructor and only read through getters, so the enum carries no mutable state. The desc
 * methods turn each string-resource id into text through PlatformHelper.getSidString, falling back
 * to an empty string for an id of 0. Rows ID1 to ID34 pair attraction buildings with soft currency
 * and share description ids 656 to 659, while ID35 differs.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

public enum AttractionUpgrade {
    /**
     * Arguments follow the constructor order: building, resource, then amount and time for tiers 1
     * to 4, then multipliers 1 to 4, the id and four description ids. For ID1 that gives tier 1 as
     * 4 over time 2 and tier 4 as 240 over time 60, with multipliers 1, 3, 6 and 12.
     */
    ID1 (BuildingType.ATTRACTION_HOUSE_SNACK, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 30, 15, 90, 30, 240, 60, 1, 3, 6, 12, 101, 656, 657, 658, 659),
    /**
     * In every row multiplier1 is 1, multiplier3 and multiplier4 equal time3 / 5 and time4 / 5,
     * and multiplier2 equals time2 / 5 rounded up; here times 10, 25 and 90 give 2, 5 and 18, and
     * in ID3 time2 12 gives 2.4, rounded up to 3.
     */
    ID2 (BuildingType.ATTRACTION_PARK, GameItem.CURRENCY_SOFT_CURRENCY, 6, 3, 20, 10, 75, 25, 360, 90, 1, 2, 5, 18, 102, 656, 657, 658, 659),
    ID3 (BuildingType.ATTRACTION_WISHES_FOUNTAIN, GameItem.CURRENCY_SOFT_CURRENCY, 8, 4, 24, 12, 60, 20, 160, 40, 1, 3, 4, 8, 103, 656, 657, 658, 659),
    ID4 (BuildingType.ATTRACTION_MILITARY_ACADEMY, GameItem.CURRENCY_SOFT_CURRENCY, 10, 5, 20, 10, 90, 30, 240, 60, 1, 2, 6, 12, 104, 656, 657, 658, 659),
    ID5 (BuildingType.ATTRACTION_SHOOTING, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 24, 12, 75, 25, 480, 120, 1, 3, 5, 24, 105, 656, 657, 658, 659),
    ID6 (BuildingType.ATTRACTION_IRON_MAN, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 120, 30, 360, 90, 1, 3, 6, 18, 106, 656, 657, 658, 659),
    ID7 (BuildingType.ATTRACTION_MAGIC_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 6, 3, 30, 10, 75, 25, 360, 90, 1, 2, 5, 18, 107, 656, 657, 658, 659),
    ID8 (BuildingType.ATTRACTION_ROUND_SWING, GameItem.CURRENCY_SOFT_CURRENCY, 8, 4, 36, 12, 60, 20, 160, 40, 1, 3, 4, 8, 108, 656, 657, 658, 659),
    ID9 (BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 90, 30, 480, 120, 1, 3, 6, 24, 109, 656, 657, 658, 659),
    ID10 (BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 6, 3, 45, 15, 90, 30, 480, 120, 1, 3, 6, 24, 110, 656, 657, 658, 659),
    ID11 (BuildingType.ATTRACTION_TOBACCO_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 45, 15, 240, 60, 1, 3, 3, 12, 111, 656, 657, 658, 659),
    ID12 (BuildingType.ATTRACTION_TUG_OF_WAR, GameItem.CURRENCY_SOFT_CURRENCY, 10, 5, 30, 10, 60, 20, 300, 60, 1, 2, 4, 12, 112, 656, 657, 658, 659),
    ID13 (BuildingType.ATTRACTION_LIBRARY, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 90, 30, 450, 90, 1, 3, 6, 18, 113, 656, 657, 658, 659),
    ID14 (BuildingType.ATTRACTION_HAUNTED_HOUSE, GameItem.CURRENCY_SOFT_CURRENCY, 6, 3, 30, 10, 75, 25, 450, 90, 1, 2, 5, 18, 114, 656, 657, 658, 659),
    ID15 (BuildingType.ATTRACTION_GIFT_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 120, 30, 600, 120, 1, 3, 6, 24, 115, 656, 657, 658, 659),
    ID16 (BuildingType.ATTRACTION_PUPPETS_THEATER, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 36, 12, 120, 30, 300, 60, 1, 3, 6, 12, 116, 656, 657, 658, 659),
    ID17 (BuildingType.ATTRACTION_FRUIT_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 10, 5, 36, 12, 140, 35, 600, 120, 1, 3, 7, 24, 117, 656, 657, 658, 659),
    ID18 (BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 120, 30, 300, 60, 1, 3, 6, 12, 118, 656, 657, 658, 659),
    ID19 (BuildingType.ATTRACTION_BARBER, GameItem.CURRENCY_SOFT_CURRENCY, 6, 3, 30, 10, 100, 25, 450, 90, 1, 2, 5, 18, 119, 656, 657, 658, 659),
    ID20 (BuildingType.ATTRACTION_BINGO, GameItem.CURRENCY_SOFT_CURRENCY, 8, 4, 36, 12, 80, 20, 200, 40, 1, 3, 4, 8, 120, 656, 657, 658, 659),
    ID21 (BuildingType.ATTRACTION_MILL, GameItem.CURRENCY_SOFT_CURRENCY, 10, 5, 30, 10, 120, 30, 300, 60, 1, 2, 6, 12, 121, 656, 657, 658, 659),
    ID22 (BuildingType.ATTRACTION_BALLROOM, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 36, 12, 100, 25, 600, 120, 1, 3, 5, 24, 122, 656, 657, 658, 659),
    ID23 (BuildingType.ATTRACTION_VERTICAL_SWING, GameItem.CURRENCY_SOFT_CURRENCY, 4, 2, 45, 15, 120, 30, 450, 90, 1, 3, 6, 18, 123, 656, 657, 658, 659),
    ID24 (BuildingType.ATTRACTION_HAPPY_WEDDING, GameItem.CURRENCY_SOFT_CURRENCY, 9, 3, 40, 10, 125, 25, 450, 90, 1, 2, 5, 18, 124, 656, 657, 658, 659),
    ID25 (BuildingType.ATTRACTION_FOLK_CONCERT, GameItem.CURRENCY_SOFT_CURRENCY, 6, 2, 60, 15, 75, 15, 600, 120, 1, 3, 3, 24, 125, 656, 657, 658, 659),
    ID26 (BuildingType.ATTRACTION_COFFEE_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 9, 3, 60, 15, 200, 40, 600, 120, 1, 3, 8, 24, 126, 656, 657, 658, 659),
    ID27 (BuildingType.ATTRACTION_HONEY_SHOP, GameItem.CURRENCY_SOFT_CURRENCY, 6, 2, 48, 12, 150, 30, 300, 60, 1, 3, 6, 12, 127, 656, 657, 658, 659),
    ID28 (BuildingType.ATTRACTION_TRAMPOLINE, GameItem.CURRENCY_SOFT_CURRENCY, 15, 5, 40, 10, 100, 20, 300, 60, 1, 2, 4, 12, 128, 656, 657, 658, 659),
    ID29 (BuildingType.ATTRACTION_CIRCUS, GameItem.CURRENCY_SOFT_CURRENCY, 6, 2, 60, 15, 150, 30, 450, 90, 1, 3, 6, 18, 129, 656, 657, 658, 659),
    ID30 (BuildingType.ATTRACTION_PONY_CAROUSEL, GameItem.CURRENCY_SOFT_CURRENCY, 9, 3, 40, 10, 125, 25, 450, 90, 1, 2, 5, 18, 130, 656, 657, 658, 659),
    ID31 (BuildingType.ATTRACTION_JUMPS, GameItem.CURRENCY_SOFT_CURRENCY, 12, 4, 60, 15, 225, 45, 600, 120, 1, 3, 9, 24, 131, 656, 657, 658, 659),
    ID32 (BuildingType.ATTRACTION_DANCING_HUT, GameItem.CURRENCY_SOFT_CURRENCY, 6, 2, 60, 15, 150, 30, 300, 60, 1, 3, 6, 12, 132, 656, 657, 658, 659),
    ID33 (BuildingType.ATTRACTION_HIPPODROME, GameItem.CURRENCY_SOFT_CURRENCY, 15, 5, 40, 10, 50, 10, 600, 120, 1, 2, 2, 24, 133, 656, 657, 658, 659),
    /**
     * ID34 closes the soft-currency run whose ids rise by one from 101 in ID1 to 134 here.
     */
    ID34 (BuildingType.ATTRACTION_SCRATCH_PAD, GameItem.CURRENCY_SOFT_CURRENCY, 6, 2, 60, 15, 150, 30, 600, 120, 1, 3, 6, 24, 134, 656, 657, 658, 659),
    /**
     * Only row with a house building and CURRENCY_MICE_FOOD, with its own description ids 660 to
     * 663 and id 220 outside the 101 to 134 run; tier 4 is 70 over time 90 and multipliers 1, 3,
     * 6, 18 keep the time / 5 pattern.
     */
    ID35 (BuildingType.HOUSE_MOUSE_HOUSE, GameItem.CURRENCY_MICE_FOOD, 3, 5, 10, 15, 22, 30, 70, 90, 1, 3, 6, 18, 220, 660, 661, 662, 663),
        ;

    private final BuildingType building;
    /**
     * Soft currency in rows ID1 to ID34 and mice food in ID35.
     */
    private final GameItem	resource;
    /**
     * Tier amounts are ints while tier times and multipliers are floats, so row literals such as 2
     * or 15 are widened to float when stored.
     */
    private final int 		productionMoney1;
    private final float		productionTime1;
    private final int 		productionMoney2;
    private final float		productionTime2;
    private final int 		productionMoney3;
    private final float		productionTime3;
    private final int 		productionMoney4;
    private final float		productionTime4;
    private final float multiplier1;
    private final float multiplier2;
    private final float multiplier3;
    private final float multiplier4;
    /**
     * Independent of the constant's position: ID1 has id 101 but ordinal 0, so id() and ordinal()
     * are not interchangeable.
     */
    private final int 		id;

    /**
     * String-resource ids read by desc1 to desc4; 0 means no description.
     */
    private final int         descriptionId1;
    private final int         descriptionId2;
    private final int         descriptionId3;
    private final int         descriptionId4;

    /**
     * Copies each argument into the field of the same name with no checks, so a row with swapped
     * amount and time values or a null building is stored as given.
     */
    AttractionUpgrade( BuildingType building, GameItem resource,
                       int productionMoney1,    float productionTime1,
                       int productionMoney2,    float productionTime2,
                       int productionMoney3,    float productionTime3,
                       int productionMoney4,    float productionTime4,
                       float multiplier1,       float multiplier2,
                       float multiplier3,       float multiplier4,
                       int id,
                       int descriptionId1, int descriptionId2, int descriptionId3, int descriptionId4
    )
    {
        this.building           = building;
        this.resource           = resource;
        this.productionMoney1   = productionMoney1;
        this.productionTime1    = productionTime1;
        this.productionMoney2   = productionMoney2;
        this.productionTime2    = productionTime2;
        this.productionMoney3   = productionMoney3;
        this.productionTime3    = productionTime3;
        this.productionMoney4   = productionMoney4;
        this.productionTime4    = productionTime4;
        this.multiplier1        = multiplier1;
        this.multiplier2        = multiplier2;
        this.multiplier3        = multiplier3;
        this.multiplier4        = multiplier4;
        this.id                 = id;

        this.descriptionId1 = descriptionId1;
        this.descriptionId2 = descriptionId2;
        this.descriptionId3 = descriptionId3;
        this.descriptionId4 = descriptionId4;
    }

    /**
     * Returns CURRENCY_MICE_FOOD for ID35 and CURRENCY_SOFT_CURRENCY for every other row.
     */
    public GameItem ProdactionResource() { return resource; }

    /**
     * Tier amounts are paired with the same-numbered time; for ID3, ProductionMoney2 is 24 with
     * ProductionTime2 12.
     */
    public int ProductionMoney1() { return productionMoney1; }
    public int ProductionMoney2() { return productionMoney2; }
    public int ProductionMoney3() { return productionMoney3; }
    public int ProductionMoney4() { return productionMoney4; }

    /**
     * For ID5 tier 1 takes 2 and tier 4 takes 120, against amounts 4 and 480.
     */
    public float ProductionTime1() { return productionTime1; }
    public float ProductionTime2() { return productionTime2; }
    public float ProductionTime3() { return productionTime3; }
    public float ProductionTime4() { return productionTime4; }

    /**
     * Returns the constant name, such as "ID7", not the building or a localized label.
     */
    public String Recipe() { return name(); }

    /**
     * ID35 is the only row whose building is not an ATTRACTION_ type.
     */
    public BuildingType TheBuilding() { return building; }

    /**
     * Multiplier1 to Multiplier4 return multiplier1 to multiplier4, in slot order.
     */
    public float Multiplier1() { return multiplier1; }
    public float Multiplier2() { return multiplier2; }
    public float Multiplier3() { return multiplier3; }
    public float Multiplier4() { return multiplier4; }

    /**
     * Looks up localized text only when descriptionId1 is nonzero; every row has a nonzero id, so
     * each call reaches PlatformHelper.getSidString.
     */
    public String desc1() {
        return descriptionId1 != 0 ? PlatformHelper.getSidString(descriptionId1) : "";
    }

    /**
     * Same zero check as desc1, applied to descriptionId2 (657, or 661 for ID35).
     */
    public String desc2() {
        return descriptionId2 != 0 ? PlatformHelper.getSidString(descriptionId2) : "";
    }

    public String desc3() {
        return descriptionId3 != 0 ? PlatformHelper.getSidString(descriptionId3) : "";
    }

    public String desc4() {
        return descriptionId4 != 0 ? PlatformHelper.getSidString(descriptionId4) : "";
    }

    /**
     * Returns 101 to 134 for ID1 to ID34 and 220 for ID35.
     */
    public int id() {return id;}
}
