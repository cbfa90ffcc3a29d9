/*
 * Defines the fixed catalogue of game items as enum constants. Each constant binds a category from
 * EntityType, a numeric item id, two string-table ids (one for its title, one for its description)
 * and two image file names. The constructor stores these six values in final fields, and the
 * accessors return them unchanged, with two exceptions. Title and Desc pass the stored string id
 * to PlatformHelper.getSidString on every call, and return an empty string when that id is 0.
 * Nothing is cached or mutable after class initialisation, so the constants can be read in any
 * order.
 */
package com.solvadex.game;

import static com.solvadex.game.EntityType.OBJECT_TYPE_BOOST;
import static com.solvadex.game.EntityType.OBJECT_TYPE_ITEM_PRODUCT;
import static com.solvadex.game.EntityType.OBJECT_TYPE_ITEM_RESOURCE;
import static com.solvadex.game.EntityType.OBJECT_TYPE_QUESTITEM;

import com.solvadex.services.PlatformHelper;

/**
 * Each constant's category comes from its first constructor argument, not from its name prefix.
 * RESOURCE_WISP, for example, is an OBJECT_TYPE_ITEM_PRODUCT, and COLLECTIONITEM_BOOM is an
 * OBJECT_TYPE_QUESTITEM. Code that groups items should therefore test TypeOfObject rather than
 * parse TheName. Declaration order sets the order of values() and each ordinal(), so inserting or
 * moving a constant shifts the ordinals of everything after it.
 */
public enum GameItem {
	/**
	 * Arguments are, in order: category, item id, title string id, description string id, then the
	 * _100 and _50 image names that bigpic and smallpic return. Up to QUESTITEM_BAG the string ids
	 * follow title 2n-1 and description 2n for the n-th constant. Here n is 1, giving title 1 and
	 * description 2, while the item id is 2001.
	 */
	CURRENCY_SOFT_CURRENCY(EntityType.GAME_ITEMS, 2001, 1, 2, "currency_soft_currency_100.png", "currency_soft_currency_50.png"),
	CURRENCY_HARD_CURRENCY(EntityType.GAME_ITEMS, 2002, 3, 4, "currency_hard_currency_100.png", "currency_hard_currency_50.png"),
	CURRENCY_MICE_FOOD(EntityType.GAME_ITEMS, 2003, 5, 6, "currency_mice_food_100.png", "currency_mice_food_50.png"),
	CURRENCY_EXPERIENCE(EntityType.GAME_ITEMS, 2004, 7, 8, "currency_experience_100.png", "currency_experience_50.png"),
	/**
	 * CURRENCY_LEVEL, RESOURCE_TIME and BONUS_PERCENT carry empty image names, so bigpic and
	 * smallpic return "" for them, and a caller building an image path has to allow for that. Item
	 * id 2005 is used by no constant, so this group runs 2001 to 2004 and then 2006 to 2008.
	 */
	CURRENCY_LEVEL(EntityType.GAME_ITEMS, 2006, 9, 10, "", ""),
	RESOURCE_TIME(EntityType.GAME_ITEMS, 2007, 11, 12, "", ""),
	BONUS_PERCENT(EntityType.GAME_ITEMS, 2008, 13, 14, "", ""),


