/*
 * Holds a fixed table of building upgrade steps as enum constants, one row per target level of a
 * building type. Each row records a numeric item id, the building type and level it leads to, the
 * player level it needs, and two cost ingredients with their amounts; in every row these are a
 * time resource and a soft currency. Each row also records a fast-upgrade cost, a building cap and
 * keeper data. Rows are built once by the private constructor, never change, and are read only
 * through the accessor methods. The one outward call is keeperDesc, which turns a nonzero keeper
 * description id into text through PlatformHelper.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

/**
 * Rows are grouped by building type and listed by rising building level. Across the whole enum,
 * ordinal order does not follow itemId, because the level-1 keeper row with id 50000 comes after
 * the 50139 row. Code that walks values() and needs id order must sort by Id().
 */
public enum ParkItem {    
    /**
     * Keeper house rows for levels 2 to 10 are the only rows with a nonzero last argument (939 to
     * 947), so only they get non-empty text from keeperDesc(). They also carry the rising building
     * cap, from 20 at level 2 to 160 at level 10, while their keeperLevel stays 0.
     */
    ID1(50001, BuildingType.HOUSE_TOWER_KEEPER, 2, 5, GameItem.RESOURCE_TIME, 3, GameItem.CURRENCY_SOFT_CURRENCY, 100, 1, 20, 0, 939),
	ID2(50002, BuildingType.HOUSE_TOWER_KEEPER, 3, 8, GameItem.RESOURCE_TIME, 35, GameItem.CURRENCY_SOFT_CURRENCY, 1000, 7, 40, 0, 940),
	ID3(50003, BuildingType.HOUSE_TOWER_KEEPER, 4, 12, GameItem.RESOURCE_TIME, 200, GameItem.CURRENCY_SOFT_CURRENCY, 5000, 40, 60, 0, 941),
	ID4(50004, BuildingType.HOUSE_TOWER_KEEPER, 5, 16, GameItem.RESOURCE_TIME, 600, GameItem.CURRENCY_SOFT_CURRENCY, 25000, 120, 80, 0, 942),
	ID5(50005, BuildingType.HOUSE_TOWER_KEEPER, 6, 20, GameItem.RESOURCE_TIME, 1140, GameItem.CURRENCY_SOFT_CURRENCY, 50000, 228, 100, 0, 943),
	ID6(50006, BuildingType.HOUSE_TOWER_KEEPER, 7, 24, GameItem.RESOURCE_TIME, 1840, GameItem.CURRENCY_SOFT_CURRENCY, 85000, 368, 115, 0, 944),
	ID7(50007, BuildingType.HOUSE_TOWER_KEEPER, 8, 28, GameItem.RESOURCE_TIME, 2430, GameItem.CURRENCY_SOFT_CURRENCY, 150000, 486, 135, 0, 945),
	ID8(50008, BuildingType.HOUSE_TOWER_KEEPER, 9, 32, GameItem.RESOURCE_TIME, 2670, GameItem.CURRENCY_SOFT_CURRENCY, 300000, 534, 150, 0, 946),
	ID9(50009, BuildingType.HOUSE_TOWER_KEEPER, 10, 36, GameItem.RESOURCE_TIME, 3000, GameItem.CURRENCY_SOFT_CURRENCY, 500000, 600, 160, 0, 947),
	
	/**
	 * Attraction rows come in threes for levels 2, 3 and 4, and each step needs a player level one
	 * higher, except the scratch pad rows, which all need 40. Time cost is 1, 2 and 3 times the
	 * level-2 value, for example 0.2, 0.4 and 0.6 here. Fractional amounts need the f suffix
	 * because the parameter is a float, and a plain double literal would not compile. keeperLevel
	 * is 1 for attractions except in these snack house rows, where it is 0.
	 */
	ID10(50010, BuildingType.ATTRACTION_HOUSE_SNACK, 2, 4, GameItem.RESOURCE_TIME, 0.2f, GameItem.CURRENCY_SOFT_CURRENCY, 1, 1, 0, 0, 0),
	ID11(50011, BuildingType.ATTRACTION_HOUSE_SNACK, 3, 5, GameItem.RESOURCE_TIME, 0.4f, GameItem.CURRENCY_SOFT_CURRENCY, 2, 1, 0, 0, 0),
	ID12(50012, BuildingType.ATTRACTION_HOUSE_SNACK, 4, 6, GameItem.RESOURCE_TIME, 0.6f, GameItem.CURRENCY_SOFT_CURRENCY, 3, 1, 0, 0, 0),
	
	ID13(50013, BuildingType.ATTRACTION_PARK, 2, 6, GameItem.RESOURCE_TIME, 0.3f, GameItem.CURRENCY_SOFT_CURRENCY, 1, 1, 0, 1, 0),
	ID14(50014, BuildingType.ATTRACTION_PARK, 3, 7, GameItem.RESOURCE_TIME, 0.6f, GameItem.CURRENCY_SOFT_CURRENCY, 3, 1, 0, 1, 0),
	ID15(50015, BuildingType.ATTRACTION_PARK, 4, 8, GameItem.RESOURCE_TIME, 0.9f, GameItem.CURRENCY_SOFT_CURRENCY, 6, 1, 0, 1, 0),
	
