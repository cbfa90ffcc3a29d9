package com.solvadex.game;

/**
 * ConstructionRecipe represents the recipe required to construct a specific building.
 * Each recipe specifies three materials and the quantity needed for each material.
 * This enum contains all the building recipes available in the game.
 */
public enum ConstructionRecipe {

    /**
     * Each row lists the building, then three material and quantity pairs, then the building
     * count. Every field is final, so a recipe can only change by editing its row here. values()
     * and ordinal() follow declaration order, so inserting a row shifts the ordinal of every later
     * constant.
     */
    ID1(BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, GameItem.RESOURCE_ROCKS, 5, GameItem.RESOURCE_WATER, 3, GameItem.PRODUCT_INSTRUMENTS, 11, 1), // The alchemist laboratory
    ID2(BuildingType.ATTRACTION_BALLROOM, GameItem.RESOURCE_BOX, 12, GameItem.RESOURCE_GRINDING_STONE, 5, GameItem.PRODUCT_JUICE, 1, 1), // The ballroom
    ID3(BuildingType.ATTRACTION_BARBER, GameItem.RESOURCE_BOX, 4, GameItem.RESOURCE_GRINDING_STONE, 3, GameItem.PRODUCT_SCISSORS, 1, 1), // The barber
    ID4(BuildingType.ATTRACTION_BINGO, GameItem.RESOURCE_BOX, 7, GameItem.RESOURCE_ICE, 3, GameItem.RESOURCE_SUGAR_BEET, 5, 1), // The house of bingo
    ID5(BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, GameItem.RESOURCE_LEAVES, 25, GameItem.RESOURCE_SAND, 2, GameItem.RESOURCE_ALGAE, 3, 1), // The shop of bony chocolate
    /**
     * The third slot here is null with quantity 0, as in ID36, ID63 and ID107. Code that reads the
     * third material must check for null before using it.
     */
    ID6(BuildingType.ATTRACTION_CIRCUS, GameItem.RESOURCE_TAR, 20, GameItem.RESOURCE_ARTESIAN_WATER, 10, GameItem.PRODUCT_FIRE_LIQUID, 5, 1), // The circus
    ID7(BuildingType.ATTRACTION_COFFEE_SHOP, GameItem.RESOURCE_ARTESIAN_WATER, 7, GameItem.PRODUCT_GIFT, 1, GameItem.PRODUCT_ICE_HEART, 8, 1), // The coffee-shop
    ID8(BuildingType.ATTRACTION_DANCING_HUT, GameItem.RESOURCE_LIFE_ESSENCE, 2, GameItem.PRODUCT_ROPE, 2, GameItem.PRODUCT_LILY_EXTRACT, 3, 1), // The dancing hut
    ID9(BuildingType.ATTRACTION_FOLK_CONCERT, GameItem.RESOURCE_INSPIRATION_ESSENCE, 1, GameItem.RESOURCE_LILY, 12, GameItem.PRODUCT_TOBACCO, 9, 1), // Folk Concert
    ID10(BuildingType.ATTRACTION_FRUIT_SHOP, GameItem.RESOURCE_SALT, 5, GameItem.RESOURCE_FRUITS, 2, GameItem.PRODUCT_VITAMINS, 1, 1), // The fruit-shop
    ID11(BuildingType.ATTRACTION_GIFT_SHOP, GameItem.RESOURCE_TAR, 5, GameItem.PRODUCT_INSTRUMENTS, 2, GameItem.PRODUCT_SPRING, 1, 1), // The gift-shop
    ID12(BuildingType.ATTRACTION_HAPPY_WEDDING, GameItem.RESOURCE_FIRE_STONE, 14, GameItem.RESOURCE_ARTESIAN_WATER, 12, GameItem.RESOURCE_LILY, 5, 1), // The Happy Wedding
    ID13(BuildingType.ATTRACTION_HAUNTED_HOUSE, GameItem.RESOURCE_BIRCH_BARK, 2, GameItem.RESOURCE_ALGAE, 2, GameItem.RESOURCE_HERB, 7, 1), // The Haunted House
    ID14(BuildingType.ATTRACTION_HIPPODROME, GameItem.RESOURCE_LIFE_ESSENCE, 1, GameItem.PRODUCT_ICE_HEART, 7, GameItem.PRODUCT_MAGIC_ELIXIR, 6, 1), // The hippodrome
    ID15(BuildingType.ATTRACTION_HONEY_SHOP, GameItem.RESOURCE_BOX, 12, GameItem.RESOURCE_ICE, 14, GameItem.PRODUCT_MEAD, 2, 1), // The honey-shop
    ID16(BuildingType.ATTRACTION_HOUSE_SNACK, GameItem.RESOURCE_WOOD, 2, GameItem.RESOURCE_LEAVES, 2, null, 0, 1), // The snack house
    ID17(BuildingType.ATTRACTION_IRON_MAN, GameItem.RESOURCE_WOOD, 3, GameItem.RESOURCE_COAL, 1, GameItem.RESOURCE_ROCKS, 5, 1), // The Iron Man
    ID18(BuildingType.ATTRACTION_JUMPS, GameItem.PRODUCT_JAM, 1, GameItem.PRODUCT_ENERGY_DRINK, 1, GameItem.PRODUCT_ACCURACY_ELIXIR, 3, 1), // The jumps
    ID19(BuildingType.ATTRACTION_LIBRARY, GameItem.RESOURCE_PAPER, 1, GameItem.RESOURCE_ROCKS, 3, GameItem.RESOURCE_PAINT, 1, 1), // The library
    ID20(BuildingType.ATTRACTION_MAGIC_SHOP, GameItem.RESOURCE_LEAVES, 9, GameItem.RESOURCE_ROCKS, 8, GameItem.RESOURCE_WATER, 5, 1), // The Magic shop
    ID21(BuildingType.ATTRACTION_MILITARY_ACADEMY, GameItem.RESOURCE_WOOD, 10, GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_ROCKS, 1, 1), // Military-Academy
    ID22(BuildingType.ATTRACTION_MILL, GameItem.RESOURCE_BOX, 6, GameItem.RESOURCE_SPARKLING_WATER, 8, GameItem.PRODUCT_ROPE, 1, 1), // The mill
    ID23(BuildingType.ATTRACTION_PARK, GameItem.RESOURCE_WOOD, 1, GameItem.RESOURCE_LEAVES, 3, GameItem.RESOURCE_ROCKS, 1, 1), // The park
    ID24(BuildingType.ATTRACTION_PONY_CAROUSEL, GameItem.RESOURCE_LIFE_ESSENCE, 2, GameItem.PRODUCT_SPRING, 2, GameItem.PRODUCT_MEAD, 1, 1), // The pony-carousel
    ID25(BuildingType.ATTRACTION_PUPPETS_THEATER, GameItem.RESOURCE_BIRCH_BARK, 3, GameItem.RESOURCE_PAINT, 5, GameItem.PRODUCT_INSTRUMENTS, 11, 1), // The theater of puppets
    ID26(BuildingType.ATTRACTION_ROUND_SWING, GameItem.RESOURCE_ROCKS, 10, GameItem.RESOURCE_WATER, 3, GameItem.PRODUCT_INSTRUMENTS, 2, 1), // The round swing
    ID27(BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, GameItem.RESOURCE_DIAMOND, 4, GameItem.RESOURCE_PETALS, 2, GameItem.PRODUCT_INSTRUMENTS, 1, 1), // The school of magic
    ID28(BuildingType.ATTRACTION_SCRATCH_PAD, GameItem.RESOURCE_SEED, 20, GameItem.PRODUCT_COOK_BOOK, 4, GameItem.PRODUCT_SREDSTVO_OT_BLOH, 2, 1), // The scratch pad
    ID29(BuildingType.ATTRACTION_SHOOTING, GameItem.RESOURCE_WOOD, 10, GameItem.RESOURCE_SAND, 1, GameItem.RESOURCE_HERB, 2, 1), // The shooting gallery
    ID30(BuildingType.ATTRACTION_TOBACCO_SHOP, GameItem.RESOURCE_BIRCH_BARK, 1, GameItem.RESOURCE_HERB, 7, GameItem.PRODUCT_VIAL, 1, 1), // The tobacco-shop
    ID31(BuildingType.ATTRACTION_TRAMPOLINE, GameItem.RESOURCE_INSPIRATION_ESSENCE, 2, GameItem.RESOURCE_IRON, 3, GameItem.PRODUCT_SPRING, 9, 1), // The Trampoline
    ID32(BuildingType.ATTRACTION_TUG_OF_WAR, GameItem.RESOURCE_BIRCH_BARK, 6, GameItem.RESOURCE_ALGAE, 5, GameItem.PRODUCT_VIAL, 3, 1), //  Tug of war
    ID33(BuildingType.ATTRACTION_VERTICAL_SWING, GameItem.RESOURCE_TAR, 3, GameItem.RESOURCE_IRON, 10, GameItem.PRODUCT_SPRING, 1, 1), // The vertical swing
    ID34(BuildingType.ATTRACTION_WISHES_FOUNTAIN, GameItem.RESOURCE_WOOD, 4, GameItem.RESOURCE_ROCKS, 1, GameItem.RESOURCE_WATER, 2, 1), // The fountain
    ID35(BuildingType.HOUSE_BAKER_STREET_221B, GameItem.RESOURCE_BOX, 15, GameItem.PRODUCT_MUSICAL_INSTRUMENTS, 1, GameItem.PRODUCT_COFFEE_DRINK, 2, 1), // Baker street 221B House
    ID36(BuildingType.HOUSE_CARLO_HOUSE, GameItem.RESOURCE_WOOD, 3, GameItem.RESOURCE_ROCKS, 1, null, 0, 1), // Carlo's house
    ID37(BuildingType.SPECIAL_DRAGON_TEMPLE, GameItem.RESOURCE_FRUITS, 6, GameItem.PRODUCT_INSTRUMENTS, 8, GameItem.PRODUCT_SALAD, 3, 1), // The Dragons' temple
    ID38(BuildingType.HOUSE_DWARFS_HOUSE, GameItem.RESOURCE_WOOD, 1, GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_ROCKS, 2, 1), // House of the dwarves
    ID39(BuildingType.HOUSE_GULLIVER_HOUSE, GameItem.RESOURCE_TAR, 7, GameItem.RESOURCE_SEED, 4, GameItem.PRODUCT_COOK_BOOK, 1, 1), // Gulliver's house
    ID40(BuildingType.HOUSE_JINN_LAMP, GameItem.RESOURCE_COAL, 6, GameItem.RESOURCE_WATER, 4, GameItem.PRODUCT_INSTRUMENTS, 2, 1), // The jinn's lamp
    ID41(BuildingType.HOUSE_LITTLE_RED_RIDING_HOOD_HOUSE, GameItem.RESOURCE_OIL, 7, GameItem.PRODUCT_LILY_EXTRACT, 2, GameItem.PRODUCT_FIREPROOF_ELIXIR, 8, 1), // Little Red Riding Hood's house
    ID42(BuildingType.HOUSE_MERLIN_TOWER, GameItem.RESOURCE_CLAY, 10, GameItem.RESOURCE_SPARKLING_WATER, 9, GameItem.PRODUCT_INSTRUMENTS, 14, 1), // tower of Merlin
    ID43(BuildingType.HOUSE_POOH_HOUSE, GameItem.RESOURCE_LIFE_ESSENCE, 7, GameItem.PRODUCT_MEAD, 8, GameItem.PRODUCT_SHAMPOO, 5, 1), // House Winnie the Pooh
    ID44(BuildingType.HOUSE_PUSS_HOUSE, GameItem.PRODUCT_ICE_HEART, 3, GameItem.PRODUCT_FIRE_LIQUID, 6, GameItem.PRODUCT_GOLDEN_STRAW, 4, 1), // Puss's house
    ID45(BuildingType.HOUSE_RAPUNZEL_HOUSE, GameItem.PRODUCT_SCISSORS, 4, GameItem.PRODUCT_LILY_EXTRACT, 1, GameItem.PRODUCT_PARFUME, 4, 1), // Rapunzel's
    ID46(BuildingType.HOUSE_ROBIN_THE_HOOD_HOUSE, GameItem.RESOURCE_LEAVES, 4, GameItem.RESOURCE_FIRE_STONE, 5, GameItem.RESOURCE_HERB, 9, 1), // Robin Hood's
    ID47(BuildingType.HOUSE_RUMPLE, GameItem.RESOURCE_WOOD, 10, GameItem.RESOURCE_LEAVES, 1, GameItem.RESOURCE_HERB, 1, 1), // Rumpelstiltskin's
    ID48(BuildingType.HOUSE_SNOW_QUEEN_HOUSE, GameItem.RESOURCE_ARTESIAN_WATER, 10, GameItem.PRODUCT_ICE_HEART, 2, GameItem.PRODUCT_ANTI_CORROSION_ELIXIR, 3, 1), // The Snow Queen's
    /**
     * FABRIC_FOOD_FACTORY also appears in ID74 and ID75, with building counts 2 and 3. A
     * BuildingType alone does not identify one recipe. The building count is needed to pick
     * between them.
     */
    ID49(BuildingType.HOUSE_SNOW_WHITE_HOUSE, GameItem.RESOURCE_TAR, 25, GameItem.PRODUCT_SCISSORS, 3, GameItem.PRODUCT_ENERGY_DRINK, 7, 1), // Snow White's
    ID50(BuildingType.HOUSE_SOLDIER_HOUSE, GameItem.RESOURCE_ROCKS, 3, GameItem.RESOURCE_WATER, 5, GameItem.PRODUCT_INSTRUMENTS, 14, 1), // House of a tin soldier
    ID51(BuildingType.HOUSE_TIGER_HOUSE, GameItem.PRODUCT_SCISSORS, 2, GameItem.PRODUCT_MEAD, 3, GameItem.PRODUCT_PARFUME, 8, 1), // The tiger's house
    /**
     * The mouse house appears in many rows. ID62 has count 2, and ID89 through ID106 carry counts
     * 3 through 20, each with its own materials.
     */
    ID52(BuildingType.HOUSE_TIN_MAN_HOUSE, GameItem.RESOURCE_IRON, 1, GameItem.RESOURCE_PETALS, 6, GameItem.PRODUCT_SPRING, 1, 1), // The Tin Man's
    ID53(BuildingType.HOUSE_WOLF_HOUSE, GameItem.RESOURCE_GRINDING_STONE, 17, GameItem.PRODUCT_ROPE, 2, GameItem.PRODUCT_JAM, 2, 1), // House Gray Wolf
    ID54(BuildingType.SPECIAL_BROKEN_ALCHEMY_FACTORY, GameItem.RESOURCE_BOX, 17, GameItem.RESOURCE_LILY, 33, GameItem.PRODUCT_GIFT, 2, 1), // Broken Alchemic factory
    ID55(BuildingType.MINE_FLOWER_GARDEN, GameItem.RESOURCE_BIRCH_BARK, 3, GameItem.RESOURCE_FIRE_STONE, 2, GameItem.PRODUCT_INSTRUMENTS, 2, 1), // Flower garden
    ID56(BuildingType.MINE_POOL, GameItem.RESOURCE_WOOD, 2, GameItem.RESOURCE_LEAVES, 6, GameItem.RESOURCE_ROCKS, 6, 1), // The pond
    ID57(BuildingType.MINE_SAWMINE, GameItem.RESOURCE_WOOD, 4, GameItem.RESOURCE_ROCKS, 1, GameItem.RESOURCE_IRON, 1, 1), // The sawmill
    ID58(BuildingType.MINE_MINE, GameItem.RESOURCE_WOOD, 1, GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_ROCKS, 2, 1), // The mine
    ID59(BuildingType.FABRIC_FOOD_FACTORY, GameItem.RESOURCE_BIRCH_BARK, 2, GameItem.RESOURCE_ALGAE, 2, GameItem.PRODUCT_POSTER_COLLECTION, 1, 1), // Food factory
    ID60(BuildingType.FABRIC_ALCHEMIC_FACTORY, GameItem.RESOURCE_CLAY, 8, GameItem.PRODUCT_POSTER_COLLECTION, 5, GameItem.PRODUCT_VITAMINS, 3, 1), // Alchemical factory
    ID61(BuildingType.FABRIC_TOOLS_FACTORY, GameItem.RESOURCE_COAL, 5, GameItem.RESOURCE_ROCKS, 7, GameItem.RESOURCE_WATER, 5, 1), // Tools factory
    ID62(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_WOOD, 5, GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_ROCKS, 1, 2), // Mouse house
    ID63(BuildingType.SPECIAL_BROKEN_ATTRACTION_HOUSE_SNACK, GameItem.RESOURCE_WOOD, 2, GameItem.RESOURCE_LEAVES, 2, null, 0, 1), // Snack house (broken)
    /**
     * The constant numbers skip some values, so an ID number cannot be derived from ordinal().
     * ID63 sits at ordinal 62, but ID65 follows it at ordinal 63.
     */
    ID65(BuildingType.SPECIAL_FABRIC_TOOLS_FACTORY, GameItem.RESOURCE_BOX, 12, GameItem.RESOURCE_ICE, 10, GameItem.PRODUCT_JAM, 3, 1), // Special tools factory
    ID66(BuildingType.SPECIAL_MINE_MINE, GameItem.RESOURCE_IRON, 7, GameItem.PRODUCT_ROPE, 2, GameItem.PRODUCT_ENERGY_DRINK, 4, 1), // Special mine
    /**
     * Several rows repeat another row's materials and quantities exactly. ID67 matches ID22, ID68
     * matches ID39, ID69 matches ID46, ID70 matches ID48, ID71 matches ID45, ID76 matches ID54,
     * ID110 matches ID44 and ID63 matches ID16. ID65 matches ID80 and ID66 matches ID88 except for
     * the building count. The rows are independent, so changing one leaves its twin as it was.
     */
    ID67(BuildingType.SPECIAL_ATTRACTION_MILL, GameItem.RESOURCE_BOX, 6, GameItem.RESOURCE_SPARKLING_WATER, 8, GameItem.PRODUCT_ROPE, 1, 1), // Special mill
    ID68(BuildingType.SPECIAL_HOUSE_GULLIVER_HOUSE, GameItem.RESOURCE_TAR, 7, GameItem.RESOURCE_SEED, 4, GameItem.PRODUCT_COOK_BOOK, 1, 1), // Special Gulliver's house
    ID69(BuildingType.SPECIAL_HOUSE_ROBIN_THE_HOOD_HOUSE, GameItem.RESOURCE_LEAVES, 4, GameItem.RESOURCE_FIRE_STONE, 5, GameItem.RESOURCE_HERB, 9, 1), // Special Robin Hood's house
    ID70(BuildingType.SPECIAL_HOUSE_SNOW_QUEEN_HOUSE, GameItem.RESOURCE_ARTESIAN_WATER, 10, GameItem.PRODUCT_ICE_HEART, 2, GameItem.PRODUCT_ANTI_CORROSION_ELIXIR, 3, 1), // Special Snow Queen's house
    ID71(BuildingType.SPECIAL_HOUSE_RAPUNZEL_HOUSE, GameItem.PRODUCT_SCISSORS, 4, GameItem.PRODUCT_LILY_EXTRACT, 1, GameItem.PRODUCT_PARFUME, 4, 1), // Special Rapunzel's house
    /**
     * This row costs 100 wood, the largest single quantity in the table.
     */
    ID73(BuildingType.SPECIAL_OBJECT_SCENE_BRIDGE, GameItem.RESOURCE_WOOD, 100, GameItem.RESOURCE_ROCKS, 10, GameItem.RESOURCE_BIRCH_BARK, 2, 1),
    ID74(BuildingType.FABRIC_FOOD_FACTORY, GameItem.RESOURCE_BOX, 11, GameItem.RESOURCE_IRON, 3, GameItem.RESOURCE_FRUITS, 9, 2),
    ID75(BuildingType.FABRIC_FOOD_FACTORY, GameItem.RESOURCE_BOX, 6, GameItem.RESOURCE_ARTESIAN_WATER, 5, GameItem.RESOURCE_OIL, 14, 3),
    ID76(BuildingType.FABRIC_ALCHEMIC_FACTORY, GameItem.RESOURCE_BOX, 17, GameItem.RESOURCE_LILY, 33, GameItem.PRODUCT_GIFT, 2, 2),
    ID78(BuildingType.FABRIC_ALCHEMIC_FACTORY, GameItem.RESOURCE_SEED, 32, GameItem.PRODUCT_JUICE, 5, GameItem.PRODUCT_MEAD, 5, 3),
    ID79(BuildingType.FABRIC_TOOLS_FACTORY, GameItem.RESOURCE_TAR, 3, GameItem.RESOURCE_PAINT, 5, GameItem.PRODUCT_VIAL, 2, 2),
    ID80(BuildingType.FABRIC_TOOLS_FACTORY, GameItem.RESOURCE_BOX, 12, GameItem.RESOURCE_ICE, 10, GameItem.PRODUCT_JAM, 3, 3),
    ID81(BuildingType.MINE_FLOWER_GARDEN, GameItem.RESOURCE_LILY, 22, GameItem.RESOURCE_SEED, 13, GameItem.PRODUCT_VEGAN_BOOK, 1, 2),
    ID82(BuildingType.MINE_FLOWER_GARDEN, GameItem.RESOURCE_LILY, 10, GameItem.PRODUCT_VEGAN_BOOK, 3, GameItem.PRODUCT_LILY_EXTRACT, 3, 3),
    ID83(BuildingType.MINE_POOL, GameItem.RESOURCE_BOX, 8, GameItem.PRODUCT_MUSICAL_INSTRUMENTS, 1, GameItem.PRODUCT_ICE_HEART, 5, 2),
    ID84(BuildingType.MINE_POOL, GameItem.RESOURCE_TAR, 15, GameItem.RESOURCE_BOX, 15, GameItem.RESOURCE_CLAY, 10, 3),
    ID85(BuildingType.MINE_SAWMINE, GameItem.RESOURCE_LEAVES, 17, GameItem.RESOURCE_WATER, 7, GameItem.PRODUCT_INSTRUMENTS, 10, 2),
    ID86(BuildingType.MINE_SAWMINE, GameItem.RESOURCE_BOX, 20, GameItem.RESOURCE_FIRE_STONE, 22, GameItem.PRODUCT_ROPE, 3, 3),
    ID87(BuildingType.MINE_MINE, GameItem.RESOURCE_IRON, 3, GameItem.RESOURCE_DIAMOND, 1, GameItem.RESOURCE_FRUITS, 6, 2),
    ID88(BuildingType.MINE_MINE, GameItem.RESOURCE_IRON, 7, GameItem.PRODUCT_ROPE, 2, GameItem.PRODUCT_ENERGY_DRINK, 4, 3),
    ID89(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_WOOD, 5, GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_ROCKS, 1, 3),
    ID90(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_WOOD, 8, GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_ROCKS, 1, 4),
    ID91(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_WOOD, 1, GameItem.RESOURCE_LEAVES, 3, GameItem.RESOURCE_WATER, 8, 5),
    ID92(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_COAL, 15, GameItem.RESOURCE_ROCKS, 5, GameItem.RESOURCE_WATER, 8, 6),
    ID93(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_BIRCH_BARK, 2, GameItem.RESOURCE_ALGAE, 2, GameItem.RESOURCE_HERB, 8, 7),
    ID94(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_COAL, 12, GameItem.RESOURCE_PAINT, 2, GameItem.RESOURCE_HERB, 7, 8),
    ID95(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_WOOD, 18, GameItem.RESOURCE_FIRE_STONE, 1, GameItem.PRODUCT_MEDICAL_BOOK, 1, 9),
    ID96(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_WOOD, 20, GameItem.RESOURCE_TAR, 6, GameItem.PRODUCT_TOBACCO, 2, 10),
    ID97(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_ROOT, 6, GameItem.RESOURCE_CLAY, 5, GameItem.PRODUCT_JUICE, 1, 11),
    ID98(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_BOX, 3, GameItem.RESOURCE_ICE, 7, GameItem.PRODUCT_ROPE, 1, 12),
    ID99(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_TAR, 3, GameItem.RESOURCE_LILY, 2, GameItem.PRODUCT_POSTER_COLLECTION, 3, 13),
    ID100(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_TAR, 18, GameItem.RESOURCE_LILY, 16, GameItem.RESOURCE_HONEY, 3, 14),
    ID101(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_TAR, 15, GameItem.RESOURCE_BOX, 5, GameItem.RESOURCE_LILY, 15, 15),
    ID102(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_BOX, 19, GameItem.RESOURCE_SPARKLING_WATER, 17, GameItem.PRODUCT_SALAD, 6, 16),
    ID103(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_ARTESIAN_WATER, 4, GameItem.PRODUCT_ICE_HEART, 15, GameItem.PRODUCT_ACCURACY_ELIXIR, 10, 17),
    ID104(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.PRODUCT_GIFT, 2, GameItem.PRODUCT_MEAD, 5, GameItem.PRODUCT_SHAMPOO, 1, 18),
    ID105(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_INK, 6, GameItem.PRODUCT_MUSICAL_INSTRUMENTS, 4, GameItem.PRODUCT_SALAD, 15, 19),
    ID106(BuildingType.HOUSE_MOUSE_HOUSE, GameItem.RESOURCE_LILY, 10, GameItem.PRODUCT_GIFT, 5, GameItem.PRODUCT_ICE_HEART, 15, 20),
    ID107(BuildingType.SPECIAL_HOUSE_TOWER_KEEPER, GameItem.RESOURCE_WOOD, 5, GameItem.RESOURCE_ROCKS, 2, null, 0, 1),
    ID109(BuildingType.SPECIAL_HOUSE_PLATFORM, GameItem.RESOURCE_WOOD, 50, GameItem.RESOURCE_LEAVES, 10, GameItem.RESOURCE_COAL, 3, 1),
    ID110(BuildingType.HOUSE_PUSS_HOUSE_DESTROYED, GameItem.PRODUCT_ICE_HEART, 3, GameItem.PRODUCT_FIRE_LIQUID, 6, GameItem.PRODUCT_GOLDEN_STRAW, 4, 1);