	/**
	 * Resource item ids are grouped by hundreds with nine per group: 1101 to 1109 here, then the
	 * 1201, 1301 and 1401 blocks, each ending at x09.
	 */
	RESOURCE_FRUITS(OBJECT_TYPE_ITEM_RESOURCE, 1101, 15, 16, "resource_fruits_100.png", "resource_fruits_50.png"),
	RESOURCE_SUGAR_BEET(OBJECT_TYPE_ITEM_RESOURCE, 1102, 17, 18, "resource_sugar_beet_100.png", "resource_sugar_beet_50.png"),
	RESOURCE_SEED(OBJECT_TYPE_ITEM_RESOURCE, 1103, 19, 20, "resource_seed_100.png", "resource_seed_50.png"),
	RESOURCE_HERB(OBJECT_TYPE_ITEM_RESOURCE, 1104, 21, 22, "resource_herb_100.png", "resource_herb_50.png"),
	RESOURCE_PETALS(OBJECT_TYPE_ITEM_RESOURCE, 1105, 23, 24, "resource_petals_100.png", "resource_petals_50.png"),
	RESOURCE_HONEY(OBJECT_TYPE_ITEM_RESOURCE, 1106, 25, 26, "resource_honey_100.png", "resource_honey_50.png"),
	RESOURCE_OIL(OBJECT_TYPE_ITEM_RESOURCE, 1107, 27, 28, "resource_oil_100.png", "resource_oil_50.png"),
	RESOURCE_COTTON(OBJECT_TYPE_ITEM_RESOURCE, 1108, 29, 30, "resource_cotton_100.png", "resource_cotton_50.png"),
	RESOURCE_GOLD_DUST(OBJECT_TYPE_ITEM_RESOURCE, 1109, 31, 32, "resource_gold_dust_100.png", "resource_gold_dust_50.png"),
	/**
	 * The item id jumps from 1109 to 1201, but the title and description ids keep counting on (33
	 * and 34 after 31 and 32). The string ids therefore do not follow the item-id grouping.
	 */
	RESOURCE_WATER(OBJECT_TYPE_ITEM_RESOURCE, 1201, 33, 34, "resource_water_100.png", "resource_water_50.png"),
	RESOURCE_ICE(OBJECT_TYPE_ITEM_RESOURCE, 1202, 35, 36, "resource_ice_100.png", "resource_ice_50.png"),
	RESOURCE_ALGAE(OBJECT_TYPE_ITEM_RESOURCE, 1203, 37, 38, "resource_algae_100.png", "resource_algae_50.png"),
	RESOURCE_SPARKLING_WATER(OBJECT_TYPE_ITEM_RESOURCE, 1204, 39, 40, "resource_sparkling_water_100.png", "resource_sparkling_water_50.png"),
	RESOURCE_SALT(OBJECT_TYPE_ITEM_RESOURCE, 1205, 41, 42, "resource_salt_100.png", "resource_salt_50.png"),
	RESOURCE_PAINT(OBJECT_TYPE_ITEM_RESOURCE, 1206, 43, 44, "resource_paint_100.png", "resource_paint_50.png"),
	RESOURCE_LILY(OBJECT_TYPE_ITEM_RESOURCE, 1207, 45, 46, "resource_lily_100.png", "resource_lily_50.png"),
	RESOURCE_INK(OBJECT_TYPE_ITEM_RESOURCE, 1208, 47, 48, "resource_ink_100.png", "resource_ink_50.png"),
	RESOURCE_LIFE_ESSENCE(OBJECT_TYPE_ITEM_RESOURCE, 1209, 49, 50, "resource_life_essence_100.png", "resource_life_essence_50.png"),
	RESOURCE_WOOD(OBJECT_TYPE_ITEM_RESOURCE, 1301, 51, 52, "resource_wood_100.png", "resource_wood_50.png"),
	RESOURCE_LEAVES(OBJECT_TYPE_ITEM_RESOURCE, 1302, 53, 54, "resource_leaves_100.png", "resource_leaves_50.png"),
	RESOURCE_ROOT(OBJECT_TYPE_ITEM_RESOURCE, 1303, 55, 56, "resource_root_100.png", "resource_root_50.png"),
	RESOURCE_BIRCH_BARK(OBJECT_TYPE_ITEM_RESOURCE, 1304, 57, 58, "resource_birch_bark_100.png", "resource_birch_bark_50.png"),
	RESOURCE_TAR(OBJECT_TYPE_ITEM_RESOURCE, 1305, 59, 60, "resource_tar_100.png", "resource_tar_50.png"),
	RESOURCE_COAL(OBJECT_TYPE_ITEM_RESOURCE, 1306, 61, 62, "resource_coal_100.png", "resource_coal_50.png"),
	RESOURCE_BOX(OBJECT_TYPE_ITEM_RESOURCE, 1307, 63, 64, "resource_box_100.png", "resource_box_50.png"),
	RESOURCE_PAPER(OBJECT_TYPE_ITEM_RESOURCE, 1308, 65, 66, "resource_paper_100.png", "resource_paper_50.png"),
	RESOURCE_INSPIRATION_ESSENCE(OBJECT_TYPE_ITEM_RESOURCE, 1309, 67, 68, "resource_inspiration_essence_100.png", "resource_inspiration_essence_50.png"),
	RESOURCE_ROCKS(OBJECT_TYPE_ITEM_RESOURCE, 1401, 69, 70, "resource_rocks_100.png", "resource_rocks_50.png"),
	RESOURCE_IRON(OBJECT_TYPE_ITEM_RESOURCE, 1402, 71, 72, "resource_iron_100.png", "resource_iron_50.png"),
	RESOURCE_SAND(OBJECT_TYPE_ITEM_RESOURCE, 1403, 73, 74, "resource_sand_100.png", "resource_sand_50.png"),
	RESOURCE_CLAY(OBJECT_TYPE_ITEM_RESOURCE, 1404, 75, 76, "resource_clay_100.png", "resource_clay_50.png"),
	RESOURCE_FIRE_STONE(OBJECT_TYPE_ITEM_RESOURCE, 1405, 77, 78, "resource_fire_stone_100.png", "resource_fire_stone_50.png"),
	RESOURCE_ARTESIAN_WATER(OBJECT_TYPE_ITEM_RESOURCE, 1406, 79, 80, "resource_artesian_water_100.png", "resource_artesian_water_50.png"),
	RESOURCE_GRINDING_STONE(OBJECT_TYPE_ITEM_RESOURCE, 1407, 81, 82, "resource_grinding_stone_100.png", "resource_grinding_stone_50.png"),
	RESOURCE_DIAMOND(OBJECT_TYPE_ITEM_RESOURCE, 1408, 83, 84, "resource_diamond_100.png", "resource_diamond_50.png"),
	RESOURCE_PHILOSOPHER_STONE(OBJECT_TYPE_ITEM_RESOURCE, 1409, 85, 86, "resource_philosopher_stone_100.png", "resource_philosopher_stone_50.png"),