	ID16(50016, BuildingType.ATTRACTION_WISHES_FOUNTAIN, 2, 6, GameItem.RESOURCE_TIME, 0.4f, GameItem.CURRENCY_SOFT_CURRENCY, 1, 1, 0, 1, 0),
	ID17(50017, BuildingType.ATTRACTION_WISHES_FOUNTAIN, 3, 7, GameItem.RESOURCE_TIME, 0.8f, GameItem.CURRENCY_SOFT_CURRENCY, 3, 1, 0, 1, 0),
	ID18(50018, BuildingType.ATTRACTION_WISHES_FOUNTAIN, 4, 8, GameItem.RESOURCE_TIME, 1.2f, GameItem.CURRENCY_SOFT_CURRENCY, 6, 1, 0, 1, 0),
	
	ID19(50019, BuildingType.ATTRACTION_MILITARY_ACADEMY, 2, 8, GameItem.RESOURCE_TIME, 0.6f, GameItem.CURRENCY_SOFT_CURRENCY, 5, 1, 0, 1, 0),
	ID20(50020, BuildingType.ATTRACTION_MILITARY_ACADEMY, 3, 9, GameItem.RESOURCE_TIME, 1.2f, GameItem.CURRENCY_SOFT_CURRENCY, 15, 1, 0, 1, 0),
	ID21(50021, BuildingType.ATTRACTION_MILITARY_ACADEMY, 4, 10, GameItem.RESOURCE_TIME, 1.8f, GameItem.CURRENCY_SOFT_CURRENCY, 30, 1, 0, 1, 0),
	
	ID22(50022, BuildingType.ATTRACTION_SHOOTING, 2, 8, GameItem.RESOURCE_TIME, 1.2f, GameItem.CURRENCY_SOFT_CURRENCY, 8, 1, 0, 1, 0),
	ID23(50023, BuildingType.ATTRACTION_SHOOTING, 3, 9, GameItem.RESOURCE_TIME, 2.4f, GameItem.CURRENCY_SOFT_CURRENCY, 23, 1, 0, 1, 0),
	ID24(50024, BuildingType.ATTRACTION_SHOOTING, 4, 10, GameItem.RESOURCE_TIME, 3.6f, GameItem.CURRENCY_SOFT_CURRENCY, 45, 1, 0, 1, 0),
	
	ID25(50025, BuildingType.ATTRACTION_IRON_MAN, 2, 10, GameItem.RESOURCE_TIME, 3, GameItem.CURRENCY_SOFT_CURRENCY, 30, 1, 0, 1, 0),
	ID26(50026, BuildingType.ATTRACTION_IRON_MAN, 3, 11, GameItem.RESOURCE_TIME, 6, GameItem.CURRENCY_SOFT_CURRENCY, 90, 2, 0, 1, 0),
	ID27(50027, BuildingType.ATTRACTION_IRON_MAN, 4, 12, GameItem.RESOURCE_TIME, 9, GameItem.CURRENCY_SOFT_CURRENCY, 180, 2, 0, 1, 0),
	
	ID28(50028, BuildingType.ATTRACTION_MAGIC_SHOP, 2, 11, GameItem.RESOURCE_TIME, 4, GameItem.CURRENCY_SOFT_CURRENCY, 40, 1, 0, 1, 0),
	ID29(50029, BuildingType.ATTRACTION_MAGIC_SHOP, 3, 12, GameItem.RESOURCE_TIME, 8, GameItem.CURRENCY_SOFT_CURRENCY, 120, 2, 0, 1, 0),
	ID30(50030, BuildingType.ATTRACTION_MAGIC_SHOP, 4, 13, GameItem.RESOURCE_TIME, 12, GameItem.CURRENCY_SOFT_CURRENCY, 240, 3, 0, 1, 0),
	
	ID31(50031, BuildingType.ATTRACTION_ROUND_SWING, 2, 11, GameItem.RESOURCE_TIME, 7, GameItem.CURRENCY_SOFT_CURRENCY, 73, 2, 0, 1, 0),
	ID32(50032, BuildingType.ATTRACTION_ROUND_SWING, 3, 12, GameItem.RESOURCE_TIME, 14, GameItem.CURRENCY_SOFT_CURRENCY, 218, 3, 0, 1, 0),
	ID33(50033, BuildingType.ATTRACTION_ROUND_SWING, 4, 13, GameItem.RESOURCE_TIME, 21, GameItem.CURRENCY_SOFT_CURRENCY, 435, 5, 0, 1, 0),
	
	ID34(50034, BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, 2, 12, GameItem.RESOURCE_TIME, 8, GameItem.CURRENCY_SOFT_CURRENCY, 140, 2, 0, 1, 0),
	ID35(50035, BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, 3, 13, GameItem.RESOURCE_TIME, 16, GameItem.CURRENCY_SOFT_CURRENCY, 420, 4, 0, 1, 0),
	ID36(50036, BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, 4, 14, GameItem.RESOURCE_TIME, 24, GameItem.CURRENCY_SOFT_CURRENCY, 840, 5, 0, 1, 0),
	
