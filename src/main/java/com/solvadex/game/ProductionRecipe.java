/*
 * A fixed, read-only table of production recipes, one enum constant per row. Each row names the
 * GameItem produced, the BuildingType it is made in, and nine numbers: experience, sell price,
 * production time, silver and gold coin costs, mine level, item probability, level restriction and
 * base yield. The constructor copies its eleven arguments into final fields in order, and each
 * accessor returns one of them unchanged. No state changes after class loading, so calls need no
 * order and return the same value each time. Rows group by workplace: MINE_ buildings, FABRIC_
 * factories, and rows with a null workplace.
 */
package com.solvadex.game;

public enum ProductionRecipe {
    /**
     * Arguments are positional in constructor order. ID1 reads as: produces fruits in
     * MINE_FLOWER_GARDEN, 13 experience, sell price 0, time 90.0, silver cost 1, gold cost 18.0,
     * mine level 2, probability 0.0, level restriction 0, base yield 18.0. Every MINE_ row passes
     * 0 as sellPrice.
     */
    ID1(GameItem.RESOURCE_FRUITS, BuildingType.MINE_FLOWER_GARDEN, 13, 0, 90.0f, 1, 18.0f, 2, 0.0f, 0, 18.0f),
    ID2(GameItem.RESOURCE_SUGAR_BEET, BuildingType.MINE_FLOWER_GARDEN, 17, 0, 120.0f, 1, 24.0f, 3, 0.0f, 0, 24.0f),
    ID3(GameItem.RESOURCE_SEED, BuildingType.MINE_FLOWER_GARDEN, 21, 0, 150.0f, 1, 30.0f, 4, 0.0f, 0, 30.0f),
    ID4(GameItem.RESOURCE_HERB, BuildingType.MINE_FLOWER_GARDEN, 3, 0, 20.0f, 1, 4.0f, 1, 0.0f, 0, 4.0f),
    ID5(GameItem.RESOURCE_PETALS, BuildingType.MINE_FLOWER_GARDEN, 9, 0, 60.0f, 1, 12.0f, 2, 0.0f, 0, 12.0f),
    ID6(GameItem.RESOURCE_HONEY, BuildingType.MINE_FLOWER_GARDEN, 26, 0, 180.0f, 1, 36.0f, 4, 0.0f, 0, 36.0f),
    ID7(GameItem.RESOURCE_OIL, BuildingType.MINE_FLOWER_GARDEN, 30, 0, 210.0f, 1, 42.0f, 5, 0.0f, 0, 42.0f),
    /**
     * ID8 and ID9 are the only flower-garden rows with a nonzero itemProbability (0.07) and
     * levelRestriction (35 and 40). The same pairing appears only in ID17/ID18, ID26/ID27 and
     * ID35/ID36, the last two rows of the other mine groups. Every other row passes 0.0 and 0.
     */
    ID8(GameItem.RESOURCE_COTTON, BuildingType.MINE_FLOWER_GARDEN, 72, 0, 510.0f, 1, 102.0f, 3, 0.07f, 35, 102.0f),
    ID9(GameItem.RESOURCE_GOLD_DUST, BuildingType.MINE_FLOWER_GARDEN, 80, 0, 570.0f, 1, 114.0f, 5, 0.07f, 40, 114.0f),
    /**
     * Pool rows follow the same layout as the flower-garden rows above, with mine levels from 1 to
     * 5 and a sell price of 0.
     */
    ID10(GameItem.RESOURCE_WATER, BuildingType.MINE_POOL, 3, 0, 10.0f, 1, 2.0f, 1, 0.0f, 0, 2.0f),
    ID11(GameItem.RESOURCE_ICE, BuildingType.MINE_POOL, 27, 0, 120.0f, 1, 24.0f, 4, 0.0f, 0, 24.0f),
    ID12(GameItem.RESOURCE_ALGAE, BuildingType.MINE_POOL, 7, 0, 30.0f, 1, 6.0f, 2, 0.0f, 0, 6.0f),
    ID13(GameItem.RESOURCE_SPARKLING_WATER, BuildingType.MINE_POOL, 20, 0, 90.0f, 1, 18.0f, 4, 0.0f, 0, 18.0f),
    ID14(GameItem.RESOURCE_SALT, BuildingType.MINE_POOL, 15, 0, 65.0f, 1, 13.0f, 3, 0.0f, 0, 12.0f),
    ID15(GameItem.RESOURCE_PAINT, BuildingType.MINE_POOL, 12, 0, 55.0f, 1, 11.0f, 2, 0.0f, 0, 12.0f),
    ID16(GameItem.RESOURCE_LILY, BuildingType.MINE_POOL, 33, 0, 150.0f, 1, 30.0f, 5, 0.0f, 0, 30.0f),
    ID17(GameItem.RESOURCE_INK, BuildingType.MINE_POOL, 59, 0, 270.0f, 1, 54.0f, 3, 0.07f, 34, 54.0f),
    ID18(GameItem.RESOURCE_LIFE_ESSENCE, BuildingType.MINE_POOL, 98, 0, 450.0f, 1, 90.0f, 5, 0.07f, 39, 90.0f),
    ID19(GameItem.RESOURCE_WOOD, BuildingType.MINE_SAWMINE, 1, 0, 2.0f, 1, 1.0f, 1, 0.0f, 0, 1.0f),
    ID20(GameItem.RESOURCE_LEAVES, BuildingType.MINE_SAWMINE, 2, 0, 3.0f, 1, 1.0f, 2, 0.0f, 0, 1.0f),
    ID21(GameItem.RESOURCE_ROOT, BuildingType.MINE_SAWMINE, 25, 0, 90.0f, 1, 18.0f, 4, 0.0f, 0, 18.0f),
    ID22(GameItem.RESOURCE_BIRCH_BARK, BuildingType.MINE_SAWMINE, 17, 0, 60.0f, 1, 12.0f, 3, 0.0f, 0, 12.0f),
    ID23(GameItem.RESOURCE_TAR, BuildingType.MINE_SAWMINE, 33, 0, 120.0f, 1, 24.0f, 4, 0.0f, 0, 24.0f),
    ID24(GameItem.RESOURCE_COAL, BuildingType.MINE_SAWMINE, 3, 0, 10.0f, 1, 2.0f, 2, 0.0f, 0, 2.0f),
    ID25(GameItem.RESOURCE_BOX, BuildingType.MINE_SAWMINE, 42, 0, 150.0f, 1, 30.0f, 5, 0.0f, 0, 30.0f),
    ID26(GameItem.RESOURCE_PAPER, BuildingType.MINE_SAWMINE, 66, 0, 240.0f, 1, 48.0f, 3, 0.07f, 32, 48.0f),
    ID27(GameItem.RESOURCE_INSPIRATION_ESSENCE, BuildingType.MINE_SAWMINE, 83, 0, 300.0f, 1, 60.0f, 5, 0.07f, 37, 60.0f),
    ID28(GameItem.RESOURCE_ROCKS, BuildingType.MINE_MINE, 2, 0, 6.0f, 1, 2.0f, 1, 0.0f, 0, 2.0f),
    ID29(GameItem.RESOURCE_IRON, BuildingType.MINE_MINE, 18, 0, 90.0f, 1, 18.0f, 3, 0.0f, 0, 18.0f),
    ID30(GameItem.RESOURCE_SAND, BuildingType.MINE_MINE, 6, 0, 30.0f, 1, 6.0f, 2, 0.0f, 0, 6.0f),
    ID31(GameItem.RESOURCE_CLAY, BuildingType.MINE_MINE, 23, 0, 120.0f, 1, 24.0f, 4, 0.0f, 0, 24.0f),
    ID32(GameItem.RESOURCE_FIRE_STONE, BuildingType.MINE_MINE, 12, 0, 60.0f, 1, 12.0f, 2, 0.0f, 0, 12.0f),
    ID33(GameItem.RESOURCE_ARTESIAN_WATER, BuildingType.MINE_MINE, 35, 0, 180.0f, 1, 36.0f, 5, 0.0f, 0, 36.0f),
    ID34(GameItem.RESOURCE_GRINDING_STONE, BuildingType.MINE_MINE, 29, 0, 150.0f, 1, 30.0f, 4, 0.0f, 0, 30.0f),
    ID35(GameItem.RESOURCE_DIAMOND, BuildingType.MINE_MINE, 63, 0, 330.0f, 1, 66.0f, 3, 0.07f, 33, 66.0f),
    ID36(GameItem.RESOURCE_PHILOSOPHER_STONE, BuildingType.MINE_MINE, 86, 0, 450.0f, 1, 90.0f, 5, 0.07f, 36, 90.0f),
    /**
     * Rows ID37 to ID69 name a FABRIC_ factory and, unlike the mine rows, pass a nonzero
     * sellPrice. Their goldCoinsCost is far above their baseYield; for example, ID37 has gold cost
     * 192.0 against base yield 24.0.
     */
    ID37(GameItem.PRODUCT_GOLDEN_STRAW, BuildingType.FABRIC_ALCHEMIC_FACTORY, 27, 2400, 160.0f, 1, 192.0f, 5, 0.0f, 0, 24.0f),
    ID38(GameItem.PRODUCT_MAGIC_ELIXIR, BuildingType.FABRIC_ALCHEMIC_FACTORY, 40, 3525, 240.0f, 1, 282.0f, 4, 0.0f, 0, 32.0f),
    ID39(GameItem.PRODUCT_FIRE_LIQUID, BuildingType.FABRIC_ALCHEMIC_FACTORY, 19, 1650, 110.0f, 1, 132.0f, 2, 0.0f, 0, 22.0f),
    ID40(GameItem.PRODUCT_ANTI_CORROSION_ELIXIR, BuildingType.FABRIC_ALCHEMIC_FACTORY, 25, 2250, 150.0f, 1, 180.0f, 3, 0.0f, 0, 30.0f),
    ID41(GameItem.PRODUCT_MAGIC_HEART, BuildingType.FABRIC_ALCHEMIC_FACTORY, 40, 3100, 210.0f, 1, 248.0f, 4, 0.0f, 0, 42.0f),
    ID42(GameItem.PRODUCT_ACCURACY_ELIXIR, BuildingType.FABRIC_ALCHEMIC_FACTORY, 22, 1850, 130.0f, 1, 148.0f, 3, 0.0f, 0, 26.0f),
    ID43(GameItem.PRODUCT_ICE_HEART, BuildingType.FABRIC_ALCHEMIC_FACTORY, 10, 810, 60.0f, 1, 65.0f, 1, 0.0f, 0, 12.0f),
    ID44(GameItem.PRODUCT_SHAMPOO, BuildingType.FABRIC_ALCHEMIC_FACTORY, 39, 3450, 230.0f, 1, 276.0f, 3, 0.0f, 0, 46.0f),
    ID45(GameItem.PRODUCT_FIREPROOF_ELIXIR, BuildingType.FABRIC_ALCHEMIC_FACTORY, 50, 4500, 300.0f, 1, 360.0f, 4, 0.0f, 0, 60.0f),
    ID46(GameItem.PRODUCT_SREDSTVO_OT_BLOH, BuildingType.FABRIC_ALCHEMIC_FACTORY, 54, 4780, 320.0f, 1, 383.0f, 5, 0.0f, 0, 64.0f),
    ID47(GameItem.PRODUCT_PARFUME, BuildingType.FABRIC_ALCHEMIC_FACTORY, 14, 1100, 80.0f, 1, 88.0f, 2, 0.0f, 0, 16.0f),
    ID48(GameItem.PRODUCT_TOBACCO, BuildingType.FABRIC_FOOD_FACTORY, 5, 230, 20.0f, 1, 19.0f, 1, 0.0f, 0, 4.0f),
    ID49(GameItem.PRODUCT_MEAD, BuildingType.FABRIC_FOOD_FACTORY, 25, 1725, 120.0f, 1, 138.0f, 5, 0.0f, 0, 24.0f),
    ID50(GameItem.PRODUCT_ENERGY_DRINK, BuildingType.FABRIC_FOOD_FACTORY, 61, 4425, 300.0f, 1, 354.0f, 5, 0.0f, 0, 60.0f),
    ID51(GameItem.PRODUCT_LILY_EXTRACT, BuildingType.FABRIC_FOOD_FACTORY, 53, 3800, 260.0f, 1, 304.0f, 5, 0.0f, 0, 52.0f),
    ID52(GameItem.PRODUCT_JUICE, BuildingType.FABRIC_FOOD_FACTORY, 31, 2175, 150.0f, 1, 174.0f, 3, 0.0f, 0, 144.0f),
    ID53(GameItem.PRODUCT_LOLLIPOP, BuildingType.FABRIC_FOOD_FACTORY, 41, 2975, 200.0f, 1, 238.0f, 4, 0.0f, 0, 40.0f),
    ID54(GameItem.PRODUCT_COFFEE_DRINK, BuildingType.FABRIC_FOOD_FACTORY, 37, 2675, 180.0f, 1, 214.0f, 4, 0.0f, 0, 36.0f),
    ID55(GameItem.PRODUCT_VITAMINS, BuildingType.FABRIC_FOOD_FACTORY, 21, 1450, 100.0f, 1, 116.0f, 2, 0.0f, 0, 20.0f),
    ID56(GameItem.PRODUCT_JAM, BuildingType.FABRIC_FOOD_FACTORY, 29, 2000, 140.0f, 1, 160.0f, 3, 0.0f, 0, 28.0f),
    ID57(GameItem.PRODUCT_ICECREAM, BuildingType.FABRIC_FOOD_FACTORY, 25, 1725, 120.0f, 1, 138.0f, 4, 0.0f, 0, 24.0f),
    ID58(GameItem.PRODUCT_SALAD, BuildingType.FABRIC_FOOD_FACTORY, 9, 525, 40.0f, 1, 42.0f, 2, 0.0f, 0, 8.0f),
    ID59(GameItem.PRODUCT_GIFT, BuildingType.FABRIC_TOOLS_FACTORY, 57, 4425, 300.0f, 1, 354.0f, 5, 0.0f, 0, 60.0f),
    ID60(GameItem.PRODUCT_MUSICAL_INSTRUMENTS, BuildingType.FABRIC_TOOLS_FACTORY, 49, 3750, 250.0f, 1, 300.0f, 4, 0.0f, 0, 50.0f),
    ID61(GameItem.PRODUCT_VEGAN_BOOK, BuildingType.FABRIC_TOOLS_FACTORY, 53, 4050, 270.0f, 1, 324.0f, 5, 0.0f, 0, 54.0f),
    ID62(GameItem.PRODUCT_COOK_BOOK, BuildingType.FABRIC_TOOLS_FACTORY, 37, 2800, 190.0f, 1, 224.0f, 5, 0.0f, 0, 38.0f),
    ID63(GameItem.PRODUCT_POSTER_COLLECTION, BuildingType.FABRIC_TOOLS_FACTORY, 18, 1275, 90.0f, 1, 102.0f, 2, 0.0f, 0, 18.0f),
    ID64(GameItem.PRODUCT_MEDICAL_BOOK, BuildingType.FABRIC_TOOLS_FACTORY, 22, 1625, 110.0f, 1, 130.0f, 3, 0.0f, 0, 22.0f),
    ID65(GameItem.PRODUCT_ROPE, BuildingType.FABRIC_TOOLS_FACTORY, 39, 2925, 200.0f, 1, 234.0f, 4, 0.0f, 0, 40.0f),
    ID66(GameItem.PRODUCT_SCISSORS, BuildingType.FABRIC_TOOLS_FACTORY, 30, 2170, 150.0f, 1, 174.0f, 4, 0.0f, 0, 30.0f),
    ID67(GameItem.PRODUCT_VIAL, BuildingType.FABRIC_TOOLS_FACTORY, 8, 550, 40.0f, 1, 44.0f, 2, 0.0f, 0, 8.0f),
    ID68(GameItem.PRODUCT_SPRING, BuildingType.FABRIC_TOOLS_FACTORY, 18, 1345, 90.0f, 1, 108.0f, 3, 0.0f, 0, 18.0f),
    ID69(GameItem.PRODUCT_INSTRUMENTS, BuildingType.FABRIC_TOOLS_FACTORY, 2, 55, 10.0f, 1, 5.0f, 1, 0.0f, 0, 2.0f),
    /**
     * From ID70 to the end, workplace is null and productionTime, mineLevel and baseYield are 0.
     * For these rows TypeOfObject() returns null, so any caller that dereferences the building
     * must check first. ID70 to ID73 carry a sell price but no experience.
     */
    ID70(GameItem.RESOURCE_WISP, null, 0, 288, 0.0f, 1, 23.0f, 0, 0.0f, 0, 0.0f),
    ID71(GameItem.RESOURCE_GOLD_APPLE, null, 0, 700, 0.0f, 1, 56.0f, 0, 0.0f, 0, 0.0f),
    ID72(GameItem.RESOURCE_SOAP_BUBBLE, null, 0, 1513, 0.0f, 1, 121.0f, 0, 0.0f, 0, 0.0f),
    ID73(GameItem.RESOURCE_CRUISE_TICKET, null, 0, 2350, 0.0f, 1, 188.0f, 0, 0.0f, 0, 0.0f),
    /**
     * The QUESTITEM rows reverse that pattern: they have nonzero experience and a sell price of 0.
     * ordinal() and values() follow declaration order, not the number in the name: ID78 sits at
     * ordinal 73 and ID131 at ordinal 126.
     */
    ID78(GameItem.QUESTITEM_BOOK_HORROR, null, 100, 0, 0.0f, 1, 12.0f, 0, 0.0f, 0, 0.0f),
    ID79(GameItem.QUESTITEM_BOOK_PAGE, null, 27, 0, 0.0f, 1, 3.0f, 0, 0.0f, 0, 0.0f),
    ID80(GameItem.QUESTITEM_CLOVER, null, 22, 0, 0.0f, 1, 2.0f, 0, 0.0f, 0, 0.0f),
    ID81(GameItem.QUESTITEM_GOLD_GEAR, null, 109, 0, 0.0f, 1, 9.0f, 0, 0.0f, 0, 0.0f),
    ID82(GameItem.QUESTITEM_SWEET_CHICKEN, null, 24, 0, 0.0f, 1, 3.0f, 0, 0.0f, 0, 0.0f),
    ID83(GameItem.QUESTITEM_TIN, null, 21, 0, 0.0f, 1, 13.0f, 0, 0.0f, 0, 0.0f),
    ID84(GameItem.QUESTITEM_WOODEN_TUB, null, 62, 0, 0.0f, 1, 13.0f, 0, 0.0f, 0, 0.0f),
    ID85(GameItem.QUESTITEM_POWDER, null, 6, 0, 0.0f, 1, 4.0f, 0, 0.0f, 0, 0.0f),
    ID86(GameItem.QUESTITEM_DETAIL, null, 10, 0, 0.0f, 1, 2.0f, 0, 0.0f, 0, 0.0f),
    ID87(GameItem.QUESTITEM_GOLDFISH, null, 24, 0, 0.0f, 1, 4.0f, 0, 0.0f, 0, 0.0f),
    ID88(GameItem.QUESTITEM_TAPE, null, 13, 0, 0.0f, 1, 2.0f, 0, 0.0f, 0, 0.0f),
    ID89(GameItem.QUESTITEM_ARTIFACT, null, 3, 0, 0.0f, 1, 8.0f, 0, 0.0f, 0, 0.0f),
    ID90(GameItem.QUESTITEM_KALEIDOSCOPE, null, 15, 0, 0.0f, 1, 2.0f, 0, 0.0f, 0, 0.0f),
    ID91(GameItem.QUESTITEM_FLASK, null, 18, 0, 0.0f, 1, 7.0f, 0, 0.0f, 0, 0.0f),
    ID92(GameItem.QUESTITEM_NAILS, null, 7, 0, 0.0f, 1, 3.0f, 0, 0.0f, 0, 0.0f),
    ID93(GameItem.QUESTITEM_COCOA_BEANS, null, 10, 0, 0.0f, 1, 1.0f, 0, 0.0f, 0, 0.0f),
    ID94(GameItem.QUESTITEM_MATCHES, null, 52, 0, 0.0f, 1, 11.0f, 0, 0.0f, 0, 0.0f),
    ID95(GameItem.QUESTITEM_ROPE, null, 25, 0, 0.0f, 1, 22.0f, 0, 0.0f, 0, 0.0f),
    ID96(GameItem.QUESTITEM_GHOST, null, 21, 0, 0.0f, 1, 17.0f, 0, 0.0f, 0, 0.0f),
    ID97(GameItem.QUESTITEM_BOOK, null, 4, 0, 0.0f, 1, 11.0f, 0, 0.0f, 0, 0.0f),
    ID98(GameItem.QUESTITEM_OILCAN, null, 43, 0, 0.0f, 1, 21.0f, 0, 0.0f, 0, 0.0f),
    ID99(GameItem.QUESTITEM_DOLLHOUSE, null, 42, 0, 0.0f, 1, 5.0f, 0, 0.0f, 0, 0.0f),
    ID100(GameItem.QUESTITEM_BOW, null, 15, 0, 0.0f, 1, 10.0f, 0, 0.0f, 0, 0.0f),
    ID101(GameItem.QUESTITEM_PICK, null, 45, 0, 0.0f, 1, 9.0f, 0, 0.0f, 0, 0.0f),
    ID102(GameItem.QUESTITEM_ENCHANTED_CHALK, null, 129, 0, 0.0f, 1, 26.0f, 0, 0.0f, 0, 0.0f),
    ID103(GameItem.QUESTITEM_TICKET, null, 13, 0, 0.0f, 1, 38.0f, 0, 0.0f, 0, 0.0f),
    ID104(GameItem.QUESTITEM_COMB, null, 75, 0, 0.0f, 1, 6.0f, 0, 0.0f, 0, 0.0f),
    ID105(GameItem.QUESTITEM_BINOCULARS, null, 88, 0, 0.0f, 1, 7.0f, 0, 0.0f, 0, 0.0f),
    ID106(GameItem.QUESTITEM_CRESCENT, null, 95, 0, 0.0f, 1, 19.0f, 0, 0.0f, 0, 0.0f),
    ID107(GameItem.QUESTITEM_CUSHION, null, 231, 0, 0.0f, 1, 47.0f, 0, 0.0f, 0, 0.0f),
    ID108(GameItem.QUESTITEM_RING, null, 227, 0, 0.0f, 1, 46.0f, 0, 0.0f, 0, 0.0f),
    ID109(GameItem.QUESTITEM_ELIXIR_RECIPE, null, 82, 0, 0.0f, 1, 33.0f, 0, 0.0f, 0, 0.0f),
    ID110(GameItem.QUESTITEM_LOUPE, null, 115, 0, 0.0f, 1, 69.0f, 0, 0.0f, 0, 0.0f),
    ID111(GameItem.QUESTITEM_COFFEE_POT, null, 20, 0, 0.0f, 1, 20.0f, 0, 0.0f, 0, 0.0f),
    ID112(GameItem.QUESTITEM_CHISEL, null, 70, 0, 0.0f, 1, 84.0f, 0, 0.0f, 0, 0.0f),
    ID113(GameItem.QUESTITEM_PINEAPPLE, null, 7, 0, 0.0f, 1, 1.0f, 0, 0.0f, 0, 0.0f),
    ID114(GameItem.QUESTITEM_BOILER, null, 35, 0, 0.0f, 1, 28.0f, 0, 0.0f, 0, 0.0f),
    /**
     * This is the only row whose numbers are all zero apart from silverCoinsCost, which is 1 here
     * as in every row.
     */
    ID115(GameItem.COLLECTIONITEM_BOOM, null, 0, 0, 0.0f, 1, 0.0f, 0, 0.0f, 0, 0.0f),
    ID116(GameItem.QUESTITEM_GRAMOPHONE, null, 65, 0, 0.0f, 1, 26.0f, 0, 0.0f, 0, 0.0f),
    ID117(GameItem.QUESTITEM_IRIDESCENT_PEARL, null, 50, 0, 0.0f, 1, 33.0f, 0, 0.0f, 0, 0.0f),
    ID118(GameItem.QUESTITEM_BEEHIVE, null, 60, 0, 0.0f, 1, 40.0f, 0, 0.0f, 0, 0.0f),
    ID119(GameItem.QUESTITEM_SLINK, null, 165, 0, 0.0f, 1, 14.0f, 0, 0.0f, 0, 0.0f),
    ID120(GameItem.QUESTITEM_WOODEN_BOX, null, 53, 0, 0.0f, 1, 22.0f, 0, 0.0f, 0, 0.0f),
    ID121(GameItem.QUESTITEM_TOY_TOWER, null, 87, 0, 0.0f, 1, 87.0f, 0, 0.0f, 0, 0.0f),
    ID122(GameItem.QUESTITEM_IRIDESCENT_PAINT, null, 82, 0, 0.0f, 1, 7.0f, 0, 0.0f, 0, 0.0f),
    ID123(GameItem.QUESTITEM_INFLATABLE_FROG, null, 48, 0, 0.0f, 1, 32.0f, 0, 0.0f, 0, 0.0f),
    ID124(GameItem.QUESTITEM_PLANT, null, 71, 0, 0.0f, 1, 57.0f, 0, 0.0f, 0, 0.0f),
    ID125(GameItem.QUESTITEM_ICE_BRICK, null, 104, 0, 0.0f, 1, 83.0f, 0, 0.0f, 0, 0.0f),
    ID126(GameItem.QUESTITEM_HELMET, null, 165, 0, 0.0f, 1, 99.0f, 0, 0.0f, 0, 0.0f),
    ID127(GameItem.QUESTITEM_KNIGHT_HELMET, null, 100, 0, 0.0f, 1, 80.0f, 0, 0.0f, 0, 0.0f),
    ID128(GameItem.QUESTITEM_ROCK_OIL, null, 130, 0, 0.0f, 1, 26.0f, 0, 0.0f, 0, 0.0f),
    ID129(GameItem.QUESTITEM_FORMULA, null, 65, 0, 0.0f, 1, 91.0f, 0, 0.0f, 0, 0.0f),
    ID130(GameItem.QUESTITEM_ICE_SWORD, null, 95, 0, 0.0f, 1, 76.0f, 0, 0.0f, 0, 0.0f),
    ID131(GameItem.QUESTITEM_BAG, null, 110, 0, 0.0f, 1, 88.0f, 0, 0.0f, 0, 0.0f);