	/**
	 * Product ids repeat the hundreds pattern with eleven per group: 2101 to 2111, 2201 to 2211
	 * and 2301 to 2311. The title ids continue the running odd sequence from the resources, with
	 * 87 for this first product.
	 */
	PRODUCT_GOLDEN_STRAW(OBJECT_TYPE_ITEM_PRODUCT, 2101, 87, 88, "product_golden_straw_100.png", "product_golden_straw_50.png"),
	PRODUCT_MAGIC_ELIXIR(OBJECT_TYPE_ITEM_PRODUCT, 2102, 89, 90, "product_magic_elixir_100.png", "product_magic_elixir_50.png"),
	PRODUCT_FIRE_LIQUID(OBJECT_TYPE_ITEM_PRODUCT, 2103, 91, 92, "product_fire_liquid_100.png", "product_fire_liquid_50.png"),
	PRODUCT_ANTI_CORROSION_ELIXIR(OBJECT_TYPE_ITEM_PRODUCT, 2104, 93, 94, "product_anti_corrosion_elixir_100.png", "product_anti_corrosion_elixir_50.png"),
	PRODUCT_MAGIC_HEART(OBJECT_TYPE_ITEM_PRODUCT, 2105, 95, 96, "product_magic_heart_100.png", "product_magic_heart_50.png"),
	PRODUCT_ACCURACY_ELIXIR(OBJECT_TYPE_ITEM_PRODUCT, 2106, 97, 98, "product_accuracy_elixir_100.png", "product_accuracy_elixir_50.png"),
	PRODUCT_ICE_HEART(OBJECT_TYPE_ITEM_PRODUCT, 2107, 99, 100, "product_ice_heart_100.png", "product_ice_heart_50.png"),
	PRODUCT_SHAMPOO(OBJECT_TYPE_ITEM_PRODUCT, 2108, 101, 102, "product_shampoo_100.png", "product_shampoo_50.png"),
	PRODUCT_FIREPROOF_ELIXIR(OBJECT_TYPE_ITEM_PRODUCT, 2109, 103, 104, "product_fireproof_elixir_100.png", "product_fireproof_elixir_50.png"),
	PRODUCT_SREDSTVO_OT_BLOH(OBJECT_TYPE_ITEM_PRODUCT, 2110, 105, 106, "product_sredstvo_ot_bloh_100.png", "product_sredstvo_ot_bloh_50.png"),
	PRODUCT_PARFUME(OBJECT_TYPE_ITEM_PRODUCT, 2111, 107, 108, "product_parfume_100.png", "product_parfume_50.png"),
	PRODUCT_TOBACCO(OBJECT_TYPE_ITEM_PRODUCT, 2201, 109, 110, "product_tobacco_100.png", "product_tobacco_50.png"),
	PRODUCT_MEAD(OBJECT_TYPE_ITEM_PRODUCT, 2202, 111, 112, "product_mead_100.png", "product_mead_50.png"),
	PRODUCT_ENERGY_DRINK(OBJECT_TYPE_ITEM_PRODUCT, 2203, 113, 114, "product_energy_drink_100.png", "product_energy_drink_50.png"),
	PRODUCT_LILY_EXTRACT(OBJECT_TYPE_ITEM_PRODUCT, 2204, 115, 116, "product_lily_extract_100.png", "product_lily_extract_50.png"),
	PRODUCT_JUICE(OBJECT_TYPE_ITEM_PRODUCT, 2205, 117, 118, "product_juice_100.png", "product_juice_50.png"),
	PRODUCT_LOLLIPOP(OBJECT_TYPE_ITEM_PRODUCT, 2206, 119, 120, "product_lollipop_100.png", "product_lollipop_50.png"),
	PRODUCT_COFFEE_DRINK(OBJECT_TYPE_ITEM_PRODUCT, 2207, 121, 122, "product_coffee_drink_100.png", "product_coffee_drink_50.png"),
	PRODUCT_VITAMINS(OBJECT_TYPE_ITEM_PRODUCT, 2208, 123, 124, "product_vitamins_100.png", "product_vitamins_50.png"),
	PRODUCT_JAM(OBJECT_TYPE_ITEM_PRODUCT, 2209, 125, 126, "product_jam_100.png", "product_jam_50.png"),
	PRODUCT_ICECREAM(OBJECT_TYPE_ITEM_PRODUCT, 2210, 127, 128, "product_icecream_100.png", "product_icecream_50.png"),
	PRODUCT_SALAD(OBJECT_TYPE_ITEM_PRODUCT, 2211, 129, 130, "product_salad_100.png", "product_salad_50.png"),
	PRODUCT_GIFT(OBJECT_TYPE_ITEM_PRODUCT, 2301, 131, 132, "product_gift_100.png", "product_gift_50.png"),
	PRODUCT_MUSICAL_INSTRUMENTS(OBJECT_TYPE_ITEM_PRODUCT, 2302, 133, 134, "product_musical_instruments_100.png", "product_musical_instruments_50.png"),
	PRODUCT_VEGAN_BOOK(OBJECT_TYPE_ITEM_PRODUCT, 2303, 135, 136, "product_vegan_book_100.png", "product_vegan_book_50.png"),
	PRODUCT_COOK_BOOK(OBJECT_TYPE_ITEM_PRODUCT, 2304, 137, 138, "product_cook_book_100.png", "product_cook_book_50.png"),
	PRODUCT_POSTER_COLLECTION(OBJECT_TYPE_ITEM_PRODUCT, 2305, 139, 140, "product_poster_collection_100.png", "product_poster_collection_50.png"),
	PRODUCT_MEDICAL_BOOK(OBJECT_TYPE_ITEM_PRODUCT, 2306, 141, 142, "product_medical_book_100.png", "product_medical_book_50.png"),
	PRODUCT_ROPE(OBJECT_TYPE_ITEM_PRODUCT, 2307, 143, 144, "product_rope_100.png", "product_rope_50.png"),
	PRODUCT_SCISSORS(OBJECT_TYPE_ITEM_PRODUCT, 2308, 145, 146, "product_scissors_100.png", "product_scissors_50.png"),
	PRODUCT_VIAL(OBJECT_TYPE_ITEM_PRODUCT, 2309, 147, 148, "product_vial_100.png", "product_vial_50.png"),
	PRODUCT_SPRING(OBJECT_TYPE_ITEM_PRODUCT, 2310, 149, 150, "product_spring_100.png", "product_spring_50.png"),
	PRODUCT_INSTRUMENTS(OBJECT_TYPE_ITEM_PRODUCT, 2311, 151, 152, "product_instruments_100.png", "product_instruments_50.png"),

