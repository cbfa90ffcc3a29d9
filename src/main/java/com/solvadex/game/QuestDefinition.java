/*
 * Fixed catalogue of quests, each tying a quest name string to one BuildingType and a
 * buildingNumber. Callers read the building and number through TheBuilding() and BuildingNumber(),
 * the quest string through QuestName(), and the constant's own name through Restriction(). Nothing
 * is computed, and every field is final and set once per constant.
 */
package com.solvadex.game;

public enum QuestDefinition {

    /**
     * Constant suffixes skip 13 and 14, so a suffix is not the ordinal plus one; for example, ID15
     * has ordinal 12.
     */
    ID1(BuildingType.FABRIC_ALCHEMIC_FACTORY, 1, "Q922"),
    ID2(BuildingType.FABRIC_FOOD_FACTORY, 1, "Q517A"),
    ID3(BuildingType.HOUSE_BAKER_STREET_221B, 1, "Q1002"),
    ID4(BuildingType.HOUSE_DWARFS_HOUSE, 1, "Q209"),
    ID5(BuildingType.HOUSE_JINN_LAMP, 1, "Q230"),
    ID6(BuildingType.HOUSE_MERLIN_TOWER, 1, "Q705"),
    ID7(BuildingType.HOUSE_RUMPLE, 1, "Q134"),
    ID8(BuildingType.HOUSE_SOLDIER_HOUSE, 1, "Q410"),
    ID9(BuildingType.HOUSE_TIGER_HOUSE, 1, "Q1041"),
    ID10(BuildingType.HOUSE_TIN_MAN_HOUSE, 1, "Q608"),
    ID11(BuildingType.MINE_MINE, 1, "Q210"),
    ID12(BuildingType.MINE_POOL, 1, "Q215"),

    /**
     * A building recurs with buildingNumber 1, 2 and 3, and a quest name can recur too. "Q922"
     * serves all three FABRIC_ALCHEMIC_FACTORY entries, and "Q215" serves both MINE_POOL 1 and
     * ATTRACTION_IRON_MAN, so a lookup by quest name can match several constants.
     */
    ID15(BuildingType.FABRIC_ALCHEMIC_FACTORY, 2, "Q922"),
    ID16(BuildingType.FABRIC_FOOD_FACTORY, 2, "Q712"),
    ID17(BuildingType.MINE_MINE, 2, "Q619"),
    ID18(BuildingType.MINE_POOL, 2, "Q924"),
    ID19(BuildingType.MINE_SAWMINE, 2, "Q313"),
    ID20(BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, 1, "Q309"),
    ID21(BuildingType.ATTRACTION_BARBER, 1, "Q719"),
    ID22(BuildingType.ATTRACTION_BINGO, 1, "Q722"),
    ID23(BuildingType.ATTRACTION_CHOCOLATE_BONES_SHOP, 1, "Q403"),
    ID24(BuildingType.ATTRACTION_CIRCUS, 1, "Q1153"),
    ID25(BuildingType.ATTRACTION_COFFEE_SHOP, 1, "Q1024"),
    ID26(BuildingType.ATTRACTION_DANCING_HUT, 1, "Q1333"),
    ID27(BuildingType.ATTRACTION_GIFT_SHOP, 1, "Q616"),
    ID28(BuildingType.ATTRACTION_HAPPY_WEDDING, 1, "Q909"),
    ID29(BuildingType.ATTRACTION_HAUNTED_HOUSE, 1, "Q515\u0410"),
    ID30(BuildingType.ATTRACTION_HONEY_SHOP, 1, "Q1062"),

    ID31(BuildingType.ATTRACTION_IRON_MAN, 1, "Q215"),
    ID32(BuildingType.ATTRACTION_JUMPS, 1, "Q1336"),
    ID33(BuildingType.ATTRACTION_LIBRARY, 1, "Q513A"),
    ID34(BuildingType.ATTRACTION_MAGIC_SHOP, 1, "Q231"),
    ID35(BuildingType.ATTRACTION_MILITARY_ACADEMY, 1, "Q143"),
    ID36(BuildingType.ATTRACTION_MILL, 1, "Q801"),
    ID37(BuildingType.ATTRACTION_PONY_CAROUSEL, 1, "Q1151"),
    ID38(BuildingType.ATTRACTION_PUPPETS_THEATER, 1, "Q625"),

    ID39(BuildingType.ATTRACTION_ROUND_SWING, 1, "Q226"),
    ID40(BuildingType.ATTRACTION_SCHOOL_OF_MAGIC, 1, "Q642"),
    ID41(BuildingType.ATTRACTION_TOBACCO_SHOP, 1, "Q417"),
    ID42(BuildingType.ATTRACTION_TRAMPOLINE, 1, "Q1064"),
    ID43(BuildingType.ATTRACTION_TUG_OF_WAR, 1, "Q428"),
    ID44(BuildingType.ATTRACTION_VERTICAL_SWING, 1, "Q821"),

    ID45(BuildingType.FABRIC_ALCHEMIC_FACTORY, 3, "Q922"),
    ID46(BuildingType.FABRIC_FOOD_FACTORY, 3, "Q1066"),
    ID47(BuildingType.MINE_FLOWER_GARDEN, 3, "Q1147"),
    ID48(BuildingType.MINE_MINE, 3, "Q1232"),
    ID49(BuildingType.MINE_POOL, 3, "Q924"),
    ID50(BuildingType.MINE_SAWMINE, 3, "Q1026"),
    ;

    private final BuildingType building;
    private final String questName;
    /**
     * In the shown constants, buildingNumber ranges from 1 to 3, and each (building,
     * buildingNumber) pair occurs only once, so that pair, unlike questName, picks out a single
     * constant.
     */
    private final int buildingNumber;

    QuestDefinition(BuildingType building, int buildingNumber, String questName) {
        this.building = building;
        this.buildingNumber = buildingNumber;
        this.questName = questName;
    }

    public int BuildingNumber() {
        return this.buildingNumber;
    }

    public String QuestName() {
        return this.questName;
    }

    /**
     * Returns the enum constant name, such as "ID15", rather than the quest name from QuestName().
     */
    public String Restriction() {
        return this.name();
    }

    public BuildingType TheBuilding() {
        return this.building;
    }
}