	ID37(50037, BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, 2, 13, GameItem.RESOURCE_TIME, 9, GameItem.CURRENCY_SOFT_CURRENCY, 155, 2, 0, 1, 0),
	ID38(50038, BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, 3, 14, GameItem.RESOURCE_TIME, 18, GameItem.CURRENCY_SOFT_CURRENCY, 465, 4, 0, 1, 0),
	ID39(50039, BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, 4, 15, GameItem.RESOURCE_TIME, 27, GameItem.CURRENCY_SOFT_CURRENCY, 930, 6, 0, 1, 0),
	
	ID40(50040, BuildingType.ATTRACTION_TOBACCO_SHOP, 2, 14, GameItem.RESOURCE_TIME, 11, GameItem.CURRENCY_SOFT_CURRENCY, 210, 3, 0, 1, 0),
	ID41(50041, BuildingType.ATTRACTION_TOBACCO_SHOP, 3, 15, GameItem.RESOURCE_TIME, 22, GameItem.CURRENCY_SOFT_CURRENCY, 630, 5, 0, 1, 0),
	ID42(50042, BuildingType.ATTRACTION_TOBACCO_SHOP, 4, 16, GameItem.RESOURCE_TIME, 33, GameItem.CURRENCY_SOFT_CURRENCY, 1260, 7, 0, 1, 0),
	
	ID43(50043, BuildingType.ATTRACTION_TUG_OF_WAR, 2, 15, GameItem.RESOURCE_TIME, 13, GameItem.CURRENCY_SOFT_CURRENCY, 250, 3, 0, 1, 0),
	ID44(50044, BuildingType.ATTRACTION_TUG_OF_WAR, 3, 16, GameItem.RESOURCE_TIME, 26, GameItem.CURRENCY_SOFT_CURRENCY, 750, 6, 0, 1, 0),
	ID45(50045, BuildingType.ATTRACTION_TUG_OF_WAR, 4, 17, GameItem.RESOURCE_TIME, 39, GameItem.CURRENCY_SOFT_CURRENCY, 1500, 8, 0, 1, 0),
	
	ID46(50046, BuildingType.ATTRACTION_LIBRARY, 2, 16, GameItem.RESOURCE_TIME, 15, GameItem.CURRENCY_SOFT_CURRENCY, 400, 3, 0, 1, 0),
	ID47(50047, BuildingType.ATTRACTION_LIBRARY, 3, 17, GameItem.RESOURCE_TIME, 30, GameItem.CURRENCY_SOFT_CURRENCY, 1200, 6, 0, 1, 0),
	ID48(50048, BuildingType.ATTRACTION_LIBRARY, 4, 18, GameItem.RESOURCE_TIME, 45, GameItem.CURRENCY_SOFT_CURRENCY, 2400, 9, 0, 1, 0),
	
	ID49(50049, BuildingType.ATTRACTION_HAUNTED_HOUSE, 2, 16, GameItem.RESOURCE_TIME, 18, GameItem.CURRENCY_SOFT_CURRENCY, 625, 4, 0, 1, 0),
	ID50(50050, BuildingType.ATTRACTION_HAUNTED_HOUSE, 3, 17, GameItem.RESOURCE_TIME, 36, GameItem.CURRENCY_SOFT_CURRENCY, 1875, 8, 0, 1, 0),
	ID51(50051, BuildingType.ATTRACTION_HAUNTED_HOUSE, 4, 18, GameItem.RESOURCE_TIME, 54, GameItem.CURRENCY_SOFT_CURRENCY, 3750, 11, 0, 1, 0),
	
	ID52(50052, BuildingType.ATTRACTION_GIFT_SHOP, 2, 18, GameItem.RESOURCE_TIME, 26, GameItem.CURRENCY_SOFT_CURRENCY, 1050, 6, 0, 1, 0),
	ID53(50053, BuildingType.ATTRACTION_GIFT_SHOP, 3, 19, GameItem.RESOURCE_TIME, 52, GameItem.CURRENCY_SOFT_CURRENCY, 3150, 11, 0, 1, 0),
	ID54(50054, BuildingType.ATTRACTION_GIFT_SHOP, 4, 20, GameItem.RESOURCE_TIME, 78, GameItem.CURRENCY_SOFT_CURRENCY, 6300, 16, 0, 1, 0),
	
	ID55(50055, BuildingType.ATTRACTION_PUPPETS_THEATER, 2, 18, GameItem.RESOURCE_TIME, 22, GameItem.CURRENCY_SOFT_CURRENCY, 800, 5, 0, 1, 0),
	ID56(50056, BuildingType.ATTRACTION_PUPPETS_THEATER, 3, 19, GameItem.RESOURCE_TIME, 44, GameItem.CURRENCY_SOFT_CURRENCY, 2400, 9, 0, 1, 0),
	ID57(50057, BuildingType.ATTRACTION_PUPPETS_THEATER, 4, 20, GameItem.RESOURCE_TIME, 66, GameItem.CURRENCY_SOFT_CURRENCY, 4800, 14, 0, 1, 0),
	