	/**
	 * Quest item ids run consecutively from 2051, which is numerically below the products even
	 * though the quest items are declared after them. Sorting by Id() and sorting by declaration
	 * order therefore give different sequences.
	 */
	QUESTITEM_BOOK_HORROR(OBJECT_TYPE_QUESTITEM, 2051, 153, 154, "questitem_book_horror_100.png", "questitem_book_horror_50.png"),
	QUESTITEM_BOOK_PAGE(OBJECT_TYPE_QUESTITEM, 2052, 155, 156, "questitem_book_page_100.png", "questitem_book_page_50.png"),
	QUESTITEM_CLOVER(OBJECT_TYPE_QUESTITEM, 2053, 157, 158, "questitem_clover_100.png", "questitem_clover_50.png"),
	QUESTITEM_GOLD_GEAR(OBJECT_TYPE_QUESTITEM, 2054, 159, 160, "questitem_gold_gear_100.png", "questitem_gold_gear_50.png"),
	QUESTITEM_SWEET_CHICKEN(OBJECT_TYPE_QUESTITEM, 2055, 161, 162, "questitem_sweet_chicken_100.png", "questitem_sweet_chicken_50.png"),
	QUESTITEM_TIN(OBJECT_TYPE_QUESTITEM, 2056, 163, 164, "questitem_tin_100.png", "questitem_tin_50.png"),
	QUESTITEM_WOODEN_TUB(OBJECT_TYPE_QUESTITEM, 2057, 165, 166, "questitem_wooden_tub_100.png", "questitem_wooden_tub_50.png"),
	QUESTITEM_POWDER(OBJECT_TYPE_QUESTITEM, 2058, 167, 168, "questitem_powder_100.png", "questitem_powder_50.png"),
	QUESTITEM_DETAIL(OBJECT_TYPE_QUESTITEM, 2059, 169, 170, "questitem_detail_100.png", "questitem_detail_50.png"),
	QUESTITEM_GOLDFISH(OBJECT_TYPE_QUESTITEM, 2060, 171, 172, "questitem_goldfish_100.png", "questitem_goldfish_50.png"),
	QUESTITEM_TAPE(OBJECT_TYPE_QUESTITEM, 2061, 173, 174, "questitem_tape_100.png", "questitem_tape_50.png"),
	QUESTITEM_ARTIFACT(OBJECT_TYPE_QUESTITEM, 2062, 175, 176, "questitem_artifact_100.png", "questitem_artifact_50.png"),
	QUESTITEM_KALEIDOSCOPE(OBJECT_TYPE_QUESTITEM, 2063, 177, 178, "questitem_kaleidoscope_100.png", "questitem_kaleidoscope_50.png"),
	QUESTITEM_FLASK(OBJECT_TYPE_QUESTITEM, 2064, 179, 180, "questitem_flask_100.png", "questitem_flask_50.png"),
	QUESTITEM_NAILS(OBJECT_TYPE_QUESTITEM, 2065, 181, 182, "questitem_nails_100.png", "questitem_nails_50.png"),
	QUESTITEM_COCOA_BEANS(OBJECT_TYPE_QUESTITEM, 2066, 183, 184, "questitem_cocoa_beans_100.png", "questitem_cocoa_beans_50.png"),
	QUESTITEM_MATCHES(OBJECT_TYPE_QUESTITEM, 2067, 185, 186, "questitem_matches_100.png", "questitem_matches_50.png"),
	QUESTITEM_ROPE(OBJECT_TYPE_QUESTITEM, 2068, 187, 188, "questitem_rope_100.png", "questitem_rope_50.png"),
	QUESTITEM_GHOST(OBJECT_TYPE_QUESTITEM, 2069, 189, 190, "questitem_ghost_100.png", "questitem_ghost_50.png"),
	QUESTITEM_BOOK(OBJECT_TYPE_QUESTITEM, 2070, 191, 192, "questitem_book_100.png", "questitem_book_50.png"),
	QUESTITEM_OILCAN(OBJECT_TYPE_QUESTITEM, 2071, 193, 194, "questitem_oilcan_100.png", "questitem_oilcan_50.png"),
	QUESTITEM_DOLLHOUSE(OBJECT_TYPE_QUESTITEM, 2072, 195, 196, "questitem_dollhouse_100.png", "questitem_dollhouse_50.png"),
	QUESTITEM_BOW(OBJECT_TYPE_QUESTITEM, 2073, 197, 198, "questitem_bow_100.png", "questitem_bow_50.png"),
	QUESTITEM_PICK(OBJECT_TYPE_QUESTITEM, 2074, 199, 200, "questitem_pick_100.png", "questitem_pick_50.png"),
	QUESTITEM_ENCHANTED_CHALK(OBJECT_TYPE_QUESTITEM, 2075, 201, 202, "questitem_enchanted_chalk_100.png", "questitem_enchanted_chalk_50.png"),
	QUESTITEM_TICKET(OBJECT_TYPE_QUESTITEM, 2076, 203, 204, "questitem_ticket_100.png", "questitem_ticket_50.png"),
	QUESTITEM_COMB(OBJECT_TYPE_QUESTITEM, 2077, 205, 206, "questitem_comb_100.png", "questitem_comb_50.png"),
	QUESTITEM_BINOCULARS(OBJECT_TYPE_QUESTITEM, 2078, 207, 208, "questitem_binoculars_100.png", "questitem_binoculars_50.png"),
	QUESTITEM_CRESCENT(OBJECT_TYPE_QUESTITEM, 2079, 209, 210, "questitem_crescent_100.png", "questitem_crescent_50.png"),
	QUESTITEM_CUSHION(OBJECT_TYPE_QUESTITEM, 2080, 211, 212, "questitem_cushion_100.png", "questitem_cushion_50.png"),
	QUESTITEM_RING(OBJECT_TYPE_QUESTITEM, 2081, 213, 214, "questitem_ring_100.png", "questitem_ring_50.png"),
	QUESTITEM_ELIXIR_RECIPE(OBJECT_TYPE_QUESTITEM, 2082, 215, 216, "questitem_elixir_recipe_100.png", "questitem_elixir_recipe_50.png"),
	QUESTITEM_LOUPE(OBJECT_TYPE_QUESTITEM, 2083, 217, 218, "questitem_loupe_100.png", "questitem_loupe_50.png"),
	QUESTITEM_COFFEE_POT(OBJECT_TYPE_QUESTITEM, 2084, 219, 220, "questitem_coffee_pot_100.png", "questitem_coffee_pot_50.png"),
	QUESTITEM_CHISEL(OBJECT_TYPE_QUESTITEM, 2085, 221, 222, "questitem_chisel_100.png", "questitem_chisel_50.png"),
	QUESTITEM_PINEAPPLE(OBJECT_TYPE_QUESTITEM, 2086, 223, 224, "questitem_pineapple_100.png", "questitem_pineapple_50.png"),
	QUESTITEM_BOILER(OBJECT_TYPE_QUESTITEM, 2087, 225, 226, "questitem_boiler_100.png", "questitem_boiler_50.png"),


