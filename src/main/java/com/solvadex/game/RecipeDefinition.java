/*
 * Static table of production recipes in which each constant names the output GameItem, a numeric
 * id, the BuildingType that makes it, and up to three ingredient items with quantities. An
 * ingredient may itself be another constant's product, so a caller working out raw needs must look
 * that ingredient up by Product() and repeat. In the shown table each product is made by exactly
 * one recipe, and no chain loops back on itself. The accessors only return the stored final
 * values.
 */
package com.solvadex.game;

public enum RecipeDefinition {

    /**
     * Ids encode the building: 21xx for FABRIC_ALCHEMIC_FACTORY, 22xx for FABRIC_FOOD_FACTORY and
     * 23xx for FABRIC_TOOLS_FACTORY, counting from 01 within each. For example, ID14 is 2203, the
     * third food-factory recipe.
     */
    ID1(GameItem.PRODUCT_GOLDEN_STRAW, 2101, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_HERB, 20, GameItem.PRODUCT_INSTRUMENTS, 5,
            GameItem.RESOURCE_PHILOSOPHER_STONE, 1),
    ID2(GameItem.PRODUCT_MAGIC_ELIXIR, 2102, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_ROOT, 6, GameItem.RESOURCE_ARTESIAN_WATER, 1,
            GameItem.RESOURCE_PHILOSOPHER_STONE, 1),
    ID3(GameItem.PRODUCT_FIRE_LIQUID, 2103, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_COAL, 4, GameItem.RESOURCE_OIL, 1,
            GameItem.RESOURCE_FIRE_STONE, 5),
    ID4(GameItem.PRODUCT_ANTI_CORROSION_ELIXIR, 2104, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_ROOT, 3, GameItem.RESOURCE_OIL, 1,
            GameItem.RESOURCE_IRON, 3),
    ID5(GameItem.PRODUCT_MAGIC_HEART, 2105, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_CLAY, 4, GameItem.RESOURCE_WATER, 10,
            GameItem.RESOURCE_LIFE_ESSENCE, 1),
    ID6(GameItem.PRODUCT_ACCURACY_ELIXIR, 2106, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_ROOT, 1, GameItem.PRODUCT_VIAL, 1,
            GameItem.RESOURCE_INSPIRATION_ESSENCE, 1),
    ID7(GameItem.PRODUCT_ICE_HEART, 2107, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_ICE, 1, GameItem.RESOURCE_WATER, 10,
            GameItem.PRODUCT_INSTRUMENTS, 2),
    ID8(GameItem.PRODUCT_SHAMPOO, 2108, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_LILY, 1, GameItem.RESOURCE_PETALS, 7,
            GameItem.PRODUCT_VITAMINS, 1),
    ID9(GameItem.PRODUCT_FIREPROOF_ELIXIR, 2109, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_BIRCH_BARK, 4, GameItem.RESOURCE_TAR, 5,
            GameItem.PRODUCT_FIRE_LIQUID, 1),
    /**
     * Both product ingredients here come from other recipes: PRODUCT_TOBACCO from ID12 and
     * PRODUCT_SHAMPOO from ID8. ID8 in turn needs PRODUCT_VITAMINS from ID19, so this recipe sits
     * three levels deep.
     */
    ID10(GameItem.PRODUCT_SREDSTVO_OT_BLOH, 2110, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.PRODUCT_SHAMPOO, 1, GameItem.PRODUCT_TOBACCO, 1,
            GameItem.RESOURCE_CLAY, 1),
    ID11(GameItem.PRODUCT_PARFUME, 2111, BuildingType.FABRIC_ALCHEMIC_FACTORY,
            GameItem.RESOURCE_SPARKLING_WATER, 1, GameItem.RESOURCE_PETALS, 2,
            GameItem.RESOURCE_LILY, 1),

    /**
     * Two-ingredient recipes fill the third slot with null and quantity 0, so ResourceName3() must
     * be null-checked before use. ID12, ID17, ID19, ID21, ID23, ID31 and ID33 are of this kind.
     */
    ID12(GameItem.PRODUCT_TOBACCO, 2201, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_LEAVES, 2, GameItem.RESOURCE_FIRE_STONE, 1,
            null, 0),
    ID13(GameItem.PRODUCT_MEAD, 2202, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_HONEY, 1, GameItem.RESOURCE_SPARKLING_WATER, 1,
            GameItem.RESOURCE_INSPIRATION_ESSENCE, 1),
    ID14(GameItem.PRODUCT_ENERGY_DRINK, 2203, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.PRODUCT_COFFEE_DRINK, 1, GameItem.RESOURCE_ARTESIAN_WATER, 1,
            GameItem.PRODUCT_VIAL, 1),
    ID15(GameItem.PRODUCT_LILY_EXTRACT, 2204, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_PETALS, 5, GameItem.PRODUCT_VIAL, 3,
            GameItem.RESOURCE_INSPIRATION_ESSENCE, 1),
    ID16(GameItem.PRODUCT_JUICE, 2205, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_WATER, 5, GameItem.PRODUCT_VITAMINS, 1,
            GameItem.RESOURCE_FRUITS, 1),
    ID17(GameItem.PRODUCT_LOLLIPOP, 2206, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.PRODUCT_JUICE, 1, GameItem.RESOURCE_SUGAR_BEET, 1,
            null, 0),
    ID18(GameItem.PRODUCT_COFFEE_DRINK, 2207, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_SEED, 5, GameItem.RESOURCE_WATER, 2,
            GameItem.RESOURCE_FIRE_STONE, 2),
    ID19(GameItem.PRODUCT_VITAMINS, 2208, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_FRUITS, 2, GameItem.RESOURCE_ALGAE, 10,
            null, 0),
    ID20(GameItem.PRODUCT_JAM, 2209, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_FRUITS, 2, GameItem.RESOURCE_SUGAR_BEET, 2,
            GameItem.RESOURCE_FIRE_STONE, 4),
    ID21(GameItem.PRODUCT_ICECREAM, 2210, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_ICE, 1, GameItem.RESOURCE_FRUITS, 5,
            null, 0),
    ID22(GameItem.PRODUCT_SALAD, 2211, BuildingType.FABRIC_FOOD_FACTORY,
            GameItem.RESOURCE_ALGAE, 3, GameItem.RESOURCE_HERB, 1,
            GameItem.RESOURCE_SALT, 1),

