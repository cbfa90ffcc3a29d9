/*
 * Holds a fixed table that pairs each building type with two integers, a minimum level and a
 * maximum quantity, as constants ID1 to ID176 in declaration order, so each constant's ordinal is
 * its number minus one. The constructor stores the three values and the four accessors hand them
 * back unchanged; nothing here computes or checks a requirement. One building type may appear in
 * several rows, and Restriction returns the constant's own name, so TheBuilding is the only link
 * from a row back to its building.
 */
package com.solvadex.game;

public enum BuildingRequirement {
    /**
     * Most attraction rows share a maximum quantity of 3 and differ only in minimum level, which
     * runs from 0 to 39 in this group.
     */
    ID1(BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, 11, 3),
    ID2(BuildingType.ATTRACTION_BALLROOM, 23, 3),
    ID3(BuildingType.ATTRACTION_BARBER, 21, 3),
    ID4(BuildingType.ATTRACTION_BINGO, 21, 3),
    /**
     * The folk concert is the only attraction row with a maximum quantity of 1 instead of 3.
     */
    ID5(BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, 12, 3),
    ID6(BuildingType.ATTRACTION_CIRCUS, 31, 3),
    ID7(BuildingType.ATTRACTION_COFFEE_SHOP, 27, 3),
    ID8(BuildingType.ATTRACTION_DANCING_HUT, 35, 3),
    ID9(BuildingType.ATTRACTION_FOLK_CONCERT, 26, 1),
    ID10(BuildingType.ATTRACTION_FRUIT_SHOP, 19, 3),
    ID11(BuildingType.ATTRACTION_GIFT_SHOP, 17, 3),
    ID12(BuildingType.ATTRACTION_HAPPY_WEDDING, 24, 3),
    ID13(BuildingType.ATTRACTION_HAUNTED_HOUSE, 15, 3),
    ID14(BuildingType.ATTRACTION_HIPPODROME, 37, 3),
    ID15(BuildingType.ATTRACTION_HONEY_SHOP, 29, 3),
    /**
     * A minimum level of 0 appears here and on HOUSE_PLATFORM and HOUSE_TOWER_KEEPER, the lowest
     * level in the table, so a comparison of level >= minimumLevel passes for any non-negative
     * level.
     */
    ID16(BuildingType.ATTRACTION_HOUSE_SNACK, 0, 3),
    ID17(BuildingType.ATTRACTION_IRON_MAN, 9, 3),
    ID18(BuildingType.ATTRACTION_JUMPS, 35, 3),
    ID19(BuildingType.ATTRACTION_LIBRARY, 15, 3),
    ID20(BuildingType.ATTRACTION_MAGIC_SHOP, 10, 3),
    ID21(BuildingType.ATTRACTION_MILITARY_ACADEMY, 7, 3),
    ID22(BuildingType.ATTRACTION_MILL, 22, 3),
    ID23(BuildingType.ATTRACTION_PARK, 5, 3),
    ID24(BuildingType.ATTRACTION_PONY_CAROUSEL, 31, 3),
    ID25(BuildingType.ATTRACTION_PUPPETS_THEATER, 17, 3),
    ID26(BuildingType.ATTRACTION_ROUND_SWING, 10, 3),
    ID27(BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, 19, 3),
    ID28(BuildingType.ATTRACTION_SCRATCH_PAD, 39, 3),
    ID29(BuildingType.ATTRACTION_SHOOTING, 7, 3),
    ID30(BuildingType.ATTRACTION_TOBACCO_SHOP, 13, 3),
    ID31(BuildingType.ATTRACTION_TRAMPOLINE, 29, 3),
    ID32(BuildingType.ATTRACTION_TUG_OF_WAR, 14, 3),
    ID33(BuildingType.ATTRACTION_VERTICAL_SWING, 24, 3),
    ID34(BuildingType.ATTRACTION_WISHES_FOUNTAIN, 5, 3),
    /**
     * All twenty crystal rows carry the same values, 4 and 99, and share no constant, so changing
     * the crystal limits means editing each row.
     */
    ID35(BuildingType.CRYSTAL_TYPE1_1, 4, 99),
    ID36(BuildingType.CRYSTAL_TYPE1_2, 4, 99),
    ID37(BuildingType.CRYSTAL_TYPE1_3, 4, 99),
    ID38(BuildingType.CRYSTAL_TYPE1_4, 4, 99),
    ID39(BuildingType.CRYSTAL_TYPE2_1, 4, 99),
    ID40(BuildingType.CRYSTAL_TYPE2_2, 4, 99),
    ID41(BuildingType.CRYSTAL_TYPE2_3, 4, 99),
    ID42(BuildingType.CRYSTAL_TYPE2_4, 4, 99),
    ID43(BuildingType.CRYSTAL_TYPE3_1, 4, 99),
    ID44(BuildingType.CRYSTAL_TYPE3_2, 4, 99),
    ID45(BuildingType.CRYSTAL_TYPE3_3, 4, 99),
    ID46(BuildingType.CRYSTAL_TYPE3_4, 4, 99),
    ID47(BuildingType.CRYSTAL_TYPE4_1, 4, 99),
    ID48(BuildingType.CRYSTAL_TYPE4_2, 4, 99),
    ID49(BuildingType.CRYSTAL_TYPE4_3, 4, 99),
    ID50(BuildingType.CRYSTAL_TYPE4_4, 4, 99),
    ID51(BuildingType.CRYSTAL_TYPE5_1, 4, 99),
    ID52(BuildingType.CRYSTAL_TYPE5_2, 4, 99),
    /**
     * Values such as 999, 500 and 100 are plain ints stored as given; nothing in this enum treats
     * them specially.
     */
    ID53(BuildingType.CRYSTAL_TYPE5_3, 4, 99),
    ID54(BuildingType.CRYSTAL_TYPE5_4, 4, 99),
    ID55(BuildingType.DECOR_AQUARIUM, 15, 10),
    ID56(BuildingType.DECOR_BENCH, 15, 10),
    ID57(BuildingType.DECOR_ROAD_1, 1, 999),
    ID58(BuildingType.DECOR_ROAD_2, 1, 999),
    ID59(BuildingType.DECOR_ROAD_3, 1, 999),
    ID60(BuildingType.DECOR_ROAD_4, 1, 999),
    ID61(BuildingType.DECOR_SNOWBALL, 16, 10),
    ID62(BuildingType.DECORATION_ANGEL_STATUE, 2, 999),
    ID63(BuildingType.DECORATION_BEE_FLOWERBED, 7, 500),
    ID64(BuildingType.DECORATION_BLOOMING_FLOWERBED, 5, 500),
    ID65(BuildingType.DECORATION_BUTTERFLY_FLOWERBED, 7, 500),
    ID66(BuildingType.DECORATION_CHAMBER_1, 1, 500),
    ID67(BuildingType.DECORATION_CYCLAMEN, 3, 500),
    ID68(BuildingType.DECORATION_DRAGON_STATUE, 1, 999),
    ID69(BuildingType.DECORATION_FIRE_DRAGON, 4, 999),
    ID70(BuildingType.DECORATION_FLOATING_FLOWERBED, 5, 999),
    ID71(BuildingType.DECORATION_HARE_BUSH, 14, 500),
    ID72(BuildingType.DECORATION_HAY_1, 1, 500),
    ID73(BuildingType.DECORATION_HEART_FLOWERBED, 5, 500),
    ID74(BuildingType.DECORATION_HEDGE, 8, 500),
    ID75(BuildingType.DECORATION_LAMP_POST, 13, 500),
    ID76(BuildingType.DECORATION_LATH_FENCE, 5, 500),
    ID77(BuildingType.DECORATION_ROSES, 4, 999),
    ID78(BuildingType.DECORATION_ROUND_FOUNTAIN, 5, 999),
    ID79(BuildingType.DECORATION_SAKURA, 10, 500),
    ID80(BuildingType.DECORATION_SPITING_FOUNTAIN, 5, 500),
    ID81(BuildingType.DECORATION_STONE_MASONRY, 11, 500),
    ID82(BuildingType.DECORATION_SWAN_SCULPTURE, 11, 500),
    ID83(BuildingType.DECORATION_TULIPS, 3, 500),
    ID84(BuildingType.DECORATION_VIOLET_FLOWERBED, 3, 500),
    ID85(BuildingType.DECORATION_WATER_TREE, 14, 500),
    ID86(BuildingType.DECORATION_WHITE_FENCE, 4, 500),
    ID87(BuildingType.DECORATION_WHITE_FLOWERBED, 6, 500),
    ID88(BuildingType.DECORATION_WOODEN_GAGE, 5, 500),
    ID89(BuildingType.DECORATION_WOODEN_INDEX, 6, 500),