	ID58(50058, BuildingType.ATTRACTION_FRUIT_SHOP, 2, 20, GameItem.RESOURCE_TIME, 34, GameItem.CURRENCY_SOFT_CURRENCY, 1425, 7, 0, 1, 0),
	ID59(50059, BuildingType.ATTRACTION_FRUIT_SHOP, 3, 21, GameItem.RESOURCE_TIME, 68, GameItem.CURRENCY_SOFT_CURRENCY, 4275, 14, 0, 1, 0),
	ID60(50060, BuildingType.ATTRACTION_FRUIT_SHOP, 4, 22, GameItem.RESOURCE_TIME, 102, GameItem.CURRENCY_SOFT_CURRENCY, 8550, 21, 0, 1, 0),
	
	ID61(50061, BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, 2, 20, GameItem.RESOURCE_TIME, 30, GameItem.CURRENCY_SOFT_CURRENCY, 1250, 6, 0, 1, 0),
	ID62(50062, BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, 3, 21, GameItem.RESOURCE_TIME, 60, GameItem.CURRENCY_SOFT_CURRENCY, 3750, 12, 0, 1, 0),
	ID63(50063, BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, 4, 22, GameItem.RESOURCE_TIME, 90, GameItem.CURRENCY_SOFT_CURRENCY, 7500, 18, 0, 1, 0),
	
	ID64(50064, BuildingType.ATTRACTION_BARBER, 2, 22, GameItem.RESOURCE_TIME, 45, GameItem.CURRENCY_SOFT_CURRENCY, 1615, 9, 0, 1, 0),
	ID65(50065, BuildingType.ATTRACTION_BARBER, 3, 23, GameItem.RESOURCE_TIME, 90, GameItem.CURRENCY_SOFT_CURRENCY, 4845, 18, 0, 1, 0),
	ID66(50066, BuildingType.ATTRACTION_BARBER, 4, 24, GameItem.RESOURCE_TIME, 135, GameItem.CURRENCY_SOFT_CURRENCY, 9690, 27, 0, 1, 0),
	
	ID67(50067, BuildingType.ATTRACTION_BINGO, 2, 22, GameItem.RESOURCE_TIME, 39, GameItem.CURRENCY_SOFT_CURRENCY, 1500, 8, 0, 1, 0),
	ID68(50068, BuildingType.ATTRACTION_BINGO, 3, 23, GameItem.RESOURCE_TIME, 78, GameItem.CURRENCY_SOFT_CURRENCY, 4500, 16, 0, 1, 0),
	ID69(50069, BuildingType.ATTRACTION_BINGO, 4, 24, GameItem.RESOURCE_TIME, 117, GameItem.CURRENCY_SOFT_CURRENCY, 9000, 24, 0, 1, 0),
	
	ID70(50070, BuildingType.ATTRACTION_MILL, 2, 23, GameItem.RESOURCE_TIME, 51, GameItem.CURRENCY_SOFT_CURRENCY, 1700, 11, 0, 1, 0),
	ID71(50071, BuildingType.ATTRACTION_MILL, 3, 24, GameItem.RESOURCE_TIME, 102, GameItem.CURRENCY_SOFT_CURRENCY, 5100, 21, 0, 1, 0),
	ID72(50072, BuildingType.ATTRACTION_MILL, 4, 25, GameItem.RESOURCE_TIME, 153, GameItem.CURRENCY_SOFT_CURRENCY, 10200, 31, 0, 1, 0),
	
	ID73(50073, BuildingType.ATTRACTION_BALLROOM, 2, 24, GameItem.RESOURCE_TIME, 56, GameItem.CURRENCY_SOFT_CURRENCY, 1890, 12, 0, 1, 0),
	ID74(50074, BuildingType.ATTRACTION_BALLROOM, 3, 25, GameItem.RESOURCE_TIME, 112, GameItem.CURRENCY_SOFT_CURRENCY, 5670, 23, 0, 1, 0),
	ID75(50075, BuildingType.ATTRACTION_BALLROOM, 4, 26, GameItem.RESOURCE_TIME, 168, GameItem.CURRENCY_SOFT_CURRENCY, 11340, 34, 0, 1, 0),
	
	ID76(50076, BuildingType.ATTRACTION_VERTICAL_SWING, 2, 24, GameItem.RESOURCE_TIME, 60, GameItem.CURRENCY_SOFT_CURRENCY, 2500, 12, 0, 1, 0),
	ID77(50077, BuildingType.ATTRACTION_VERTICAL_SWING, 3, 25, GameItem.RESOURCE_TIME, 120, GameItem.CURRENCY_SOFT_CURRENCY, 7500, 24, 0, 1, 0),
	ID78(50078, BuildingType.ATTRACTION_VERTICAL_SWING, 4, 26, GameItem.RESOURCE_TIME, 180, GameItem.CURRENCY_SOFT_CURRENCY, 15000, 36, 0, 1, 0),
	