    /**
     * The item this row yields. It is non-null in every listed constant.
     */
    private final GameItem item;
    /**
     * The building that runs the recipe. It is null for every row from ID70 onward.
     */
    private final BuildingType workplace;
    /**
     * Experience credited for the recipe. It is positive in all MINE_ and FABRIC_ rows and zero
     * for ID70 to ID73 and ID115.
     */
    private final int productionExperience;
    /**
     * Zero for every MINE_ row and every QUESTITEM row. It is nonzero only for FABRIC_ rows and
     * ID70 to ID73.
     */
    private final int sellPrice;
    /**
     * Zero in every row whose workplace is null.
     */
    private final float productionTime;
    /**
     * Declared float, but every row passes the int literal 1, which Java widens to 1.0f.
     */
    private final float silverCoinsCost;
    private final float goldCoinsCost;
    /**
     * Between 1 and 5 in each row with a workplace, and 0 in each row without one.
     */
    private final int mineLevel;
    /**
     * Either 0.07 or 0.0. It is nonzero in exactly the eight rows that also have a nonzero
     * levelRestriction.
     */
    private final float itemProbability;
    /**
     * Ranges from 32 to 40 where set. Otherwise 0.
     */
    private final int levelRestriction;
    /**
     * Zero in every null-workplace row. In most MINE_ rows it equals goldCoinsCost; in FABRIC_
     * rows it is much smaller.
     */
    private final float baseYield;