    /**
     * Each factory type has three rows whose maximum quantity rises 1, 2, 3 as the minimum level
     * rises, for the alchemic factory 25 to 1, 33 to 2 and 37 to 3. These rows are listed from
     * highest level to lowest, so ordinal order runs against level here.
     */
    ID90(BuildingType.FABRIC_ALCHEMIC_FACTORY, 37, 3),
    ID91(BuildingType.FABRIC_ALCHEMIC_FACTORY, 33, 2),
    ID92(BuildingType.FABRIC_ALCHEMIC_FACTORY, 25, 1),
    ID93(BuildingType.FABRIC_FOOD_FACTORY, 29, 3),
    ID94(BuildingType.FABRIC_FOOD_FACTORY, 20, 2),
    ID95(BuildingType.FABRIC_FOOD_FACTORY, 15, 1),
    ID96(BuildingType.FABRIC_TOOLS_FACTORY, 22, 3),
    ID97(BuildingType.FABRIC_TOOLS_FACTORY, 18, 2),
    ID98(BuildingType.FABRIC_TOOLS_FACTORY, 10, 1),
    ID99(BuildingType.HOUSE_BAKER_STREET_221B, 26, 1),
    ID100(BuildingType.HOUSE_CARLO_HOUSE, 4, 1),
    ID101(BuildingType.HOUSE_DRAGON_CAVE, 18, 1),
    /**
     * The twenty mouse-house rows keep maxQuantity = (minimumLevel + 1) / 2 throughout: level 1
     * gives 1, level 25 gives (25 + 1) / 2 = 13, and level 39 gives 20.
     */
    ID102(BuildingType.HOUSE_DWARFS_HOUSE, 8, 1),
    ID103(BuildingType.HOUSE_GULLIVER_HOUSE, 24, 1),
    ID104(BuildingType.HOUSE_JINN_LAMP, 10, 1),
    ID105(BuildingType.HOUSE_LITTLE_RED_RIDING_HOOD_HOUSE, 38, 1),
    ID106(BuildingType.HOUSE_MERLIN_TOWER, 20, 1),
    ID107(BuildingType.HOUSE_MOUSE_HOUSE, 39, 20),
    ID108(BuildingType.HOUSE_MOUSE_HOUSE, 37, 19),
    ID109(BuildingType.HOUSE_MOUSE_HOUSE, 35, 18),
    ID110(BuildingType.HOUSE_MOUSE_HOUSE, 33, 17),
    ID111(BuildingType.HOUSE_MOUSE_HOUSE, 31, 16),
    ID112(BuildingType.HOUSE_MOUSE_HOUSE, 29, 15),
    ID113(BuildingType.HOUSE_MOUSE_HOUSE, 27, 14),
    ID114(BuildingType.HOUSE_MOUSE_HOUSE, 25, 13),
    ID115(BuildingType.HOUSE_MOUSE_HOUSE, 23, 12),
    ID116(BuildingType.HOUSE_MOUSE_HOUSE, 21, 11),
    ID117(BuildingType.HOUSE_MOUSE_HOUSE, 19, 10),
    ID118(BuildingType.HOUSE_MOUSE_HOUSE, 17, 9),
    ID119(BuildingType.HOUSE_MOUSE_HOUSE, 15, 8),
    ID120(BuildingType.HOUSE_MOUSE_HOUSE, 13, 7),
    ID121(BuildingType.HOUSE_MOUSE_HOUSE, 11, 6),
    ID122(BuildingType.HOUSE_MOUSE_HOUSE, 9, 5),
    ID123(BuildingType.HOUSE_MOUSE_HOUSE, 7, 4),
    /**
     * The intact and destroyed puss-house types are distinct building types with identical values;
     * 40 is the highest minimum level in the table.
     */
    ID124(BuildingType.HOUSE_MOUSE_HOUSE, 5, 3),
    ID125(BuildingType.HOUSE_MOUSE_HOUSE, 3, 2),
    ID126(BuildingType.HOUSE_MOUSE_HOUSE, 1, 1),
    ID127(BuildingType.HOUSE_PLATFORM, 0, 1),
    ID128(BuildingType.HOUSE_POOH_HOUSE, 36, 1),
    ID129(BuildingType.HOUSE_PUSS_HOUSE, 40, 1),
    ID130(BuildingType.HOUSE_PUSS_HOUSE_DESTROYED, 40, 1),
    ID131(BuildingType.HOUSE_RAPUNZEL_HOUSE, 30, 1),
    ID132(BuildingType.HOUSE_ROBIN_THE_HOOD_HOUSE, 15, 1),
    ID133(BuildingType.HOUSE_RUMPLE, 6, 1),
    ID134(BuildingType.HOUSE_SNOW_QUEEN_HOUSE, 32, 1),
    ID135(BuildingType.HOUSE_SNOW_WHITE_HOUSE, 34, 1),
    /**
     * Mine rows repeat the factories' three-row pattern, again listed from highest level to
     * lowest, with gaps that differ per type: the mine needs 8, 17 and 33 while the pool needs 9,
     * 25 and 30.
     */
    ID136(BuildingType.HOUSE_SOLDIER_HOUSE, 12, 1),
    ID137(BuildingType.HOUSE_TIGER_HOUSE, 28, 1),
    ID138(BuildingType.HOUSE_TIN_MAN_HOUSE, 16, 1),
    ID139(BuildingType.HOUSE_TOWER_KEEPER, 0, 1),
    ID140(BuildingType.HOUSE_WOLF_HOUSE, 22, 1),