	ID79(50079, BuildingType.ATTRACTION_HAPPY_WEDDING, 2, 25, GameItem.RESOURCE_TIME, 66, GameItem.CURRENCY_SOFT_CURRENCY, 3400, 14, 0, 1, 0),
	ID80(50080, BuildingType.ATTRACTION_HAPPY_WEDDING, 3, 26, GameItem.RESOURCE_TIME, 132, GameItem.CURRENCY_SOFT_CURRENCY, 10200, 27, 0, 1, 0),
	ID81(50081, BuildingType.ATTRACTION_HAPPY_WEDDING, 4, 27, GameItem.RESOURCE_TIME, 198, GameItem.CURRENCY_SOFT_CURRENCY, 20400, 40, 0, 1, 0),
	
	ID82(50082, BuildingType.ATTRACTION_FOLK_CONCERT, 2, 27, GameItem.RESOURCE_TIME, 73, GameItem.CURRENCY_SOFT_CURRENCY, 4250, 15, 0, 1, 0),
	ID83(50083, BuildingType.ATTRACTION_FOLK_CONCERT, 3, 28, GameItem.RESOURCE_TIME, 146, GameItem.CURRENCY_SOFT_CURRENCY, 12750, 30, 0, 1, 0),
	ID84(50084, BuildingType.ATTRACTION_FOLK_CONCERT, 4, 29, GameItem.RESOURCE_TIME, 219, GameItem.CURRENCY_SOFT_CURRENCY, 25500, 44, 0, 1, 0),
	
	ID85(50085, BuildingType.ATTRACTION_COFFEE_SHOP, 2, 28, GameItem.RESOURCE_TIME, 75, GameItem.CURRENCY_SOFT_CURRENCY, 4550, 15, 0, 1, 0),
	ID86(50086, BuildingType.ATTRACTION_COFFEE_SHOP, 3, 29, GameItem.RESOURCE_TIME, 150, GameItem.CURRENCY_SOFT_CURRENCY, 13650, 30, 0, 1, 0),
	ID87(50087, BuildingType.ATTRACTION_COFFEE_SHOP, 4, 30, GameItem.RESOURCE_TIME, 225, GameItem.CURRENCY_SOFT_CURRENCY, 27300, 45, 0, 1, 0),
	
	ID88(50088, BuildingType.ATTRACTION_HONEY_SHOP, 2, 30, GameItem.RESOURCE_TIME, 77, GameItem.CURRENCY_SOFT_CURRENCY, 6000, 16, 0, 1, 0),
	ID89(50089, BuildingType.ATTRACTION_HONEY_SHOP, 3, 31, GameItem.RESOURCE_TIME, 154, GameItem.CURRENCY_SOFT_CURRENCY, 18000, 31, 0, 1, 0),
	ID90(50090, BuildingType.ATTRACTION_HONEY_SHOP, 4, 32, GameItem.RESOURCE_TIME, 231, GameItem.CURRENCY_SOFT_CURRENCY, 36000, 47, 0, 1, 0),
	
	ID91(50091, BuildingType.ATTRACTION_TRAMPOLINE, 2, 30, GameItem.RESOURCE_TIME, 78, GameItem.CURRENCY_SOFT_CURRENCY, 6525, 16, 0, 1, 0),
	ID92(50092, BuildingType.ATTRACTION_TRAMPOLINE, 3, 31, GameItem.RESOURCE_TIME, 156, GameItem.CURRENCY_SOFT_CURRENCY, 19575, 32, 0, 1, 0),
	ID93(50093, BuildingType.ATTRACTION_TRAMPOLINE, 4, 32, GameItem.RESOURCE_TIME, 234, GameItem.CURRENCY_SOFT_CURRENCY, 39150, 47, 0, 1, 0),
	
	ID94(50094, BuildingType.ATTRACTION_CIRCUS, 2, 32, GameItem.RESOURCE_TIME, 80, GameItem.CURRENCY_SOFT_CURRENCY, 6750, 16, 0, 1, 0),
	ID95(50095, BuildingType.ATTRACTION_CIRCUS, 3, 33, GameItem.RESOURCE_TIME, 160, GameItem.CURRENCY_SOFT_CURRENCY, 20250, 32, 0, 1, 0),
	ID96(50096, BuildingType.ATTRACTION_CIRCUS, 4, 34, GameItem.RESOURCE_TIME, 240, GameItem.CURRENCY_SOFT_CURRENCY, 40500, 48, 0, 1, 0),
	
	ID97(50097, BuildingType.ATTRACTION_PONY_CAROUSEL, 2, 32, GameItem.RESOURCE_TIME, 83, GameItem.CURRENCY_SOFT_CURRENCY, 7350, 17, 0, 1, 0),
	ID98(50098, BuildingType.ATTRACTION_PONY_CAROUSEL, 3, 33, GameItem.RESOURCE_TIME, 166, GameItem.CURRENCY_SOFT_CURRENCY, 22050, 34, 0, 1, 0),
	ID99(50099, BuildingType.ATTRACTION_PONY_CAROUSEL, 4, 34, GameItem.RESOURCE_TIME, 249, GameItem.CURRENCY_SOFT_CURRENCY, 44100, 50, 0, 1, 0),
	