    /**
     * Enum constructors are implicitly private, so only the constant list above can create rows.
     * Each argument lands in the field at the same position. Because productionTime,
     * silverCoinsCost and goldCoinsCost are adjacent floats, swapping them in a new row compiles
     * without error and silently changes the data.
     */
    ProductionRecipe(GameItem item, BuildingType workplace, int productionExperience, int sellPrice, float productionTime, float silverCoinsCost, float goldCoinsCost, int mineLevel, float itemProbability, int levelRestriction, float baseYield) {
        this.item = item;
        this.workplace = workplace;
        this.productionExperience = productionExperience;
        this.sellPrice = sellPrice;
        this.productionTime = productionTime;
        this.silverCoinsCost = silverCoinsCost;
        this.goldCoinsCost = goldCoinsCost;
        this.mineLevel = mineLevel;
        this.itemProbability = itemProbability;
        this.levelRestriction = levelRestriction;
        this.baseYield = baseYield;
    }

    /**
     * Returns the experience stored for the row. Being final, the value is identical on every
     * call.
     */
    public int ProductionExperience() {
        return productionExperience;
    }

    /**
     * Returns the stored production time. It is 0.0 for rows with a null workplace, so a caller
     * dividing by it must guard against zero.
     */
    public float ProductionTime() {
        return productionTime;
    }