	/**
	 * These four RESOURCE_ constants take quest-sequence ids 2088 to 2091 and questitem_ image
	 * files, yet their category is OBJECT_TYPE_ITEM_PRODUCT, so TypeOfObject groups them with the
	 * products. Every itemId in the enum is distinct, so Id() can serve as a key across all
	 * categories.
	 */
	RESOURCE_WISP(OBJECT_TYPE_ITEM_PRODUCT, 2088, 227, 228, "questitem_spirit_100.png", "questitem_spirit_50.png"),
	RESOURCE_GOLD_APPLE(OBJECT_TYPE_ITEM_PRODUCT, 2089, 229, 230, "questitem_golden_apple_100.png", "questitem_golden_apple_50.png"),

	RESOURCE_SOAP_BUBBLE(OBJECT_TYPE_ITEM_PRODUCT, 2090, 231, 232, "questitem_soap_bubbles_100.png", "questitem_soap_bubbles_50.png"),
	RESOURCE_CRUISE_TICKET(OBJECT_TYPE_ITEM_PRODUCT, 2091, 233, 234, "questitem_cruise ticket_100.png", "questitem_cruise ticket_50.png"),
	/**
	 * COLLECTIONITEM_BOOM is typed OBJECT_TYPE_QUESTITEM and numbered in the quest sequence. Its
	 * description id 236 is reused by COLLECTIONITEM_LUK and COLLECTIONITEM_SHLIAPA_STRASHILY, so
	 * all three return the same Desc() text. Its image files are also used by
	 * COLLECTIONITEM_SHLIAPA_MAGA.
	 */
	COLLECTIONITEM_BOOM(OBJECT_TYPE_QUESTITEM, 2092, 235, 236, "questitem_boom_100.png", "questitem_boom_50.png"),
	QUESTITEM_GRAMOPHONE(OBJECT_TYPE_QUESTITEM, 2093, 237, 238, "questitem_gramophone_100.png", "questitem_gramophone_50.png"),
	QUESTITEM_IRIDESCENT_PEARL(OBJECT_TYPE_QUESTITEM, 2094, 239, 240, "questitem_pearl_100.png", "questitem_pearl_50.png"),
	QUESTITEM_BEEHIVE(OBJECT_TYPE_QUESTITEM, 2095, 241, 242, "questitem_beehive_100.png", "questitem_beehive_50.png"),
	QUESTITEM_SLINK(OBJECT_TYPE_QUESTITEM, 2096, 243, 244, "questitem_slink_100.png", "questitem_slink_50.png"),
	QUESTITEM_WOODEN_BOX(OBJECT_TYPE_QUESTITEM, 2097, 245, 246, "questitem_box_100.png", "questitem_box_50.png"),
	QUESTITEM_TOY_TOWER(OBJECT_TYPE_QUESTITEM, 2098, 247, 248, "questitem_toy_tower_100.png", "questitem_toy_tower_50.png"),
	QUESTITEM_IRIDESCENT_PAINT(OBJECT_TYPE_QUESTITEM, 2099, 249, 250, "questitem_bottle_100.png", "questitem_bottle_50.png"),

	/**
	 * Quest ids jump from 2099 to 2500 here. The string ids still continue without a gap, ending
	 * at 267 and 268 for QUESTITEM_BAG, the last constant that keeps the strict title/description
	 * pairing.
	 */
	QUESTITEM_INFLATABLE_FROG(OBJECT_TYPE_QUESTITEM, 2500, 251, 252, "questitem_frog_100.png", "questitem_frog_50.png"),
	QUESTITEM_PLANT(OBJECT_TYPE_QUESTITEM, 2501, 253, 254, "questitem_plant_100.png", "questitem_plant_50.png"),
	QUESTITEM_ICE_BRICK(OBJECT_TYPE_QUESTITEM, 2502, 255, 256, "questitem_ice_brick_100.png", "questitem_ice_brick_50.png"),
	QUESTITEM_HELMET(OBJECT_TYPE_QUESTITEM, 2503, 257, 258, "questitem_helmet_100.png", "questitem_helmet_50.png"),
	QUESTITEM_KNIGHT_HELMET(OBJECT_TYPE_QUESTITEM, 2504, 259, 260, "questitem_knight_helmet_100.png", "questitem_knight_helmet_50.png"),
	QUESTITEM_ROCK_OIL(OBJECT_TYPE_QUESTITEM, 2505, 261, 262, "questitem_oil_100.png", "questitem_oil_50.png"),
	QUESTITEM_FORMULA(OBJECT_TYPE_QUESTITEM, 2506, 263, 264, "questitem_formula_100.png", "questitem_formula_50.png"),
	QUESTITEM_ICE_SWORD(OBJECT_TYPE_QUESTITEM, 2507, 265, 266, "questitem_ice_sword_100.png", "questitem_ice_sword_50.png"),
	QUESTITEM_BAG(OBJECT_TYPE_QUESTITEM, 2508, 267, 268, "questitem_sack_100.png", "questitem_sack_50.png"),