	ID100(50100, BuildingType.ATTRACTION_JUMPS, 2, 36, GameItem.RESOURCE_TIME, 85, GameItem.CURRENCY_SOFT_CURRENCY, 8000, 17, 0, 1, 0),
	ID101(50101, BuildingType.ATTRACTION_JUMPS, 3, 37, GameItem.RESOURCE_TIME, 170, GameItem.CURRENCY_SOFT_CURRENCY, 24000, 34, 0, 1, 0),
	ID102(50102, BuildingType.ATTRACTION_JUMPS, 4, 38, GameItem.RESOURCE_TIME, 255, GameItem.CURRENCY_SOFT_CURRENCY, 48000, 51, 0, 1, 0),
	
	ID103(50103, BuildingType.ATTRACTION_DANCING_HUT, 2, 36, GameItem.RESOURCE_TIME, 88, GameItem.CURRENCY_SOFT_CURRENCY, 8750, 18, 0, 1, 0),
	ID104(50104, BuildingType.ATTRACTION_DANCING_HUT, 3, 37, GameItem.RESOURCE_TIME, 176, GameItem.CURRENCY_SOFT_CURRENCY, 26250, 36, 0, 1, 0),
	ID105(50105, BuildingType.ATTRACTION_DANCING_HUT, 4, 38, GameItem.RESOURCE_TIME, 264, GameItem.CURRENCY_SOFT_CURRENCY, 52500, 53, 0, 1, 0),
	
	ID106(50106, BuildingType.ATTRACTION_HIPPODROME, 2, 38, GameItem.RESOURCE_TIME, 90, GameItem.CURRENCY_SOFT_CURRENCY, 9000, 18, 0, 1, 0),
	ID107(50107, BuildingType.ATTRACTION_HIPPODROME, 3, 39, GameItem.RESOURCE_TIME, 180, GameItem.CURRENCY_SOFT_CURRENCY, 27000, 36, 0, 1, 0),
	ID108(50108, BuildingType.ATTRACTION_HIPPODROME, 4, 40, GameItem.RESOURCE_TIME, 270, GameItem.CURRENCY_SOFT_CURRENCY, 54000, 54, 0, 1, 0),
	
	ID109(50109, BuildingType.ATTRACTION_SCRATCH_PAD, 2, 40, GameItem.RESOURCE_TIME, 93, GameItem.CURRENCY_SOFT_CURRENCY, 10000, 19, 0, 1, 0),
	ID110(50110, BuildingType.ATTRACTION_SCRATCH_PAD, 3, 40, GameItem.RESOURCE_TIME, 186, GameItem.CURRENCY_SOFT_CURRENCY, 30000, 38, 0, 1, 0),
	ID111(50111, BuildingType.ATTRACTION_SCRATCH_PAD, 4, 40, GameItem.RESOURCE_TIME, 279, GameItem.CURRENCY_SOFT_CURRENCY, 60000, 56, 0, 1, 0),
	
	/**
	 * Mine and factory rows cover levels 2 to 5, all need player level 1, have a building cap of
	 * 0, and put a rising keeperLevel in the eleventh argument: 5, 6, 7 and 8 for the flower
	 * garden.
	 */
	ID112(50112, BuildingType.MINE_FLOWER_GARDEN, 2, 1, GameItem.RESOURCE_TIME, 220, GameItem.CURRENCY_SOFT_CURRENCY, 10000, 44, 0, 5, 0),
	ID113(50113, BuildingType.MINE_FLOWER_GARDEN, 3, 1, GameItem.RESOURCE_TIME, 330, GameItem.CURRENCY_SOFT_CURRENCY, 15000, 66, 0, 6, 0),
	ID114(50114, BuildingType.MINE_FLOWER_GARDEN, 4, 1, GameItem.RESOURCE_TIME, 440, GameItem.CURRENCY_SOFT_CURRENCY, 20000, 88, 0, 7, 0),
	ID115(50115, BuildingType.MINE_FLOWER_GARDEN, 5, 1, GameItem.RESOURCE_TIME, 550, GameItem.CURRENCY_SOFT_CURRENCY, 25000, 110, 0, 8, 0),
	
	ID116(50116, BuildingType.MINE_POOL, 2, 1, GameItem.RESOURCE_TIME, 80, GameItem.CURRENCY_SOFT_CURRENCY, 2000, 16, 0, 4, 0),
	ID117(50117, BuildingType.MINE_POOL, 3, 1, GameItem.RESOURCE_TIME, 120, GameItem.CURRENCY_SOFT_CURRENCY, 3000, 24, 0, 5, 0),
	ID118(50118, BuildingType.MINE_POOL, 4, 1, GameItem.RESOURCE_TIME, 160, GameItem.CURRENCY_SOFT_CURRENCY, 4000, 32, 0, 6, 0),
	ID119(50119, BuildingType.MINE_POOL, 5, 1, GameItem.RESOURCE_TIME, 200, GameItem.CURRENCY_SOFT_CURRENCY, 5000, 40, 0, 7, 0),
	