    ID23(GameItem.PRODUCT_GIFT, 2301, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_DIAMOND, 3, GameItem.RESOURCE_BOX, 3,
            null, 0),
    ID24(GameItem.PRODUCT_MUSICAL_INSTRUMENTS, 2302, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_WOOD, 30, GameItem.PRODUCT_INSTRUMENTS, 5,
            GameItem.RESOURCE_IRON, 12),
    ID25(GameItem.PRODUCT_VEGAN_BOOK, 2303, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_PAPER, 2, GameItem.RESOURCE_INK, 1,
            GameItem.RESOURCE_PETALS, 10),
    ID26(GameItem.PRODUCT_COOK_BOOK, 2304, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_PAPER, 2, GameItem.RESOURCE_INK, 1,
            GameItem.RESOURCE_HONEY, 1),
    ID27(GameItem.PRODUCT_POSTER_COLLECTION, 2305, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_BIRCH_BARK, 3, GameItem.RESOURCE_FIRE_STONE, 2,
            GameItem.RESOURCE_PAINT, 2),
    ID28(GameItem.PRODUCT_MEDICAL_BOOK, 2306, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_PAPER, 1, GameItem.RESOURCE_INK, 1,
            GameItem.RESOURCE_ALGAE, 1),
    ID29(GameItem.PRODUCT_ROPE, 2307, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_COTTON, 1, GameItem.RESOURCE_TAR, 2,
            GameItem.PRODUCT_INSTRUMENTS, 10),
    ID30(GameItem.PRODUCT_SCISSORS, 2308, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_IRON, 2, GameItem.RESOURCE_GRINDING_STONE, 3,
            GameItem.PRODUCT_INSTRUMENTS, 4),
    ID31(GameItem.PRODUCT_VIAL, 2309, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_SAND, 2, GameItem.RESOURCE_FIRE_STONE, 2,
            null, 0),
    ID32(GameItem.PRODUCT_SPRING, 2310, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_IRON, 2, GameItem.RESOURCE_FIRE_STONE, 3,
            GameItem.PRODUCT_INSTRUMENTS, 4),
    /**
     * PRODUCT_INSTRUMENTS is made here from raw ROCKS and WOOD only. It is an ingredient of ID1,
     * ID7, ID24, ID29, ID30 and ID32, so changing this recipe changes what all six of those
     * consume.
     */
    ID33(GameItem.PRODUCT_INSTRUMENTS, 2311, BuildingType.FABRIC_TOOLS_FACTORY,
            GameItem.RESOURCE_ROCKS, 1, GameItem.RESOURCE_WOOD, 3,
            null, 0),
    ;


    /**
     * Numeric recipe code such as 2203, kept apart from the constant name that Recipe() returns.
     */
    private final int id;
    private final GameItem product;
    /**
     * The building that produces the item, not a category of the item itself.
     */
    private final BuildingType productType;
    /**
     * Each quantity pairs with the resourceName of the same index. In the shown table, slots 1 and
     * 2 are always non-null with counts of at least 1, while slot 3 may be null with count 0.
     */
    private final int quantity1;
    private final int quantity2;
    private final int quantity3;
    private final GameItem resourceName1;
    private final GameItem resourceName2;
    private final GameItem resourceName3;

    /**
     * Product comes before id, and each ingredient is followed by its count. Values are stored as
     * given with no checks, so the table alone keeps each null slot paired with a zero quantity.
     */
    RecipeDefinition(GameItem product, int id, BuildingType productType,
                     GameItem resourceName1, int quantity1,
                     GameItem resourceName2, int quantity2,
                     GameItem resourceName3, int quantity3) {
        this.product = product;

        this.id = id;
        this.productType = productType;
        this.resourceName1 = resourceName1;
        this.quantity1 = quantity1;
        this.resourceName2 = resourceName2;
        this.quantity2 = quantity2;
        this.resourceName3 = resourceName3;
        this.quantity3 = quantity3;
    }

    public int Id() {
        return this.id;
    }

    public GameItem Product() {
        return this.product;
    }

    public BuildingType ProductType() {
        return this.productType;
    }

    /**
     * Units of ResourceName1() needed; for example, ID1 needs 20 RESOURCE_HERB.
     */
    public int Quantity1() {
        return this.quantity1;
    }

    public int Quantity2() {
        return this.quantity2;
    }

    public int Quantity3() {
        return this.quantity3;
    }

    /**
     * Returns the constant name, such as "ID14". The constants run from ID1 to ID33 without gaps,
     * so the suffix is the ordinal plus one, unlike Id(), which gives 2203 for the same constant.
     */
    public String Recipe() {
        return this.name();
    }

    public GameItem ResourceName1() {
        return this.resourceName1;
    }

    public GameItem ResourceName2() {
        return this.resourceName2;
    }

    /**
     * Null for the two-ingredient recipes, where Quantity3() is 0.
     */
    public GameItem ResourceName3() {
        return this.resourceName3;
    }

}