	/************************************************* Items of collection *************************************************************************/
	COLLECTIONITEM_VOLSHEBNAIA_PALOCHKA(EntityType.OBJECT_TYPE_COLLECTION, 3000, 269, 270, "collectionitem_volshebnaia_palochka_100.png", "collectionitem_volshebnaia_palochka_50.png"),
	/**
	 * From the collection items on (ids 3000 to 3043), titles keep rising from 269, but many
	 * description ids point back to ones already assigned. For example, 276 is shared by
	 * COLLECTIONITEM_SERGA, COLLECTIONITEM_SOKROVISHCHA and COLLECTIONITEM_PLAN_GORY. Neither
	 * title nor description ids can identify a constant; only itemId does.
	 */
	COLLECTIONITEM_PARIK(EntityType.OBJECT_TYPE_COLLECTION, 3001, 271, 272, "collectionitem_parik_100.png", "collectionitem_parik_50.png"),
	COLLECTIONITEM_KARTA_SOKROVISHCH(EntityType.OBJECT_TYPE_COLLECTION, 3002, 273, 274, "collectionitem_karta_sokrovishch_100.png", "collectionitem_karta_sokrovishch_50.png"),
	COLLECTIONITEM_SERGA(EntityType.OBJECT_TYPE_COLLECTION, 3003, 275, 276, "collectionitem_serga_100.png", "collectionitem_serga_50.png"),
	COLLECTIONITEM_USTAV(EntityType.OBJECT_TYPE_COLLECTION, 3004, 277, 278, "collectionitem_ustav_100.png", "collectionitem_ustav_50.png"),
	COLLECTIONITEM_LUK(EntityType.OBJECT_TYPE_COLLECTION, 3005, 279, 236, "collectionitem_luk_100.png", "collectionitem_luk_50.png"),
	COLLECTIONITEM_SHLIAPA_STRASHILY(EntityType.OBJECT_TYPE_COLLECTION, 3006, 280, 236, "collectionitem_shliapa_strashily_100.png", "collectionitem_shliapa_strashily_50.png"),
	COLLECTIONITEM_SOKROVISHCHA(EntityType.OBJECT_TYPE_COLLECTION, 3007, 281, 276, "collectionitem_sokrovishcha_100.png", "collectionitem_sokrovishcha_50.png"),
	COLLECTIONITEM_POSOKH_MAGA(EntityType.OBJECT_TYPE_COLLECTION, 3008, 282, 283, "collectionitem_posokh_maga_100.png", "collectionitem_posokh_maga_50.png"),
	COLLECTIONITEM_OCHKI_BABUSHKI(EntityType.OBJECT_TYPE_COLLECTION, 3009, 284, 285, "collectionitem_ochki_babushki_100.png", "collectionitem_ochki_babushki_50.png"),
	COLLECTIONITEM_MEDNAIA_KORONA(EntityType.OBJECT_TYPE_COLLECTION, 3010, 286, 287, "collectionitem_mednaia_korona_100.png", "collectionitem_mednaia_korona_50.png"),
	COLLECTIONITEM_SHLIAPA_SVERCHKA(EntityType.OBJECT_TYPE_COLLECTION, 3011, 288, 289, "collectionitem_shliapa_sverchka_100.png", "collectionitem_shliapa_sverchka_50.png"),
	COLLECTIONITEM_SCHETY(EntityType.OBJECT_TYPE_COLLECTION, 3012, 290, 291, "collectionitem_schety_100.png", "collectionitem_schety_50.png"),
	COLLECTIONITEM_PLAN_GORY(EntityType.OBJECT_TYPE_COLLECTION, 3013, 292, 276, "collectionitem_plan_gory_100.png", "collectionitem_plan_gory_50.png"),
	COLLECTIONITEM_TIURBAN(EntityType.OBJECT_TYPE_COLLECTION, 3014, 293, 294, "collectionitem_tiurban_100.png", "collectionitem_tiurban_50.png"),
	COLLECTIONITEM_VOENNAIA_MEDAL(EntityType.OBJECT_TYPE_COLLECTION, 3015, 295, 296, "collectionitem_voennaia_medal_100.png", "collectionitem_voennaia_medal_50.png"),
	COLLECTIONITEM_KAPIUSHON(EntityType.OBJECT_TYPE_COLLECTION, 3016, 297, 298, "collectionitem_kapiushon_100.png", "collectionitem_kapiushon_50.png"),
	/**
	 * Description id 298 is shared by COLLECTIONITEM_KAPIUSHON, this constant,
	 * COLLECTIONITEM_PARIK_BABUSHKI and COLLECTIONITEM_LIUBOVNOE_PISMO, so editing that one string
	 * changes the Desc() of all four.
	 */
	COLLECTIONITEM_KUCLA_LVA(EntityType.OBJECT_TYPE_COLLECTION, 3017, 299, 298, "collectionitem_kucla_lva_100.png", "collectionitem_kucla_lva_50.png"),
	COLLECTIONITEM_KUCLA_PRINTCESSY(EntityType.OBJECT_TYPE_COLLECTION, 3018, 300, 301, "collectionitem_kucla_printcessy_100.png", "collectionitem_kucla_printcessy_50.png"),
	/**
	 * COLLECTIONITEM_SHLIAPA_MAGA takes both image names from the questitem_boom files rather than
	 * from a collectionitem_ file, so bigpic and smallpic give the same pictures as
	 * COLLECTIONITEM_BOOM.
	 */
	COLLECTIONITEM_SHLIAPA_MAGA(EntityType.OBJECT_TYPE_COLLECTION, 3019, 302, 283, "questitem_boom_100.png", "questitem_boom_50.png"),
	COLLECTIONITEM_PARIK_BABUSHKI(EntityType.OBJECT_TYPE_COLLECTION, 3020, 303, 298, "collectionitem_parik_babushki_100.png", "collectionitem_parik_babushki_50.png"),
	COLLECTIONITEM_ZOLOTOI_BIUST_RUMPELIA(EntityType.OBJECT_TYPE_COLLECTION, 3021, 304, 287, "collectionitem_zolotoi_biust_rumpelia_100.png", "collectionitem_zolotoi_biust_rumpelia_50.png"),
	COLLECTIONITEM_MINI_KIT(EntityType.OBJECT_TYPE_COLLECTION, 3022, 305, 274, "collectionitem_mini_kit_100.png", "collectionitem_mini_kit_50.png"),
	COLLECTIONITEM_PODKOVA(EntityType.OBJECT_TYPE_COLLECTION, 3023, 306, 307, "collectionitem_podkova_100.png", "collectionitem_podkova_50.png"),
	COLLECTIONITEM_KOLCHUGA(EntityType.OBJECT_TYPE_COLLECTION, 3024, 308, 309, "collectionitem_kolchuga_100.png", "collectionitem_kolchuga_50.png"),
	COLLECTIONITEM_GIRIA(EntityType.OBJECT_TYPE_COLLECTION, 3025, 310, 311, "collectionitem_giria_100.png", "collectionitem_giria_50.png"),
	COLLECTIONITEM_MUNDIR(EntityType.OBJECT_TYPE_COLLECTION, 3026, 312, 296, "collectionitem_mundir_100.png", "collectionitem_mundir_50.png"),
	COLLECTIONITEM_KULON_SOKOLINYI_GLAZ(EntityType.OBJECT_TYPE_COLLECTION, 3027, 313, 283, "collectionitem_kulon_sokolinyi_glaz_100.png", "collectionitem_kulon_sokolinyi_glaz_50.png"),
	COLLECTIONITEM_KUCLA_DOROTI(EntityType.OBJECT_TYPE_COLLECTION, 3028, 314, 315, "collectionitem_kucla_doroti_100.png", "collectionitem_kucla_doroti_50.png"),
	COLLECTIONITEM_SHLEM_RYTCARIA(EntityType.OBJECT_TYPE_COLLECTION, 3029, 316, 317, "collectionitem_shlem_rytcaria_100.png", "collectionitem_shlem_rytcaria_50.png"),
	COLLECTIONITEM_KNIGA_ZACLINANII(EntityType.OBJECT_TYPE_COLLECTION, 3030, 318, 319, "collectionitem_kniga_zaclinanii_100.png", "collectionitem_kniga_zaclinanii_50.png"),
	COLLECTIONITEM_SPITCY_BABUSHKI(EntityType.OBJECT_TYPE_COLLECTION, 3031, 320, 321, "collectionitem_spitcy_babushki_100.png", "collectionitem_spitcy_babushki_50.png"),
	COLLECTIONITEM_OLOVIANNOE_SERDTCE(EntityType.OBJECT_TYPE_COLLECTION, 3032, 322, 287, "collectionitem_oloviannoe_serdtce_100.png", "collectionitem_oloviannoe_serdtce_50.png"),
	COLLECTIONITEM_TOCHILKA_DLIA_NOSA(EntityType.OBJECT_TYPE_COLLECTION, 3033, 323, 324, "collectionitem_tochilka_dlia_nosa_100.png", "collectionitem_tochilka_dlia_nosa_50.png"),
	COLLECTIONITEM_NOCHNOI_ZOLOTOI_GORSHOK(EntityType.OBJECT_TYPE_COLLECTION, 3034, 325, 326, "collectionitem_nochnoi_zolotoi_gorshok_100.png", "collectionitem_nochnoi_zolotoi_gorshok_50.png"),
	COLLECTIONITEM_KHMELNOI_NAPITOK(EntityType.OBJECT_TYPE_COLLECTION, 3035, 327, 311, "collectionitem_khmelnoi_napitok_100.png", "collectionitem_khmelnoi_napitok_50.png"),
	COLLECTIONITEM_KOVER_SAMOLET(EntityType.OBJECT_TYPE_COLLECTION, 3036, 328, 283, "collectionitem_kover_samolet_100.png", "collectionitem_kover_samolet_50.png"),
	COLLECTIONITEM_LIUBOVNOE_PISMO(EntityType.OBJECT_TYPE_COLLECTION, 3037, 329, 298, "collectionitem_liubovnoe_pismo_100.png", "collectionitem_liubovnoe_pismo_50.png"),
	COLLECTIONITEM_KOSHEL_BOGACHA(EntityType.OBJECT_TYPE_COLLECTION, 3038, 330, 272, "collectionitem_koshel_bogacha_100.png", "collectionitem_koshel_bogacha_50.png"),
	COLLECTIONITEM_OSHEINIK_TOTOSHKI(EntityType.OBJECT_TYPE_COLLECTION, 3039, 331, 332, "collectionitem_osheinik_totoshki_100.png", "collectionitem_osheinik_totoshki_50.png"),
	/**
	 * COLLECTIONITEM_SPICHKI uses title id 185, the same one QUESTITEM_MATCHES holds, so both
	 * return identical Title() text. Its description id 270 is shared with
	 * COLLECTIONITEM_VOLSHEBNAIA_PALOCHKA.
	 */
	COLLECTIONITEM_SPICHKI(EntityType.OBJECT_TYPE_COLLECTION, 3040, 185, 270, "collectionitem_spichki_100.png", "collectionitem_spichki_50.png"),
	COLLECTIONITEM_ALKHIMICHESKII_KOT(EntityType.OBJECT_TYPE_COLLECTION, 3041, 333, 334, "collectionitem_alkhimicheskii_kot_100.png", "collectionitem_alkhimicheskii_kot_50.png"),
	COLLECTIONITEM_PLED_BABUSHKI(EntityType.OBJECT_TYPE_COLLECTION, 3042, 335, 336, "collectionitem_pled_babushki_100.png", "collectionitem_pled_babushki_50.png"),
	COLLECTIONITEM_CLIUCH_OT_ZAMKA(EntityType.OBJECT_TYPE_COLLECTION, 3043, 337, 287, "collectionitem_cliuch_ot_zamka_100.png", "collectionitem_cliuch_ot_zamka_50.png"),