	ID120(50120, BuildingType.MINE_SAWMINE, 2, 1, GameItem.RESOURCE_TIME, 20, GameItem.CURRENCY_SOFT_CURRENCY, 100, 4, 0, 3, 0),
	ID121(50121, BuildingType.MINE_SAWMINE, 3, 1, GameItem.RESOURCE_TIME, 30, GameItem.CURRENCY_SOFT_CURRENCY, 200, 6, 0, 4, 0),
	ID122(50122, BuildingType.MINE_SAWMINE, 4, 1, GameItem.RESOURCE_TIME, 40, GameItem.CURRENCY_SOFT_CURRENCY, 200, 8, 0, 5, 0),
	ID123(50123, BuildingType.MINE_SAWMINE, 5, 1, GameItem.RESOURCE_TIME, 50, GameItem.CURRENCY_SOFT_CURRENCY, 300, 10, 0, 6, 0),
	
	ID124(50124, BuildingType.MINE_MINE, 2, 1, GameItem.RESOURCE_TIME, 60, GameItem.CURRENCY_SOFT_CURRENCY, 1000, 12, 0, 4, 0),
	ID125(50125, BuildingType.MINE_MINE, 3, 1, GameItem.RESOURCE_TIME, 90, GameItem.CURRENCY_SOFT_CURRENCY, 1500, 18, 0, 5, 0),
	ID126(50126, BuildingType.MINE_MINE, 4, 1, GameItem.RESOURCE_TIME, 120, GameItem.CURRENCY_SOFT_CURRENCY, 2000, 24, 0, 6, 0),
	ID127(50127, BuildingType.MINE_MINE, 5, 1, GameItem.RESOURCE_TIME, 150, GameItem.CURRENCY_SOFT_CURRENCY, 2500, 30, 0, 7, 0),
	
	ID128(50128, BuildingType.FABRIC_FOOD_FACTORY, 2, 1, GameItem.RESOURCE_TIME, 30, GameItem.CURRENCY_SOFT_CURRENCY, 10000, 6, 0, 5, 0),
	ID129(50129, BuildingType.FABRIC_FOOD_FACTORY, 3, 1, GameItem.RESOURCE_TIME, 45, GameItem.CURRENCY_SOFT_CURRENCY, 20000, 9, 0, 6, 0),
	ID130(50130, BuildingType.FABRIC_FOOD_FACTORY, 4, 1, GameItem.RESOURCE_TIME, 60, GameItem.CURRENCY_SOFT_CURRENCY, 25000, 12, 0, 7, 0),
	ID131(50131, BuildingType.FABRIC_FOOD_FACTORY, 5, 1, GameItem.RESOURCE_TIME, 75, GameItem.CURRENCY_SOFT_CURRENCY, 30000, 15, 0, 8, 0),
	
	ID132(50132, BuildingType.FABRIC_ALCHEMIC_FACTORY, 2, 1, GameItem.RESOURCE_TIME, 120, GameItem.CURRENCY_SOFT_CURRENCY, 20000, 24, 0, 8, 0),
	ID133(50133, BuildingType.FABRIC_ALCHEMIC_FACTORY, 3, 1, GameItem.RESOURCE_TIME, 180, GameItem.CURRENCY_SOFT_CURRENCY, 40000, 36, 0, 9, 0),
	/**
	 * Levels 4 and 5 of this factory both have keeperLevel 10, so the value does not rise at every
	 * step.
	 */
	ID134(50134, BuildingType.FABRIC_ALCHEMIC_FACTORY, 4, 1, GameItem.RESOURCE_TIME, 240, GameItem.CURRENCY_SOFT_CURRENCY, 50000, 48, 0, 10, 0),
	ID135(50135, BuildingType.FABRIC_ALCHEMIC_FACTORY, 5, 1, GameItem.RESOURCE_TIME, 300, GameItem.CURRENCY_SOFT_CURRENCY, 60000, 60, 0, 10, 0),
	
	ID136(50136, BuildingType.FABRIC_TOOLS_FACTORY, 2, 1, GameItem.RESOURCE_TIME, 14, GameItem.CURRENCY_SOFT_CURRENCY, 5000, 3, 0, 4, 0),
	ID137(50137, BuildingType.FABRIC_TOOLS_FACTORY, 3, 1, GameItem.RESOURCE_TIME, 21, GameItem.CURRENCY_SOFT_CURRENCY, 10000, 5, 0, 5, 0),
	ID138(50138, BuildingType.FABRIC_TOOLS_FACTORY, 4, 1, GameItem.RESOURCE_TIME, 28, GameItem.CURRENCY_SOFT_CURRENCY, 12500, 6, 0, 6, 0),
	ID139(50139, BuildingType.FABRIC_TOOLS_FACTORY, 5, 1, GameItem.RESOURCE_TIME, 35, GameItem.CURRENCY_SOFT_CURRENCY, 15000, 7, 0, 7, 0),
	
	
	/**
	 * Base row for the keeper house at level 1: id 50000, player level 1, zero time and currency
	 * cost, and a cap of 10. From here on the constant name breaks the name-to-id pattern. ID142
	 * carries 50000, and ID143 to ID145 carry 50140 to 50142, so an item cannot be found from its
	 * constant name. Match on Id() instead.
	 */
	ID142(50000, BuildingType.HOUSE_TOWER_KEEPER, 1, 1, GameItem.RESOURCE_TIME, 0, GameItem.CURRENCY_SOFT_CURRENCY, 0, 0, 10, 0, 0),
	