    /**
     * Each resourceN is paired with quantityN by position. ResourceName2() and Quantity2()
     * together describe one requirement.
     */
    private final BuildingType building;
    private final GameItem resource1;
    private final int quantity1;
    private final GameItem resource2;
    private final int quantity2;
    /**
     * The only field that is ever null. Where it is null, quantity3 is 0.
     */
    private final GameItem resource3;
    private final int quantity3;
    /**
     * This is 1 for every building type that has a single row. Where a type has several rows, it
     * runs upward from there, as in 1, 2, 3 for the food factory.
     */
    private final int buildingCount;

    /**
     * Arguments are stored as given, with no checks. The null-with-zero pairing and the positive
     * quantities hold only because the rows above are written that way.
     */
    private ConstructionRecipe(BuildingType building, GameItem resource1, int quantity1, GameItem resource2, int quantity2, GameItem resource3, int quantity3, int buildingCount) {
        this.building = building;
        this.resource1 = resource1;
        this.quantity1 = quantity1;
        this.resource2 = resource2;
        this.quantity2 = quantity2;
        this.resource3 = resource3;
        this.quantity3 = quantity3;
        this.buildingCount = buildingCount;
    }

    /**
     * Returns the quantity of the first resource required for this recipe.
     *
     * @return the quantity of the first resource
     */
    public int Quantity1() {
        return quantity1;
    }