	/************************************************** Boost Item ****************************************************************************************/
	BOOSTITEM_DUDOCHKA_LESNIKA(OBJECT_TYPE_BOOST, 100000, 338, 287, "dudochka.png", "dudochka.png"),
	/**
	 * The boost constants, from BOOSTITEM_DUDOCHKA_LESNIKA above through
	 * BOOSTITEM_SCHASTLIVAIA_MONETA, take ids from 100000, far above every other range. Each uses
	 * description id 287, which several collection items also use. Each passes one file for both
	 * image sizes, so bigpic and smallpic return equal strings, and their image names lack the
	 * _100/_50 suffixes.
	 */
	BOOSTITEM_KOPILKA_RUMPELIA(OBJECT_TYPE_BOOST, 100001, 339, 287, "kopilka04.png", "kopilka04.png"),
	BOOSTITEM_MOLOT_SAMOSTROIKA(OBJECT_TYPE_BOOST, 100002, 340, 287, "molotok.png", "molotok.png"),
	BOOSTITEM_SAPOGI_SKOROKHODY(OBJECT_TYPE_BOOST, 100003, 341, 287, "sapogi2.png", "sapogi2.png"),
	BOOSTITEM_KOLPAK_SCHETOVODA(OBJECT_TYPE_BOOST, 100004, 342, 287, "kolpak2.png", "kolpak2.png"),
	BOOSTITEM_PESKI_VREMENI(OBJECT_TYPE_BOOST, 100005, 343, 287, "pesochnye_chasy.png", "pesochnye_chasy.png"),
	/**
	 * The semicolon closes the constant list, and Java requires it before the constructor and the
	 * other members of an enum body.
	 */
	BOOSTITEM_SCHASTLIVAIA_MONETA(OBJECT_TYPE_BOOST, 100006, 344, 287, "moneta.png", "moneta.png");