    ID141(BuildingType.MINE_FLOWER_GARDEN, 35, 3),
    ID142(BuildingType.MINE_FLOWER_GARDEN, 31, 2),
    ID143(BuildingType.MINE_FLOWER_GARDEN, 13, 1),
    ID144(BuildingType.MINE_MINE, 33, 3),
    ID145(BuildingType.MINE_MINE, 17, 2),
    ID146(BuildingType.MINE_MINE, 8, 1),
    /**
     * These object scene types have one row each, so their maximum quantity does not grow with
     * level: a cobbled road at level 9 allows 20 while a clay road at level 3 allows 100.
     */
    ID147(BuildingType.MINE_POOL, 30, 3),
    ID148(BuildingType.MINE_POOL, 25, 2),
    ID149(BuildingType.MINE_POOL, 9, 1),
    ID150(BuildingType.MINE_SAWMINE, 27, 3),
    ID151(BuildingType.MINE_SAWMINE, 11, 2),
    ID152(BuildingType.MINE_SAWMINE, 5, 1),

    ID153(BuildingType.OBJECT_DECOR_BORDER1, 4, 100),
    ID154(BuildingType.OBJECT_DECOR_BORDER2, 4, 100),
    ID155(BuildingType.OBJECT_SCENE_CLAY_ROAD1, 3, 100),
    ID156(BuildingType.OBJECT_SCENE_CLAY_ROAD2, 3, 100),
    ID157(BuildingType.OBJECT_SCENE_CLAY_ROAD3, 3, 100),
    ID158(BuildingType.OBJECT_SCENE_CLAY_ROAD4, 3, 100),
    ID159(BuildingType.OBJECT_SCENE_COBBLED_ROAD1, 9, 20),
    ID160(BuildingType.OBJECT_SCENE_COBBLED_ROAD2, 9, 20),
    ID161(BuildingType.OBJECT_SCENE_COBBLED_ROAD3, 9, 20),
    ID162(BuildingType.OBJECT_SCENE_FOOTPATH1, 2, 100),
    ID163(BuildingType.OBJECT_SCENE_FOOTPATH2, 2, 100),
    ID164(BuildingType.OBJECT_SCENE_FOOTPATH3, 2, 100),
    ID165(BuildingType.OBJECT_SCENE_FOOTPATH4, 2, 100),
    ID166(BuildingType.OBJECT_SCENE_GRASS, 19, 99),
    ID167(BuildingType.OBJECT_SCENE_HEATHER_FIELD, 14, 5),
    ID168(BuildingType.OBJECT_SCENE_LAGUNA1, 13, 5),
    ID169(BuildingType.OBJECT_SCENE_LAGUNA2, 15, 7),
    ID170(BuildingType.OBJECT_SCENE_MAIN_ROAD1, 9, 999),
    ID171(BuildingType.OBJECT_SCENE_MAIN_ROAD2, 9, 999),
    ID172(BuildingType.OBJECT_SCENE_MAIN_ROAD3, 9, 999),
    ID173(BuildingType.OBJECT_SCENE_MAIN_ROAD4, 9, 100),
    ID174(BuildingType.OBJECT_SCENE_STONE1, 9, 999),
    ID175(BuildingType.OBJECT_SCENE_SWAMP, 13, 999),