    /**
     * Returns the quantity of the second resource required for this recipe.
     *
     * @return the quantity of the second resource
     */
    public int Quantity2() {
        return quantity2;
    }

    /**
     * Returns the quantity of the third resource required for this recipe.
     *
     * @return the quantity of the third resource
     */
    public int Quantity3() {
        // Returns 0 when ResourceName3() is null. A total built from all three quantities is
        // therefore unaffected by those rows. For ID16 that total is 2 + 2 + 0 = 4.
        return quantity3;
    }

    /**
     * Returns the name of this recipe.
     *
     * @return the recipe name
     */
    public String Recipe() {
        // Returns the constant's identifier, such as "ID12", not a readable building name.
        // Renaming a constant changes what this returns. valueOf() on that string gives the same
        // constant back.
        return name();
    }

    /**
     * Returns the first type of resource required for this recipe.
     *
     * @return the first resource as a {@link GameItem}
     */
    public GameItem ResourceName1() {
        return resource1;
    }

    /**
     * Returns the second type of resource required for this recipe.
     *
     * @return the second resource as a {@link GameItem}
     */
    public GameItem ResourceName2() {
        return resource2;
    }

    /**
     * Returns the third type of resource required for this recipe.
     *
     * @return the third resource as a {@link GameItem}, may be null
     */
    public GameItem ResourceName3() {
        // Callers must handle null here. ID16, ID36, ID63 and ID107 have no third material.
        return resource3;
    }

    /**
     * Returns the building type associated with this recipe.
     *
     * @return the {@link BuildingType}
     */
    public BuildingType TheBuilding() {
        // Several constants can return the same BuildingType. Examples are FABRIC_FOOD_FACTORY,
        // FABRIC_ALCHEMIC_FACTORY, FABRIC_TOOLS_FACTORY, MINE_FLOWER_GARDEN, MINE_POOL,
        // MINE_SAWMINE, MINE_MINE and HOUSE_MOUSE_HOUSE. A search by type that stops at the first
        // match gets the lowest ordinal. For the food factory that is ID59, with count 1.
        return building;
    }

    /**
     * Returns the number of buildings for this recipe.
     *
     * @return the number of buildings for this recipe
     */
    public int numberOfBuildings() {
        // Together with TheBuilding(), this value tells apart the rows that share a BuildingType.
        // FABRIC_ALCHEMIC_FACTORY with count 3 selects ID78, which needs 32 seed, 5 juice and 5
        // mead.
        return buildingCount;
    }
}
