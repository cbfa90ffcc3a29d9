/*
 * Defines a fixed catalogue of placeable game objects: every constant carries a static record of
 * ids, string keys, prices, times, bonus figures, a model file name, permission flags, a sound
 * name and reward numbers. The record is passed positionally to the one constructor, stored in
 * final fields and read back only through accessors, so nothing here changes after class
 * initialisation. Title and Desc are the only accessors that compute anything: they turn a nonzero
 * key into text through PlatformHelper.getSidString on every call. TypeOfObject and
 * CategoryOfBuilding are stored independently, and the table does not keep them in step.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

/**
 * values() and ordinal() follow declaration order, which is not id order:
 * ATTRACTION_MILITARY_ACADEMY has id 104 but is declared after the crystal entries with ids 865 to
 * 884, so code that needs id order must sort by Id() rather than rely on ordinal. The ids in the
 * table are all distinct, while title and description keys are shared by several constants.
 */
public enum BuildingType
{
    // buildings
    HOUSE_TOWER_KEEPER(EntityType.OBJECT_TYPE_WAREHOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 51, 355, 356, 999999, 999999, 0, 0, 0, 0, "house_tower_keeper.bin", false, false, false, false, false, 0.0F, false, false, false, false, "ambi_door", 0.0F, 0.0F, 0.0F, 1), 
    /**
     * Traced through the constructor, this row gives id 101, titleKey 357, descKey 358,
     * buildingPrice 10, buildingTime 2 (an int literal widened to 2.0F), buildingLevel 0,
     * repairPrice 10, no bonus, then five placement flags, restrictionCost 0.0F, four shop flags,
     * an empty sound name, acceleratePrice 1.0F, hardCurrencyCost 0.0F, repairProb 0.2F and
     * finalizeExperience 1.
     */
    ATTRACTION_HOUSE_SNACK(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 101, 357, 358, 10, 2, 0, 10, 0, 0, "attraction_sneck.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.2F, 1), 
    /**
     * Unlike ATTRACTION_HOUSE_SNACK, the five placement flags here are all false while the four
     * FromShop flags are all true, so the two flag groups are set separately per constant and one
     * cannot be inferred from the other.
     */
    ATTRACTION_PARK(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 102, 359, 360, 20, 3, 0, 15, 0, 0, "attraction_square.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.2F, 1), 
    ATTRACTION_WISHES_FOUNTAIN(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 103, 361, 362, 20, 4, 0, 20, 0, 0, "attraction_fontain.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.2F, 1), 
    /**
     * acceleratePrice does not track buildingTime exactly for small times: buildingTime 12 divided
     * by 5 would be 2.4, but the stored value is 3.0F. The table sets each figure by hand and no
     * code links them.
     */
    ATTRACTION_SHOOTING(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 105, 363, 364, 150, 12, 0, 10, 0, 0, "attraction_archery_range.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 3.0F, 0.0F, 0.2F, 1), 
    /**
     * For most larger buildings acceleratePrice equals buildingTime / 5. Here 30 / 5 = 6.0F, and
     * ATTRACTION_MAGIC_SHOP below gives 40 / 5 = 8.0F. Because nothing computes this, changing the
     * time in a row does not change the accelerate price.
     */
    ATTRACTION_IRON_MAN(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 106, 365, 366, 600, 30, 0, 10, 0, 0, "attraction_ironmen.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 6.0F, 0.0F, 0.2F, 1), 
    ATTRACTION_MAGIC_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 107, 367, 368, 800, 40, 0, 15, 0, 0, "attraction_sorcery_shop.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 8.0F, 0.0F, 0.2F, 1), 
    /**
     * finalizeExperience rises with the price across the attractions, from 1 up to 37. This row is
     * the first to give 2 while its buildingTime is 70 and acceleratePrice 14.0F (70 / 5).
     */
    ATTRACTION_ROUND_SWING(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 108, 369, 370, 1450, 70, 0, 20, 0, 0, "attraction_swing_round.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 14.0F, 0.0F, 0.2F, 2), 
    ATTRACTION_ALCHEMIST_LABORATORY(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 109, 371, 372, 2800, 80, 0, 10, 0, 0, "attraction_alchim_lab.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 16.0F, 0.0F, 0.2F, 3), 
    ATTRACTION_CHOCOLATE_BONES_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 110, 373, 374, 3100, 90, 0, 15, 0, 0, "attraction_chocolate_shop.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 18.0F, 0.0F, 0.2F, 3), 
    ATTRACTION_TOBACCO_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 111, 375, 376, 4200, 110, 0, 10, 0, 0, "attraction_tabacco_shop.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 22.0F, 0.0F, 0.2F, 4), 
    ATTRACTION_TUG_OF_WAR(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 112, 377, 378, 5000, 130, 0, 25, 0, 0, "attraction_rope.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 26.0F, 0.0F, 0.2F, 5), 
    ATTRACTION_LIBRARY(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 113, 379, 380, 8000, 150, 0, 10, 0, 0, "attraction_library.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 30.0F, 0.0F, 0.2F, 6), 
    ATTRACTION_HAUNTED_HOUSE(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 114, 381, 382, 12500, 180, 0, 15, 0, 0, "attraction_house_ghost.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 36.0F, 0.0F, 0.2F, 7), 
    ATTRACTION_GIFT_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 115, 383, 384, 16000, 220, 0, 10, 0, 0, "attraction_gift_shop.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 44.0F, 0.0F, 0.2F, 8), 
    ATTRACTION_PUPPETS_THEATER(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 116, 385, 386, 21000, 260, 0, 10, 0, 0, "attraction_theater.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 52.0F, 0.0F, 0.2F, 10), 
    ATTRACTION_FRUIT_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 117, 387, 388, 25000, 300, 0, 25, 0, 0, "attraction_fruit.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 60.0F, 0.0F, 0.2F, 12), 
    ATTRACTION_SCHOOL_OF_MAGIC(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 118, 389, 390, 28500, 340, 0, 10, 0, 0, "attraction_magic_school.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 68.0F, 0.0F, 0.2F, 13), 
    ATTRACTION_BARBER(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 119, 391, 392, 30000, 390, 0, 15, 0, 0, "attraction_barber.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 78.0F, 0.0F, 0.2F, 15), 
    ATTRACTION_BINGO(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 120, 393, 394, 32300, 450, 0, 20, 0, 0, "attraction_lototron.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 90.0F, 0.0F, 0.2F, 18), 
    /**
     * One of only two attraction rows, with ATTRACTION_HOUSE_SNACK, whose canSell,
     * canMoveToWarehouse, canMove and canRotate are true. The constant SPECIAL_ATTRACTION_MILL
     * repeats this row's finalizeExperience of 20.
     */
    ATTRACTION_MILL(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 121, 395, 396, 34000, 510, 0, 25, 0, 0, "attraction_mill.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 102.0F, 0.0F, 0.2F, 20), 
    ATTRACTION_BALLROOM(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 122, 397, 398, 37800, 560, 0, 10, 0, 0, "attraction_ballroom.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 112.0F, 0.0F, 0.2F, 22), 
    ATTRACTION_VERTICAL_SWING(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 123, 399, 400, 50000, 600, 0, 10, 0, 0, "attraction_swing_vertical.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 120.0F, 0.0F, 0.2F, 24), 
    ATTRACTION_HAPPY_WEDDING(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 124, 401, 402, 68000, 660, 0, 23, 0, 0, "attraction_wedding_palace.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 132.0F, 0.0F, 0.2F, 26), 
    ATTRACTION_FOLK_CONCERT(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 125, 403, 404, 85000, 730, 0, 15, 0, 0, "attraction_bremen_wagon.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 146.0F, 0.0F, 0.2F, 29), 
    ATTRACTION_COFFEE_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 126, 405, 406, 91000, 750, 0, 23, 0, 0, "attraction_coffe_shop.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 150.0F, 0.0F, 0.2F, 30), 
    ATTRACTION_HONEY_SHOP(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 127, 407, 408, 120000, 770, 0, 15, 0, 0, "attraction_honey_shop.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 154.0F, 0.0F, 0.2F, 30), 
    ATTRACTION_TRAMPOLINE(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 128, 409, 410, 130500, 780, 0, 38, 0, 0, "attraction_trampoline.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 156.0F, 0.0F, 0.2F, 31), 
    ATTRACTION_CIRCUS(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 129, 411, 412, 135000, 800, 0, 15, 0, 0, "attraction_circus.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 160.0F, 0.0F, 0.2F, 32), 
    ATTRACTION_PONY_CAROUSEL(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 130, 413, 414, 147000, 830, 0, 23, 0, 0, "attraction_carousel.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 166.0F, 0.0F, 0.2F, 33), 
    ATTRACTION_JUMPS(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 131, 415, 416, 160000, 850, 0, 30, 0, 0, "attraction_sack.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 170.0F, 0.0F, 0.2F, 34), 
    ATTRACTION_DANCING_HUT(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 132, 417, 418, 175000, 880, 0, 15, 0, 0, "attraction_izba.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 176.0F, 0.0F, 0.2F, 35), 
    ATTRACTION_HIPPODROME(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 133, 419, 420, 180000, 900, 0, 38, 0, 0, "attraction_knight_playground.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 180.0F, 0.0F, 0.2F, 36), 
    /**
     * Last row of the first attraction block. Every constant in BUILDING_CATEGORY_ATTRACTION,
     * including ATTRACTION_MILITARY_ACADEMY declared further down, has bonusRadius and bonusValue
     * 0, restrictionCost 0.0F and repairProb 0.2F.
     */
    ATTRACTION_SCRATCH_PAD(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 134, 421, 422, 200000, 930, 0, 15, 0, 0, "attraction_claws_tree.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 186.0F, 0.0F, 0.2F, 37), 
    
    // houses
    HOUSE_CARLO_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 201, 423, 424, 30, 2, 0, 10, 0, 0, "house_carlo.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.1F, 1), 
    /**
     * Every constant whose type is OBJECT_TYPE_HOUSE has repairProb 0.1F and canSell false. Their
     * repairPrice values (10 up to 1500) are independent of buildingPrice and are not derived from
     * it.
     */
    HOUSE_RUMPLE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 202, 425, 426, 150, 10, 0, 30, 0, 0, "house_rumpel.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.1F, 1), 
    HOUSE_DWARFS_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 203, 427, 428, 500, 20, 0, 50, 0, 0, "house_dwarf.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 4.0F, 0.0F, 0.1F, 1), 
    HOUSE_JINN_LAMP(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 204, 429, 430, 1500, 110, 0, 150, 0, 0, "house_jin.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 22.0F, 0.0F, 0.1F, 4), 
    HOUSE_SOLDIER_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 205, 431, 432, 4000, 140, 0, 180, 0, 0, "house_solder.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 28.0F, 0.0F, 0.1F, 5), 
    /**
     * This house is typed OBJECT_TYPE_HOUSE but filed under BUILDING_CATEGORY_UNCATEGORIZED, with
     * all four FromShop flags false. The same pattern holds for the dragon cave, Gulliver,
     * Rapunzel, snow queen and Puss houses, so filtering by category and filtering by type give
     * different sets of houses.
     */
    HOUSE_ROBIN_THE_HOOD_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 206, 433, 434, 5600, 230, 0, 225, 0, 0, "house_robbin_hood.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 46.0F, 0.0F, 0.1F, 9), 
    HOUSE_TIN_MAN_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 207, 435, 436, 25000, 270, 0, 300, 0, 0, "house_tin_man.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 54.0F, 0.0F, 0.1F, 10), 
    /**
     * acceleratePrice again equals buildingTime / 5 (380 / 5 = 76.0F), and the
     * SPECIAL_DRAGON_TEMPLE row repeats this finalizeExperience of 15.
     */
    HOUSE_DRAGON_CAVE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 208, 437, 438, 40000, 380, 0, 400, 0, 0, "house_dragon_castle.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 76.0F, 0.0F, 0.1F, 15), 
    HOUSE_MERLIN_TOWER(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 209, 439, 440, 70000, 510, 0, 500, 0, 0, "house_wizard_tower.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 102.0F, 0.0F, 0.1F, 20), 
    HOUSE_WOLF_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 210, 441, 442, 85000, 680, 0, 625, 0, 0, "house_wolf.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 136.0F, 0.0F, 0.1F, 27), 
    /**
     * SPECIAL_HOUSE_GULLIVER_HOUSE repeats this finalizeExperience of 33, even though its own
     * price fields hold 999999.
     */
    HOUSE_GULLIVER_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 211, 443, 444, 90000, 830, 0, 750, 0, 0, "house_gulliver.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 166.0F, 0.0F, 0.1F, 33), 
    HOUSE_BAKER_STREET_221B(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 212, 445, 446, 112000, 980, 0, 875, 0, 0, "house_holmes.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 196.0F, 0.0F, 0.1F, 39), 
    /**
     * The repairPrice of 500 is lower than HOUSE_BAKER_STREET_221B's 875 even though price and
     * time are higher, which shows that repair cost does not grow with the position of a row in
     * the table.
     */
    HOUSE_TIGER_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 213, 447, 448, 150000, 1100, 0, 500, 0, 0, "house_tigra.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 220.0F, 0.0F, 0.1F, 44), 
    HOUSE_RAPUNZEL_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 214, 449, 450, 200000, 1150, 0, 600, 0, 0, "house_tower_rapunzel.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 230.0F, 0.0F, 0.1F, 46), 
    HOUSE_SNOW_QUEEN_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 215, 451, 452, 250000, 1200, 0, 700, 0, 0, "house_snow_queen.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 240.0F, 0.0F, 0.1F, 48), 
    HOUSE_SNOW_WHITE_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 216, 453, 454, 300000, 1280, 0, 880, 0, 0, "house_snow_white.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 256.0F, 0.0F, 0.1F, 51), 
    HOUSE_POOH_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 217, 455, 456, 350000, 1350, 0, 1000, 0, 0, "house_vinni.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 270.0F, 0.0F, 0.1F, 54), 
    HOUSE_LITTLE_RED_RIDING_HOOD_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_HOUSE, 218, 457, 458, 400000, 1450, 0, 1200, 0, 0, "house_redhood.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 290.0F, 0.0F, 0.1F, 58), 
    /**
     * HOUSE_PUSS_HOUSE_DESTROYED, declared much further down, copies this row's title and
     * description keys and every numeric field, but changes the id, type, model file and flags.
     */
    HOUSE_PUSS_HOUSE(EntityType.OBJECT_TYPE_HOUSE, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 219, 459, 460, 500000, 1600, 0, 1500, 0, 0, "house_cat.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 320.0F, 0.0F, 0.1F, 64), 
    /**
     * Typed OBJECT_TYPE_ATTRACTION but categorised BUILDING_CATEGORY_HOUSE, the reverse of the
     * usual pairing. It is the only house-category row with repairProb 0.0F. Its canMove and
     * canRotate are true while canSell and canMoveToWarehouse are false, and the shop flags follow
     * the same split.
     */
    HOUSE_MOUSE_HOUSE(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_HOUSE, 220, 461, 462, 20, 15, 0, 5, 0, 0, "house_mouse.bin", false, false, false, true, true, 0.0F, false, false, true, true, "", 3.0F, 0.0F, 0.0F, 8), 
    
    // special buildings
    SPECIAL_BROKEN_ALCHEMY_FACTORY(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 601, 463, 464, 999999, 999999, 0, 999999, 0, 0, "factory_alchemy_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 8), 
    /**
     * Shares descKey 462 with HOUSE_MOUSE_HOUSE, so Desc() returns the same text for both; Id() or
     * the constant itself is what tells them apart.
     */
    SPECIAL_HOUSE_MOUSE_HOUSE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 602, 465, 462, 999999, 999999, 0, 999999, 0, 0, "house_mouse_1.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 8), 
    /**
     * Uses the same title and description keys (466, 467) as SPECIAL_DRAGON_SEARCHING_TEMPLE, so
     * the two give identical Title() and Desc() output although their types differ.
     */
    SPECIAL_DRAGON_TEMPLE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 603, 466, 467, 999999, 999999, 0, 999999, 0, 0, "house_dragon_castle_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 15), 
    /**
     * The special rows place 999999 in buildingPrice, buildingTime and repairPrice alike. As a
     * float that time is held exactly, because it is below 2^24.
     */
    SPECIAL_BROKEN_ATTRACTION_HOUSE_SNACK(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 604, 468, 469, 999999, 999999, 0, 999999, 0, 0, "attraction_sneck_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 8), 
    
    // decorations
    DECORATION_LATH_FENCE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 502, 470, 471, 25, 0, 0, 43, 1, 0, "decor_hurdle.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    /**
     * Decoration rows set buildingTime to 0 and use bonusRadius and bonusValue, which every
     * attraction, house, mine and factory leaves at 0. fastPlacingFlag is true here, as it is for
     * most road and fence pieces and for some flowerbeds.
     */
    DECORATION_WHITE_FENCE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 503, 472, 473, 5, 0, 0, 175, 1, 0, "decor_white_fence.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    /**
     * The first row with a nonzero bonusValue: radius 1, value 1, alongside a repairPrice of 650
     * that is larger than the 400 price.
     */
    DECORATION_STONE_MASONRY(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 504, 474, 475, 400, 0, 0, 650, 1, 1, "decor_stonework.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 6.0F, 0.0F, 0.0F, 6), 
    DECORATION_SWAN_SCULPTURE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE, 505, 476, 477, 450, 0, 0, 1250, 1, 1, "decor_swans_statue.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 6.0F, 0.0F, 0.0F, 6), 
    /**
     * Although named as a decoration, this row is typed OBJECT_TYPE_SEARCHING_BUILDING with no
     * category, repairPrice 0 and acceleratePrice 0.0F, yet it still carries a bonus of radius 5
     * and value 3. DECORATION_HAY_2 to DECORATION_HAY_4 and DECOR_HAYSTACK_5 reuse titleKey 478.
     */
    DECORATION_HAY_1(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 506, 478, 479, 50, 0, 0, 0, 5, 3, "decor_haystack_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    DECORATION_HEDGE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 507, 480, 481, 600, 0, 0, 47, 1, 2, "decor_hedge.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 8.0F, 0.0F, 0.0F, 6), 
    DECORATION_WOODEN_INDEX(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 508, 482, 483, 25, 0, 0, 650, 1, 0, "decor_pointer.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    DECORATION_BEE_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 509, 484, 485, 25, 0, 0, 275, 1, 0, "decor_bee_flowers.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    /**
     * Matches DECORATION_HAY_1 in type, bonus (5, 3) and zero repair price. DECORATION_CHAMBER_2
     * and DECORATION_CHAMBER_3 reuse titleKey 486.
     */
    DECORATION_CHAMBER_1(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 510, 486, 487, 100, 0, 0, 0, 5, 3, "decor_well_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    DECORATION_LAMP_POST(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 511, 488, 489, 1200, 0, 0, 550, 3, 2, "decor_lamp.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 16.0F, 0.0F, 0.0F, 6), 
    DECORATION_BUTTERFLY_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 512, 490, 491, 95, 0, 0, 300, 1, 0, "decor_butterfly_flowers.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    /**
     * Has one of the larger bonus values among the soft-currency decorations (radius 3, value 10).
     * The values do not scale together: DECORATION_FLOATING_FLOWERBED reaches 13 with radius 5.
     */
    DECORATION_HARE_BUSH(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 513, 492, 493, 3000, 0, 0, 1200, 3, 10, "decor_bush.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 59.0F, 0.0F, 0.0F, 6), 
    DECORATION_VIOLET_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 515, 494, 495, 85, 0, 0, 200, 1, 0, "decor_purple_flowers.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 6.0F, 0.0F, 0.0F, 6), 
    DECORATION_CYCLAMEN(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 516, 496, 497, 5, 0, 0, 12, 2, 0, "decor_violets.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    DECORATION_SAKURA(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 517, 498, 499, 550, 0, 0, 900, 1, 2, "decor_sacura.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 8.0F, 0.0F, 0.0F, 6), 
    DECORATION_WOODEN_GAGE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 518, 500, 501, 10, 0, 0, 1350, 1, 0, "decor_gate.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    DECORATION_WATER_TREE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 520, 502, 503, 1500, 0, 0, 900, 3, 2, "decor_water_tree.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 20.0F, 0.0F, 0.0F, 6), 
    DECORATION_WHITE_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 521, 504, 505, 100, 0, 0, 225, 2, 0, "decor_white_flowers.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    DECORATION_FLOATING_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 523, 506, 507, 3500, 0, 0, 1400, 5, 13, "decor_floating_flowers.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 39.0F, 0.0F, 0.0F, 6), 
    DECORATION_HEART_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 525, 508, 509, 5000, 0, 0, 1400, 3, 11, "decor_flowers_heart.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 39.0F, 0.0F, 0.0F, 6), 
    /**
     * The first row with hardCurrencyCost above zero (5.0F), and its buildingPrice is 0. Every row
     * in the table with a nonzero hardCurrencyCost has buildingPrice 0, so code that reads only
     * BuildingPrice() would see these as costing nothing.
     */
    DECORATION_BLOOMING_FLOWERBED(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 527, 510, 511, 0, 0, 0, 2000, 4, 12, "decor_blooming_flowers.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 49.0F, 5.0F, 0.0F, 6), 
    /**
     * buildingPrice 0 with hardCurrencyCost 60.0F, and the largest bonus among the statues so far
     * (radius 5, value 14).
     */
    DECORATION_ROUND_FOUNTAIN(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE, 528, 512, 513, 0, 0, 0, 1900, 5, 14, "decor_fountain_round.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 45.0F, 60.0F, 0.0F, 6), 
    DECORATION_FIRE_DRAGON(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE, 530, 514, 515, 0, 0, 0, 3200, 6, 13, "decor_fountain_dragon.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 69.0F, 75.0F, 0.0F, 6), 
    DECORATION_SPITING_FOUNTAIN(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE, 532, 516, 517, 0, 0, 0, 1400, 5, 9, "decor_fountain_spitting.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 39.0F, 70.0F, 0.0F, 6), 
    DECORATION_TULIPS(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 533, 518, 519, 5, 0, 0, 12, 1, 0, "decor_tulips.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    /**
     * This flowerbed has fastPlacingFlag true and is also priced only in hard currency (55.0F), so
     * fast placing is not limited to cheap soft-currency items.
     */
    DECORATION_ROSES(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 535, 520, 521, 0, 0, 0, 2500, 1, 7, "decor_roses.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 55.0F, 55.0F, 0.0F, 6), 
    DECORATION_ANGEL_STATUE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE, 536, 522, 523, 0, 0, 0, 2700, 2, 10, "decor_angel_statue.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 59.0F, 80.0F, 0.0F, 6), 
    /**
     * The largest bonusValue in the table (15), with radius 6 and the highest hardCurrencyCost of
     * 90.0F.
     */
    DECORATION_DRAGON_STATUE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_STATUE, 538, 524, 525, 0, 0, 0, 3700, 6, 15, "decor_dragon_statue.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 79.0F, 90.0F, 0.0F, 6), 
    
    // mines
    MINE_FLOWER_GARDEN(EntityType.OBJECT_TYPE_MINE, BuildingCategory.BUILDING_CATEGORY_MINE, 301, 526, 527, 4220, 90, 0, 1, 0, 0, "mine_garden.bin", false, false, false, false, false, 0.0F, true, true, true, true, "ambi_garden", 18.0F, 0.0F, 0.0F, 3), 
    /**
     * Mine rows carry a non-empty sound name, as do HOUSE_TOWER_KEEPER and the three factory rows.
     * They also have repairPrice 1 and no bonus. acceleratePrice follows the /5 rule: 40 / 5 =
     * 8.0F.
     */
    MINE_POOL(EntityType.OBJECT_TYPE_MINE, BuildingCategory.BUILDING_CATEGORY_MINE, 302, 528, 529, 1100, 40, 0, 1, 0, 0, "mine_water.bin", false, false, false, false, false, 0.0F, true, true, true, true, "ambi_lake", 8.0F, 0.0F, 0.0F, 1), 
    MINE_SAWMINE(EntityType.OBJECT_TYPE_MINE, BuildingCategory.BUILDING_CATEGORY_MINE, 303, 530, 531, 110, 5, 0, 1, 0, 0, "mine_sawmill.bin", false, false, false, false, false, 0.0F, true, true, true, true, "ambi_sawmill", 1.0F, 0.0F, 0.0F, 1), 
    /**
     * The only mine row whose canSell, canMoveToWarehouse, canMove and canRotate are true.
     * SPECIAL_MINE_MINE repeats its finalizeExperience of 1.
     */
    MINE_MINE(EntityType.OBJECT_TYPE_MINE, BuildingCategory.BUILDING_CATEGORY_MINE, 304, 532, 533, 800, 30, 0, 1, 0, 0, "mine_coal.bin", false, true, true, true, true, 0.0F, true, true, true, true, "ambi_mine", 6.0F, 0.0F, 0.0F, 1), 
    
    // factories
    FABRIC_FOOD_FACTORY(EntityType.OBJECT_TYPE_FACTORY, BuildingCategory.BUILDING_CATEGORY_FACTORY, 401, 534, 535, 4040, 120, 0, 1, 0, 0, "factory_product.bin", false, false, false, false, false, 0.0F, true, true, true, true, "ambi_food", 24.0F, 0.0F, 0.0F, 4), 
    /**
     * The highest buildingPrice among the purchasable rows (85830), with acceleratePrice 410 / 5 =
     * 82.0F and finalizeExperience 16. By contrast, SPECIAL_BROKEN_ALCHEMY_FACTORY gives 8.
     */
    FABRIC_ALCHEMIC_FACTORY(EntityType.OBJECT_TYPE_FACTORY, BuildingCategory.BUILDING_CATEGORY_FACTORY, 402, 536, 537, 85830, 410, 0, 1, 0, 0, "factory_alchemy.bin", false, true, true, true, true, 0.0F, true, true, true, true, "ambi_alchemy", 82.0F, 0.0F, 0.0F, 16), 
    /**
     * Like FABRIC_ALCHEMIC_FACTORY, this row allows selling and moving, while FABRIC_FOOD_FACTORY
     * above does not. SPECIAL_FABRIC_TOOLS_FACTORY repeats its finalizeExperience of 2.
     */
    FABRIC_TOOLS_FACTORY(EntityType.OBJECT_TYPE_FACTORY, BuildingCategory.BUILDING_CATEGORY_FACTORY, 403, 538, 539, 2030, 70, 0, 1, 0, 0, "factory_industrial.bin", false, true, true, true, true, 0.0F, true, true, true, true, "ambi_industrial", 14.0F, 0.0F, 0.0F, 2), 
    
    // decorations
    OBJECT_DECOR_BORDER1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 804, 540, 541, 10, 0, 0, 5, 1, 0, "decor_border1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    /**
     * Has the same title and description keys as OBJECT_DECOR_BORDER1 and differs from it only in
     * id and model file, so Title() cannot tell the two borders apart.
     */
    OBJECT_DECOR_BORDER2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 805, 540, 541, 10, 0, 0, 5, 1, 0, "decor_border2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    
    // scenes
    OBJECT_SCENE_CLAY_ROAD1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 831, 542, 543, 5, 0, 0, 2, 1, 0, "scene_clay_road1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    /**
     * All four clay road rows share keys 542 and 543 and every number, differing only in id and
     * file. Description key 543 is also shared with the cobbled roads, footpaths, main roads and
     * stone.
     */
    OBJECT_SCENE_CLAY_ROAD2(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 832, 542, 543, 5, 0, 0, 2, 1, 0, "scene_clay_road2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_CLAY_ROAD3(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 833, 542, 543, 5, 0, 0, 2, 1, 0, "scene_clay_road3.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_CLAY_ROAD4(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 834, 542, 543, 5, 0, 0, 2, 1, 0, "scene_clay_road4.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    
    /**
     * Cobbled roads cost 95 against 5 for clay roads, and their acceleratePrice is 2.0F. The /5
     * rule does not apply here because decoration buildingTime is 0.
     */
    OBJECT_SCENE_COBBLED_ROAD1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 835, 544, 543, 95, 0, 0, 2, 1, 0, "scene_cobbled_road1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_COBBLED_ROAD2(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 836, 544, 543, 95, 0, 0, 2, 1, 0, "scene_cobbled_road2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_COBBLED_ROAD3(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 837, 544, 543, 95, 0, 0, 2, 1, 0, "scene_cobbled_road3.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    
    /**
     * Footpaths differ from clay roads only in bonusRadius (2 instead of 1). With bonusValue still
     * 0, the radius alone changes nothing in the value these accessors return.
     */
    OBJECT_SCENE_FOOTPATH1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 838, 545, 543, 5, 0, 0, 2, 2, 0, "scene_footpath1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_FOOTPATH2(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 839, 545, 543, 5, 0, 0, 2, 2, 0, "scene_footpath2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_FOOTPATH3(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 840, 545, 543, 5, 0, 0, 2, 2, 0, "scene_footpath3.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_FOOTPATH4(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 841, 545, 543, 5, 0, 0, 2, 2, 0, "scene_footpath4.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    
    OBJECT_SCENE_GRASS(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 842, 546, 547, 5000, 0, 0, 1100, 3, 9, "scene_grass.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 28.0F, 0.0F, 0.0F, 6), 
    /**
     * Typed OBJECT_TYPE_DECORATION_UNSORT, and canSell and canSellFromShop are both false while
     * moving and rotating stay allowed, so the sell permission is checked apart from the move
     * permissions.
     */
    OBJECT_SCENE_HEATHER_FIELD(EntityType.OBJECT_TYPE_DECORATION_UNSORT, BuildingCategory.BUILDING_CATEGORY_DECORATION, 843, 548, 549, 1600, 0, 0, 450, 3, 3, "scene_heather_field.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 22.0F, 0.0F, 0.0F, 6), 
    
    OBJECT_SCENE_LAGUNA1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 844, 550, 551, 250, 0, 0, 600, 1, 0, "scene_laguna1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 4.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_LAGUNA2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 845, 550, 551, 1600, 0, 0, 800, 3, 3, "scene_laguna2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 22.0F, 0.0F, 0.0F, 6), 
    
    /**
     * The first main road piece costs 250 and has bonus radius 2 and value 1, while pieces 2 to 4
     * cost 5 and have radius 1 and value 0, although all four share the same keys.
     */
    OBJECT_SCENE_MAIN_ROAD1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 846, 552, 543, 250, 0, 0, 50, 2, 1, "scene_main_road1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 4.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_MAIN_ROAD2(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 847, 552, 543, 5, 0, 0, 50, 1, 0, "scene_main_road2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_MAIN_ROAD3(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 848, 552, 543, 5, 0, 0, 50, 1, 0, "scene_main_road3.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    OBJECT_SCENE_MAIN_ROAD4(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 849, 552, 543, 5, 0, 0, 50, 1, 0, "scene_main_road4.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    
    OBJECT_SCENE_STONE1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 852, 553, 543, 150, 0, 0, 75, 2, 0, "scene_stone1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 6), 
    /**
     * Reuses descKey 551 from the two lagoon rows, so its Desc() text matches theirs even though
     * its title differs.
     */
    OBJECT_SCENE_SWAMP(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 853, 554, 551, 900, 0, 0, 125, 3, 3, "scene_swamp.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 12.0F, 0.0F, 0.0F, 6), 
    
    // special buildings
    SPECIAL_FABRIC_TOOLS_FACTORY(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 605, 555, 556, 999999, 999999, 0, 999999, 0, 0, "factory_industrial_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 2), 
    /**
     * Like the other special rows it uses 999999 for price, time and repair price and clears all
     * eight permission flags, leaving only the id, keys, model file and finalizeExperience to tell
     * it apart.
     */
    SPECIAL_MINE_MINE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 606, 557, 558, 999999, 999999, 0, 999999, 0, 0, "mine_coal_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 1), 
    SPECIAL_ATTRACTION_MILL(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 607, 559, 560, 999999, 999999, 0, 999999, 0, 0, "attraction_mill_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 20), 
    SPECIAL_HOUSE_GULLIVER_HOUSE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 608, 561, 562, 999999, 999999, 0, 999999, 0, 0, "house_gulliver_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 33), 
    SPECIAL_HOUSE_ROBIN_THE_HOOD_HOUSE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 609, 563, 564, 999999, 999999, 0, 999999, 0, 0, "house_robbin_hood_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 9), 
    SPECIAL_HOUSE_SNOW_QUEEN_HOUSE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 610, 565, 566, 999999, 999999, 0, 999999, 0, 0, "house_snow_queen_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 48), 
    SPECIAL_HOUSE_RAPUNZEL_HOUSE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 611, 567, 568, 999999, 999999, 0, 999999, 0, 0, "house_tower_rapunzel_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 46), 
    /**
     * The special bridge row is typed OBJECT_TYPE_SPECIAL_BUILDINGS. OBJECT_SCENE_BRIDGE, the next
     * constant, is typed OBJECT_TYPE_DECORATION_UNSORT and has its own keys.
     */
    SPECIAL_OBJECT_SCENE_BRIDGE(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 612, 569, 570, 999999, 999999, 0, 999999, 0, 0, "bridge_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 5), 
    
    // decorations
    OBJECT_SCENE_BRIDGE(EntityType.OBJECT_TYPE_DECORATION_UNSORT, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 613, 571, 572, 999999, 999999, 0, 999999, 0, 0, "bridge.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 8), 
    
    // searching locations
    OBJECT_SCENE_TUNNEL_ENTRANCE(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 614, 573, 574, 999999, 999999, 0, 999999, 0, 0, "tunnel_entrance.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 0), 
    
    // footpaths
    OBJECT_FOOTPATH1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 854, 575, 576, 5, 0, 0, 0, 0, 0, "footpath_1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    /**
     * Footpath rows have category BUILDING_CATEGORY_UNCATEGORIZED, zero bonus, zero repair price
     * and zero acceleratePrice. They still have all eight permission flags true.
     */
    OBJECT_FOOTPATH2(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 855, 577, 576, 5, 0, 0, 0, 0, 0, "footpath_2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    
    /**
     * Typed OBJECT_TYPE_SEARCHING_BUILDING while SPECIAL_DRAGON_TEMPLE is typed
     * OBJECT_TYPE_SPECIAL_BUILDINGS. The shared keys 466 and 467 mean only the type, id and file
     * tell them apart.
     */
    SPECIAL_DRAGON_SEARCHING_TEMPLE(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 615, 466, 467, 999999, 999999, 0, 999999, 0, 0, "house_dragon_castle_searching.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 15), 
    
    /**
     * A third decoration type, OBJECT_TYPE_DECORATION_UNSORT, still with a decoration category. A
     * filter on OBJECT_TYPE_DECORATION alone would leave this row out.
     */
    SCENE_WILDFLOWERS1(EntityType.OBJECT_TYPE_DECORATION_UNSORT, BuildingCategory.BUILDING_CATEGORY_DECORATION, 856, 578, 579, 5, 0, 0, 45, 2, 1, "scene_wildflowers1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 1.0F, 0.0F, 0.0F, 6), 
    
    /**
     * finalizeExperience is 0 here, while DECORATION_HAY_1 gives 6. The row also swaps descKey to
     * 580, which the later haystack rows share.
     */
    DECORATION_HAY_2(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 539, 478, 580, 50, 0, 0, 0, 5, 3, "decor_haystack_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECORATION_HAY_3(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 540, 478, 580, 50, 0, 0, 0, 5, 3, "decor_haystack_3.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECORATION_HAY_4(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 541, 478, 580, 50, 0, 0, 0, 5, 3, "decor_haystack_4.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    /**
     * Shares titleKey 486 with DECORATION_CHAMBER_1 but uses descKey 581, and finalizeExperience 0
     * instead of 6.
     */
    DECORATION_CHAMBER_2(EntityType.OBJECT_TYPE_SEARCHING_BUILDING, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 542, 486, 581, 100, 0, 0, 0, 5, 3, "decor_well_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    
    /**
     * Filed under OBJECT_TYPE_DECORATION_UNSORT with the 999999 values and all flags false, the
     * same settings as the special rows even though its type differs.
     */
    SCENE_CLAY(EntityType.OBJECT_TYPE_DECORATION_UNSORT, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 543, 582, 583, 999999, 999999, 0, 999999, 0, 0, "scene_clay.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 6), 
    FLOWERS(EntityType.OBJECT_TYPE_DECORATION_UNSORT, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 544, 584, 585, 999999, 999999, 0, 999999, 0, 0, "flowers.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 6), 
    SCENE_MEADOW(EntityType.OBJECT_TYPE_DECORATION_UNSORT, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 545, 586, 587, 999999, 999999, 0, 999999, 0, 0, "scene_meadow.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 6), 
    
    /**
     * Both buildingPrice and hardCurrencyCost are 0 here, and finalizeExperience is 0 too. Cost
     * checks must therefore allow a fully free row.
     */
    DECOR_ROAD_1(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 857, 542, 576, 0, 0, 0, 50, 0, 0, "decor_road_1.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 0), 
    DECOR_ROAD_2(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 858, 542, 576, 0, 0, 0, 50, 0, 0, "decor_road_2.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.0F, 0), 
    /**
     * Reuses descKey 356 from HOUSE_TOWER_KEEPER but has its own titleKey 588. Its sound name is
     * empty while the keeper's is "ambi_door".
     */
    SPECIAL_HOUSE_TOWER_KEEPER(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 616, 588, 356, 999999, 999999, 0, 999999, 0, 0, "house_tower_keeper_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 8), 
    /**
     * The only row typed OBJECT_TYPE_TRAVEL, and otherwise set like a special row.
     * SPECIAL_HOUSE_PLATFORM below shares its finalizeExperience of 10.
     */
    HOUSE_PLATFORM(EntityType.OBJECT_TYPE_TRAVEL, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 617, 589, 590, 999999, 999999, 0, 999999, 0, 0, "house_platform.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 10), 
    SPECIAL_HOUSE_PLATFORM(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 618, 591, 592, 999999, 999999, 0, 999999, 0, 0, "house_platform_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 0.0F, 0.0F, 0.0F, 10), 
    /**
     * This row and DECOR_ROAD_4 below have identical numbers and keys but different categories
     * (DECORATION_ROAD against UNCATEGORIZED), so they land in different category filters.
     */
    DECOR_ROAD_3(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_DECORATION_ROAD, 859, 542, 576, 5, 0, 0, 50, 0, 0, "decor_road_3.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    DECOR_ROAD_4(EntityType.OBJECT_TYPE_ROAD, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 860, 542, 576, 5, 0, 0, 50, 0, 0, "decor_road_4.bin", true, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    /**
     * A soft-currency decoration with acceleratePrice 0.0F, unlike earlier decorations whose
     * accelerate price is set. A zero accelerate price therefore appears on purchasable rows as
     * well as on free ones.
     */
    DECOR_BENCH(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 861, 593, 594, 800, 0, 0, 50, 3, 0, "decor_bench.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    DECOR_AQUARIUM(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 862, 595, 596, 1000, 0, 0, 50, 3, 1, "decor_aquarium.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    DECOR_SNOWBALL(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 863, 597, 598, 1300, 0, 0, 50, 2, 1, "decor_snowball.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    
    /**
     * Crystal rows have buildingPrice 0, a hardCurrencyCost of 1.0F to 3.0F and shared descKey
     * 600, with a distinct titleKey for each. Types 1 and 2 have bonusValue 0.
     */
    CRYSTAL_TYPE1_1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 865, 599, 600, 0, 0, 0, 50, 0, 0, "crystal_type1_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    CRYSTAL_TYPE1_2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 866, 601, 600, 0, 0, 0, 50, 0, 0, "crystal_type1_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    CRYSTAL_TYPE1_3(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 867, 602, 600, 0, 0, 0, 50, 0, 0, "crystal_type1_3.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    CRYSTAL_TYPE1_4(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 868, 603, 600, 0, 0, 0, 50, 0, 0, "crystal_type1_4.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    
    CRYSTAL_TYPE2_1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 869, 604, 600, 0, 0, 0, 50, 0, 0, "crystal_type2_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    CRYSTAL_TYPE2_2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 870, 605, 600, 0, 0, 0, 50, 0, 0, "crystal_type2_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    CRYSTAL_TYPE2_3(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 871, 606, 600, 0, 0, 0, 50, 0, 0, "crystal_type2_3.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    CRYSTAL_TYPE2_4(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 872, 607, 600, 0, 0, 0, 50, 0, 0, "crystal_type2_4.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 1.0F, 0.0F, 6), 
    
    /**
     * From type 3 on, crystals carry bonusValue 1 with radius 0, and hardCurrencyCost rises to
     * 2.0F.
     */
    CRYSTAL_TYPE3_1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 873, 608, 600, 0, 0, 0, 50, 0, 1, "crystal_type3_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 2.0F, 0.0F, 6), 
    CRYSTAL_TYPE3_2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 874, 609, 600, 0, 0, 0, 50, 0, 1, "crystal_type3_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 2.0F, 0.0F, 6), 
    CRYSTAL_TYPE3_3(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 875, 610, 600, 0, 0, 0, 50, 0, 1, "crystal_type3_3.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 2.0F, 0.0F, 6), 
    CRYSTAL_TYPE3_4(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 876, 611, 600, 0, 0, 0, 50, 0, 1, "crystal_type3_4.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 2.0F, 0.0F, 6), 
    
    /**
     * Type 4 raises hardCurrencyCost to 3.0F and keeps bonusValue 1.
     */
    CRYSTAL_TYPE4_1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 877, 612, 600, 0, 0, 0, 50, 0, 1, "crystal_type4_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    CRYSTAL_TYPE4_2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 878, 613, 600, 0, 0, 0, 50, 0, 1, "crystal_type4_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    CRYSTAL_TYPE4_3(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 879, 614, 600, 0, 0, 0, 50, 0, 1, "crystal_type4_3.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    CRYSTAL_TYPE4_4(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 880, 615, 600, 0, 0, 0, 50, 0, 1, "crystal_type4_4.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    
    /**
     * Type 5 has the same cost and bonus as type 4 (3.0F and 1), so among crystals only the ids,
     * title keys and files differ from here.
     */
    CRYSTAL_TYPE5_1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 881, 616, 600, 0, 0, 0, 50, 0, 1, "crystal_type5_1.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    CRYSTAL_TYPE5_2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 882, 617, 600, 0, 0, 0, 50, 0, 1, "crystal_type5_2.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    CRYSTAL_TYPE5_3(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 883, 618, 600, 0, 0, 0, 50, 0, 1, "crystal_type5_3.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    CRYSTAL_TYPE5_4(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_DECORATION, 884, 619, 600, 0, 0, 0, 50, 0, 1, "crystal_type5_4.bin", false, true, true, true, true, 0.0F, true, true, true, true, "", 0.0F, 3.0F, 0.0F, 6), 
    
    /**
     * Typed OBJECT_TYPE_DECORATION but uncategorised, and it keeps the 999999 price. canSell and
     * canSellFromShop are false, as is canMoveToWarehouseFromShop, while canMoveToWarehouse stays
     * true.
     */
    DECOR_HAYSTACK_5(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 546, 478, 580, 999999, 999999, 0, 999999, 0, 0, "decor_haystack_5.bin", false, false, true, true, true, 0.0F, false, false, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    DECORATION_CHAMBER_3(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 547, 486, 581, 999999, 999999, 0, 999999, 0, 0, "decor_well_3.bin", false, false, true, true, true, 0.0F, false, false, true, true, "", 0.0F, 0.0F, 0.0F, 6), 
    
    /**
     * Declared near the end although its id of 104 sits between ATTRACTION_WISHES_FOUNTAIN (103)
     * and ATTRACTION_SHOOTING (105). acceleratePrice is 2.0F for a buildingTime of 6.
     */
    ATTRACTION_MILITARY_ACADEMY(EntityType.OBJECT_TYPE_ATTRACTION, BuildingCategory.BUILDING_CATEGORY_ATTRACTION, 104, 620, 621, 100, 6, 0, 25, 0, 0, "attraction_war_academy.bin", false, false, false, false, false, 0.0F, true, true, true, true, "", 2.0F, 0.0F, 0.2F, 1), 
    
    /**
     * Typed OBJECT_TYPE_SPECIAL_BUILDINGS yet, unlike the other special rows, it holds the real
     * prices, time, repair price, repairProb and finalizeExperience of HOUSE_PUSS_HOUSE rather
     * than 999999.
     */
    HOUSE_PUSS_HOUSE_DESTROYED(EntityType.OBJECT_TYPE_SPECIAL_BUILDINGS, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 619, 459, 460, 500000, 1600, 0, 1500, 0, 0, "house_cat_destroyed.bin", false, false, false, false, false, 0.0F, false, false, false, false, "", 320.0F, 0.0F, 0.1F, 64), 
    
    /**
     * buildingPrice and repairPrice are 999999 while buildingTime is 0. The following
     * uncategorised decor rows through DECOR_POT_OF_GOLD share this pattern, with selling off and
     * moving and rotating on.
     */
    DECOR_BENCH2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 885, 622, 623, 999999, 0, 0, 999999, 0, 0, "decor_bench2.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_BIKE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 886, 624, 625, 999999, 0, 0, 999999, 0, 0, "decor_bike.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_DOG(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 887, 626, 627, 999999, 0, 0, 999999, 0, 0, "decor_dog.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    /**
     * Shares descKey 627 with DECOR_DOG, DECOR_DWARF_WITH_A_POT, DECOR_GNOME and DECOR_WOLF_BUSH,
     * so Desc() returns the same text for all five.
     */
    DECOR_DWARF_INDEX(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 888, 628, 627, 999999, 0, 0, 999999, 0, 0, "decor_dwarf_index.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_DWARF_WITH_A_POT(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 889, 629, 627, 999999, 0, 0, 999999, 0, 0, "decor_dwarf_with_ a_ pot.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_FOUNTAIN_FISH(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 890, 630, 631, 999999, 0, 0, 999999, 0, 0, "decor_fountain_fish.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_GARDEN_LAMP(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 891, 632, 633, 999999, 0, 0, 999999, 0, 0, "decor_garden_lamp.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_GNOME(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 892, 634, 627, 999999, 0, 0, 999999, 0, 0, "decor_gnome.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_HEDGEHOG(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 893, 635, 636, 999999, 0, 0, 999999, 0, 0, "decor_hedgehog.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_MAGIC_STONE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 894, 637, 638, 999999, 0, 0, 999999, 0, 0, "decor_magic_stone.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_MUSHROOM_SCULPTURE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 895, 639, 640, 999999, 0, 0, 999999, 0, 0, "decor_mushroom_sculpture.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_SQUIRREL(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 896, 641, 642, 999999, 0, 0, 999999, 0, 0, "decor_squirrel.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_STATUE_OF_THE_SNOW_QUEEN(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 897, 643, 644, 999999, 0, 0, 999999, 0, 0, "decor_statue_of_the_snow_queen.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_SUNFLOWER(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 898, 645, 646, 999999, 0, 0, 999999, 0, 0, "decor_sunflower.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_WOLF_BUSH(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 899, 647, 627, 999999, 0, 0, 999999, 0, 0, "decor_wolf_bush.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_WOODEN_HORSE(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 900, 648, 649, 999999, 0, 0, 999999, 0, 0, "decor_wooden_horse.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_FLOWER_1(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 901, 650, 651, 999999, 0, 0, 999999, 0, 0, "decor_flower_1.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    DECOR_FLOWER_2(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 902, 652, 653, 999999, 0, 0, 999999, 0, 0, "decor_flower_2.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0), 
    /**
     * The semicolon ends the constant list. Any new constant must go before it and supply all 27
     * constructor arguments in the same order.
     */
    DECOR_POT_OF_GOLD(EntityType.OBJECT_TYPE_DECORATION, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 903, 654, 655, 999999, 0, 0, 999999, 0, 0, "decor_pot_of_gold.bin", false, false, true, true, true, 0.0F, false, true, true, true, "", 0.0F, 0.0F, 0.0F, 0);
    
    /**
     * Stored separately from category, and the two do not always agree: HOUSE_MOUSE_HOUSE pairs an
     * attraction type with the house category.
     */
    private final EntityType objectType;
    private final BuildingCategory category;
    /**
     * A numeric id that differs for every constant in the table. Keep it distinct when adding
     * rows, since Title() and Desc() do not identify a constant.
     */
    private final int id;
    /**
     * Both key fields are passed to PlatformHelper.getSidString when nonzero. No row sets either
     * to 0, and several rows share the same key.
     */
    private final int titleKey;
    private final int descKey;
    /**
     * For rows priced in hard currency this field is 0 and hardCurrencyCost holds the figure
     * instead.
     */
    private final int buildingPrice;
	/**
	 * Declared as float, so the table's int literals widen on construction (for example 2 becomes
	 * 2.0F). Every value used, up to 999999, is held exactly.
	 */
	private final float buildingTime;
    /**
     * Every constant in the table passes 0 here, so BuildingLevel() currently returns 0 for all of
     * them.
     */
    private final int buildingLevel;
    private final int repairPrice;
    /**
     * Only decoration, road, searching and crystal rows set these two. Attractions, houses, mines
     * and factories leave both at 0.
     */
    private final int bonusRadius;
    private final int bonusValue;
    private final String binFile;
    private final boolean fastPlacingFlag;
    /**
     * The four placement flags and the four FromShop flags below are set independently in each
     * row. For example, ATTRACTION_PARK has the first four false and the shop four true.
     */
    private final boolean canSell;
    private final boolean canMoveToWarehouse;
    private final boolean canMove;
    private final boolean canRotate;
	/**
	 * Every constant passes 0.0F, so restrictionCost() returns 0.0F for all of them.
	 */
	private final float restrictionCost;
	private final boolean canSellFromShop;
	private final boolean canMoveToWarehouseFromShop;
	private final boolean canMoveFromShop;
	private final boolean canRotateFromShop;
    /**
     * Empty for most rows. A non-empty value appears only on HOUSE_TOWER_KEEPER, the four mines
     * and the three factories.
     */
    private final String soundName;
    /**
     * Set by hand in each row; for most buildings it equals buildingTime / 5, but small times and
     * all decorations break that rule.
     */
    private final float acceleratePrice;
	private final float hardCurrencyCost;
	/**
	 * Takes only three values in the table: 0.2F for the attraction category, 0.1F for house-typed
	 * rows and HOUSE_PUSS_HOUSE_DESTROYED, and 0.0F everywhere else.
	 */
	private final float repairProb;
	/**
	 * Ranges from 0 to 64 across the table. Several special rows repeat the value of a similarly
	 * named building (33 for the Gulliver pair) but not all of them (8 against 1 for the snack
	 * pair).
	 */
	private final int finalizeExperience;
    
    
    
    /**
     * Enum constructors are implicitly private, so this runs only once per constant during class
     * initialisation. The arguments are positional and many share a type (eleven booleans, eight
     * ints), so swapping two neighbours still compiles and silently moves a value into the wrong
     * field.
     */
    BuildingType(EntityType objectType, BuildingCategory category,
					  int id, int titleKey, int descKey, int buildingPrice, float buildingTime,
					  int buildingLevel, int repairPrice, int bonusRadius, int bonusValue,
					  String binFile, boolean fastPlacingFlag, boolean canSell,
					  boolean canMoveToWarehouse, boolean canMove, boolean canRotate, float restrictionCost,
					  boolean canSellFromShop, boolean canMoveToWarehouseFromShop, boolean canMoveFromShop, boolean canRotateFromShop,
					  String soundName, float acceleratePrice, float hardCurrencyCost, float repairProb,
					  int finalizeExperience)
    {
        // The stores are plain copies of the arguments, with no validation, so a negative or
        // out-of-range value in a row reaches the accessors unchanged.
        this.objectType = objectType;
        this.category = category;
        this.id = id;
        this.titleKey = titleKey;
        this.descKey = descKey;
        this.buildingPrice = buildingPrice;
		this.buildingTime = buildingTime;
        this.buildingLevel = buildingLevel;
        this.repairPrice = repairPrice;
        this.bonusRadius = bonusRadius;
        this.bonusValue = bonusValue;
        this.binFile = binFile;
        this.fastPlacingFlag = fastPlacingFlag;
        this.canSell = canSell;
        this.canMoveToWarehouse = canMoveToWarehouse;
        this.canMove = canMove;
        this.canRotate = canRotate;
		this.restrictionCost = restrictionCost;
		this.canSellFromShop = canSellFromShop;
		this.canMoveToWarehouseFromShop = canMoveToWarehouseFromShop;
		this.canMoveFromShop = canMoveFromShop;
		this.canRotateFromShop = canRotateFromShop;
        this.soundName = soundName;
        this.acceleratePrice = acceleratePrice;
		this.hardCurrencyCost = hardCurrencyCost;
		this.repairProb = repairProb;
		this.finalizeExperience = finalizeExperience;
    }
    
    /**
     * Returns the stored figure without scaling. For rows such as DECOR_BENCH and the crystals it
     * is 0.0F.
     */
    public float AcceleratePrice() {
        return this.acceleratePrice;
    }
    
    /**
     * Returns the model file name exactly as written in the row, including any spaces it contains.
     */
    public String BinFile() {
        return this.binFile;
    }
    
    /**
     * Returns the stored radius. It is nonzero for some rows whose bonusValue is 0, such as the
     * footpaths, so read the two together.
     */
    public int BonusRadius() {
        return this.bonusRadius;
    }
    
    public int BonusValue() {
        return this.bonusValue;
    }
    
    /**
     * Currently 0 for every constant, so any gating on this value passes for all of them.
     */
    public int BuildingLevel() {
        return this.buildingLevel;
    }
    
    /**
     * Returns 0 for the hard-currency rows and 999999 for the special rows, so callers that
     * compare prices should check HardCurrencyCost() as well.
     */
    public int BuildingPrice() {
        return this.buildingPrice;
    }
    
	/**
	 * Returns the float stored at construction, 0.0F for all decoration and road rows.
	 */
	public float BuildingTime() {
		return this.buildingTime;
	}
	
    /**
     * Reads the placement flag, which is separate from CanMoveFromShop(); the two differ on rows
     * such as ATTRACTION_PARK.
     */
    public boolean CanMove() {
        return this.canMove;
    }
    
	/**
	 * Reads the shop-side flag. On HOUSE_MOUSE_HOUSE it is true while CanSellFromShop() is false.
	 */
	public boolean CanMoveFromShop() {
		return this.canMoveFromShop;
	}
	
    /**
     * Independent of CanMove(): DECOR_HAYSTACK_5 gives true here while CanSell() is false.
     */
    public boolean CanMoveToWarehouse() {
        return this.canMoveToWarehouse;
    }
    
	/**
	 * False on DECOR_HAYSTACK_5 even though CanMoveToWarehouse() is true there, so each method
	 * must be read for its own context.
	 */
	public boolean CanMoveToWarehouseFromShop() {
		return this.canMoveToWarehouseFromShop;
	}
	
    public boolean CanRotate() {
        return this.canRotate;
    }
    
	public boolean CanRotateFromShop() {
		return this.canRotateFromShop;
	}
	
    /**
     * False for every house-typed row. Among attractions, mines and factories it is true only for
     * the snack house, mill, mine, alchemic factory and tools factory.
     */
    public boolean CanSell() {
        return this.canSell;
    }
    
	/**
	 * False on OBJECT_SCENE_HEATHER_FIELD and on the uncategorised decor rows, which still allow
	 * moving from the shop.
	 */
	public boolean CanSellFromShop() {
		return this.canSellFromShop;
	}
	
    /**
     * Returns the category passed at construction, which may disagree with TypeOfObject(), as on
     * HOUSE_MOUSE_HOUSE.
     */
    public BuildingCategory CategoryOfBuilding() {
        return this.category;
    }
    
    /**
     * A descKey of 0 yields the empty string without calling PlatformHelper; any other key is
     * looked up on each call, with no caching. Since rows share keys, equal results do not mean
     * equal constants.
     */
    public String Desc() {
        return (this.descKey != 0) ? PlatformHelper.getSidString(this.descKey) : "";
    }
    
    /**
     * True mostly for road, fence and some flowerbed rows, and always false for attractions,
     * houses, mines and factories.
     */
    public boolean FastPlacingFlag() {
        return this.fastPlacingFlag;
    }
    
	/**
	 * Returns the stored value, which can be 0, as on DECORATION_HAY_2 and the uncategorised decor
	 * rows.
	 */
	public int FinalizeExperience() {
		return this.finalizeExperience;
	}
	
    /**
     * Nonzero only on rows whose BuildingPrice() is 0, such as DECORATION_ROUND_FOUNTAIN (60.0F)
     * and the crystals (1.0F to 3.0F).
     */
    public float HardCurrencyCost() {
        return this.hardCurrencyCost;
    }
    
    /**
     * The only per-constant number the table keeps distinct, so it is the field to match on when
     * mapping stored numbers back to a constant.
     */
    public int Id() {
        return this.id;
    }
    
    /**
     * Not derived from the build price. Mines and factories return 1, and special rows return
     * 999999.
     */
    public int RepairPrice() {
        return this.repairPrice;
    }
    
    public float RepairProb() {
        return this.repairProb;
    }
    
    public String SoundName() {
        return this.soundName;
    }
    
    /**
     * Returns the Java constant identifier from name(), not localised text. Renaming a constant
     * changes this string, unlike Title().
     */
    public String TheName() {
        return this.name();
    }
    
    /**
     * Works like Desc(): 0 gives the empty string, and anything else goes to
     * PlatformHelper.getSidString on each call. HOUSE_PUSS_HOUSE and HOUSE_PUSS_HOUSE_DESTROYED
     * return the same title.
     */
    public String Title() {
        return (this.titleKey != 0) ? PlatformHelper.getSidString(this.titleKey) : "";
    }
    
    /**
     * Returns the stored type, which for decorations can be any of three values
     * (OBJECT_TYPE_DECORATION, OBJECT_TYPE_DECORATION_UNSORT or OBJECT_TYPE_SEARCHING_BUILDING),
     * so filters by type must list each one.
     */
    public EntityType TypeOfObject() {
        return this.objectType;
    }
    
    /**
     * Unlike the other accessors it begins with a lower-case letter and shares its field's name.
     * It returns 0.0F for every constant.
     */
    public float restrictionCost() {
		return this.restrictionCost;
	}
}