    ID176(BuildingType.SCENE_WILDFLOWERS1, 7, 5);

    /**
     * Several constants share the same building value, so a building type alone does not pick out
     * one row.
     */
    private final BuildingType building;
    /**
     * Values in the table run from 0 to 40 and none is negative.
     */
    private final int minimumLevel;
    /**
     * Values in the table run from 1 to 999; no row has zero.
     */
    private final int maxQuantity;

    /**
     * Enum constructors run once per constant during class initialization; no argument is checked,
     * so a null building or a negative number would be stored as given.
     */
    BuildingRequirement(BuildingType building, int minimumLevel, int maxQuantity) {
        this.building = building;
        this.minimumLevel = minimumLevel;
        this.maxQuantity = maxQuantity;
    }

    /**
     * Returns the stored count without regard to any level; ID112 gives 15.
     */
    public int MaxQuantity() {
        return maxQuantity;
    }

    /**
     * Returns the stored level unchanged; ID126 gives 1.
     */
    public int MinimumLevel() {
        return minimumLevel;
    }

    /**
     * Uses Enum.name(), so ID90 yields "ID90". The string names the row, not the building, and the
     * three rows for one factory yield three different strings.
     */
    public String Restriction() {
        return name();
    }

    /**
     * Returns the building fixed at construction; ID90, ID91 and ID92 all return
     * FABRIC_ALCHEMIC_FACTORY.
     */
    public BuildingType TheBuilding() {
        return building;
    }
}