	/**
	 * Enum constructors are implicitly private, so only the constant declarations above call this
	 * one. The parameters are category, item id, title string id, description string id, large
	 * image and small image, in that order. No argument is checked: a null category or image name
	 * is stored as given. A string id of 0 is the only value that Title and Desc treat specially.
	 */
	GameItem(EntityType ot, int i, int t, int d, String big, String small) {
		objectType = ot;
		itemId = i;
		titleId = t;
		descId = d;
		bigPic = big;
		smallPic = small;
	}

	/**
	 * Resolves the description through PlatformHelper.getSidString on every call, so the result is
	 * whatever that lookup returns at call time. A descId of 0 short-circuits to an empty string
	 * without calling the helper, but no constant here declares 0, so every current call reaches
	 * the lookup. Because description ids are shared, distinct constants may return the same text.
	 */
	public String Desc() {
		return descId != 0 ? PlatformHelper.getSidString(descId) : "";
	}

	/**
	 * Returns the item id given at declaration, for example 2001 for CURRENCY_SOFT_CURRENCY and
	 * 100000 for BOOSTITEM_DUDOCHKA_LESNIKA. Unlike the title and description ids, these values
	 * are distinct across all constants.
	 */
	public int Id() {
		return itemId;
	}

	/**
	 * Returns the declared identifier via Enum.name(), such as "PRODUCT_JAM". Renaming a constant
	 * changes this string, so any stored copy would then fail to match valueOf.
	 */
	public String TheName() {
		return this.name();
	}

	/**
	 * Works the same way as Desc but uses titleId: 0 yields "", and any other value goes through
	 * PlatformHelper.getSidString on each call. COLLECTIONITEM_SPICHKI and QUESTITEM_MATCHES both
	 * hold 185, so they get the same title.
	 */
	public String Title() {
		return titleId != 0 ? PlatformHelper.getSidString(titleId) : "";
	}

	/**
	 * Returns the category passed first to the constructor. This field, not the name prefix,
	 * separates the GAME_ITEMS group, resources, products, quest items, collection items and
	 * boosts.
	 */
	public EntityType TypeOfObject() {
		return objectType;
	}

	/**
	 * Returns the file name passed fifth, the _100 variant for most constants. It is an empty
	 * string for CURRENCY_LEVEL, RESOURCE_TIME and BONUS_PERCENT, and for boosts it equals
	 * smallpic.
	 */
	public String bigpic() {
		return bigPic;
	}

	/**
	 * Returns the file name passed sixth, normally the _50 variant paired with bigpic. The same
	 * empty-string and boost cases apply.
	 */
	public String smallpic() {
		return smallPic;
	}

	/**
	 * All six fields are final and assigned once in the constructor, so each constant's data is
	 * fixed from class initialisation on. They are declared after the methods, which Java allows.
	 */
	private final EntityType	objectType;
	private final int			itemId;
	/**
	 * String-table id used by Title. 0 would mean no title, and ids need not be unique across
	 * constants.
	 */
	private final int			titleId;
	/**
	 * String-table id used by Desc. Values repeat across constants; for example, 287 appears on
	 * every boost.
	 */
	private final int			descId;
	/**
	 * Name of the larger image file, stored as given and not checked against any resource at
	 * construction.
	 */
	private final String 		bigPic;
	private final String 		smallPic;
}