    /**
     * Returns the enum constant's own name, such as "ID1", not the name of the produced item.
     * Passing that string to valueOf returns this same constant.
     */
    public String Recipe() {
        return name();
    }

    /**
     * Returns the stored sell price. It is 0 for all MINE_ and QUESTITEM rows, so a zero result
     * does not mean the row is missing.
     */
    public int SellPrice() {
        return sellPrice;
    }

    /**
     * Returns the produced GameItem. This is the only link from a recipe to its item.
     */
    public GameItem TheItem() {
        return item;
    }

    /**
     * Returns the workplace building, or null for rows from ID70 onward. Callers switching on the
     * result must handle null first, since a switch on a null enum throws NullPointerException.
     */
    public BuildingType TypeOfObject() {
        return workplace;
    }

    /**
     * Returns the stored base yield unchanged. It is 0.0 for every null-workplace row.
     */
    public float getBaseYield() {
        return baseYield;
    }

    /**
     * Returns the stored gold cost. For ID115 this is 0.0.
     */
    public float goldCoinsCost() {
        return goldCoinsCost;
    }

    /**
     * Returns 0.07 or 0.0, matching whether levelRestriction() is nonzero.
     */
    public float itemProbability() {
        return itemProbability;
    }

    /**
     * Returns the stored restriction: 0 for most rows, or a value from 32 to 40 for the eight rows
     * with a nonzero item probability.
     */
    public int levelRestriction() {
        return levelRestriction;
    }

    /**
     * Returns 1 to 5 for rows with a workplace and 0 for rows without one.
     */
    public int mineLevel() {
        return mineLevel;
    }

    /**
     * Returns 1.0 for every row in the table.
     */
    public float silverCoinsCost() {
        return silverCoinsCost;
    }
}