	/**
	 * Mouse house rows have cap 0, keeperLevel 0 and description id 0, so keeperDesc() returns an
	 * empty string for them even though they are house rows.
	 */
	ID143(50140, BuildingType.HOUSE_MOUSE_HOUSE, 2, 8, GameItem.RESOURCE_TIME, 15, GameItem.CURRENCY_SOFT_CURRENCY, 500, 3, 0, 0, 0),	
	ID144(50141, BuildingType.HOUSE_MOUSE_HOUSE, 3, 16, GameItem.RESOURCE_TIME, 180, GameItem.CURRENCY_SOFT_CURRENCY, 1000, 36, 0, 0, 0),
	ID145(50142, BuildingType.HOUSE_MOUSE_HOUSE, 4, 26, GameItem.RESOURCE_TIME, 600, GameItem.CURRENCY_SOFT_CURRENCY, 3000, 120, 0, 0, 0);
	
	

	/**
	 * Numeric id returned by Id(). The values span 50000 to 50142 and every row has its own, but
	 * nothing in the enum checks that ids stay unique when rows are added.
	 */
	private final int itemId;
	private final BuildingType building;
	/**
	 * Target level of the upgrade. Together with building, it picks out exactly one row in this
	 * table.
	 */
	private final int buildingLevel;
	private final int userLevel;
	private final GameItem resourceType;
	/**
	 * Amount of resourceType. Integer literals in the rows widen to float. Every amount in the
	 * table is below 2^24, so whole numbers such as 500000 are held exactly.
	 */
	private final float resourceCost;
	private final GameItem currencyType;
	private final float currencyCost;
	/**
	 * In every row of this table this equals resourceCost divided by 5 and rounded up. ID5 gives
	 * 1140 / 5 = 228, and ID36 gives 24 / 5 = 4.8, stored as 5. Nothing computes it, so changing a
	 * time cost leaves this value as written.
	 */
	private final float fastUpgradeCost;
	/**
	 * Nonzero only in keeper house rows, from 10 at level 1 up to 160 at level 10. Every other row
	 * holds 0.
	 */
	private final int maxBuildings;
	/**
	 * 0 for house rows and the snack house, 1 for the other attractions, and 3 to 10 for mines and
	 * factories.
	 */
	private final int keeperLevel;
	/**
	 * Zero means no description, and keeperDesc() checks for it before any lookup.
	 */
	private final int keeperDescId;
	
	/**
	 * Runs once per constant during enum initialization, in declaration order. It stores each
	 * argument unchanged, with no range or null checks. The twelve arguments must follow the field
	 * order above. Swapping two int arguments, such as maxBuildings and keeperLevel, still
	 * compiles and silently moves the values.
	 */
	private ParkItem(final int itemId, final BuildingType building, final int buildingLevel, final int userLevel, 
			final GameItem resourceType, final float resourceCost,  final GameItem currencyType, final float currencyCost, 
			final float fastUpgradeCost, final int maxBuildings, final int keeperLevel, final int keeperDescId) {
		this.itemId = itemId;
		this.building = building;
		this.buildingLevel = buildingLevel;
		this.userLevel = userLevel;
		this.resourceType = resourceType;
		this.resourceCost = resourceCost;
		this.currencyType = currencyType;
		this.currencyCost = currencyCost;
		this.fastUpgradeCost = fastUpgradeCost;
		this.maxBuildings = maxBuildings;
		this.keeperLevel = keeperLevel;
		this.keeperDescId = keeperDescId;
	}
    
	/**
	 * Several rows share each building type, so callers that need one row must also compare
	 * buildingLevel().
	 */
	public BuildingType Building() { return building; }
    public int Id() { return itemId; }
    /**
     * Returns the constant name, such as "ID7", rather than the numeric id. Because "ID142" pairs
     * with 50000, names and ids cannot be turned into each other by arithmetic.
     */
    public String Recipe() { return name(); }
    public int buildingLevel() { return buildingLevel; }
    /**
     * Stored as written in the row, not derived from q1() at call time.
     */
    public float fastUpgradeCost() { return fastUpgradeCost; }
    // First ingredient: the resource spent on the upgrade
    public GameItem i1() { return resourceType; }
    // Second ingredient: the currency spent on the upgrade
    public GameItem i2() { return currencyType; }
    /**
     * For id 0 it skips the platform call and returns an empty string. Only ID1 to ID9 reach
     * PlatformHelper.getSidString, with ids 939 to 947.
     */
    public String keeperDesc() { 
    	return keeperDescId != 0 ? PlatformHelper.getSidString(keeperDescId) : "";
    }
    public int keeperLevel() { return keeperLevel; }
    /**
     * Returns 0 for every row outside the keeper house, so a caller that treats 0 as a limit would
     * allow none of those buildings.
     */
    public int maxBuildings() { return maxBuildings; }
	// Quantity of the first ingredient
	public float q1() { return resourceCost; }
	// Quantity of the second ingredient
	public float q2() { return currencyCost; }
	/**
	 * Player level the upgrade needs: 1 for every mine and factory row and for the base keeper
	 * row, up to 40 for the scratch pad rows.
	 */
	public int userLevel() { return userLevel; }

}
