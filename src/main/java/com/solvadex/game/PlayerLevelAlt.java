/*
 * A second table of 40 player levels with the same reward columns as PlayerLevel but different
 * experience figures. Its steps differ for levels 5 through 27, so its totals differ from LEVEL_6
 * to LEVEL_40. The same sum rule holds: each accumulatedExperience is the previous level's total
 * plus that level's experienceForLevel. Rewards are read as iN/qN pairs, and every field is final
 * and set once by the constructor.
 */
package com.solvadex.game;

/**
 * Declared from LEVEL_40 down, so ordinal() is 40 minus level and values() begins with LEVEL_40.
 * Constant names match PlayerLevel's, so PlayerLevelAlt.valueOf(p.name()) finds the same level
 * number.
 */
public enum PlayerLevelAlt {
    /**
     * LEVEL_40's total here is 511390, which is LEVEL_39's 477890 plus its step of 33500.
     */
    LEVEL_40(40, 34000, 511390, GameItem.CURRENCY_SOFT_CURRENCY, 12450, GameItem.CURRENCY_MICE_FOOD, 370, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_39(39, 33500, 477890, GameItem.CURRENCY_SOFT_CURRENCY, 12400, GameItem.CURRENCY_MICE_FOOD, 360, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_38(38, 32500, 445390, GameItem.CURRENCY_SOFT_CURRENCY, 12150, GameItem.CURRENCY_MICE_FOOD, 330, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_37(37, 31500, 413890, GameItem.CURRENCY_SOFT_CURRENCY, 11800, GameItem.CURRENCY_MICE_FOOD, 320, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_36(36, 31000, 382890, GameItem.CURRENCY_SOFT_CURRENCY, 10800, GameItem.CURRENCY_MICE_FOOD, 300, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_35(35, 30000, 352890, GameItem.CURRENCY_SOFT_CURRENCY, 10250, GameItem.CURRENCY_MICE_FOOD, 290, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_34(34, 29500, 323390, GameItem.CURRENCY_SOFT_CURRENCY, 9550, GameItem.CURRENCY_MICE_FOOD, 260, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_33(33, 29000, 294390, GameItem.CURRENCY_SOFT_CURRENCY, 8100, GameItem.CURRENCY_MICE_FOOD, 260, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_32(32, 28500, 265890, GameItem.CURRENCY_SOFT_CURRENCY, 7850, GameItem.CURRENCY_MICE_FOOD, 240, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_31(31, 28000, 237890, GameItem.CURRENCY_SOFT_CURRENCY, 6850, GameItem.CURRENCY_MICE_FOOD, 230, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_30(30, 27500, 210390, GameItem.CURRENCY_SOFT_CURRENCY, 5200, GameItem.CURRENCY_MICE_FOOD, 210, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_29(29, 27000, 183390, GameItem.CURRENCY_SOFT_CURRENCY, 5100, GameItem.CURRENCY_MICE_FOOD, 210, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_28(28, 25000, 158390, GameItem.CURRENCY_SOFT_CURRENCY, 5000, GameItem.CURRENCY_MICE_FOOD, 190, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * LEVEL_27's step is 24500 here; from LEVEL_28 up the steps equal PlayerLevel's, so every
     * total from LEVEL_28 to LEVEL_40 stays exactly 23860 below PlayerLevel's.
     */
    LEVEL_27(27, 24500, 133890, GameItem.CURRENCY_SOFT_CURRENCY, 3800, GameItem.CURRENCY_MICE_FOOD, 180, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_26(26, 21000, 112890, GameItem.CURRENCY_SOFT_CURRENCY, 3250, GameItem.CURRENCY_MICE_FOOD, 160, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_25(25, 18500, 94390, GameItem.CURRENCY_SOFT_CURRENCY, 3100, GameItem.CURRENCY_MICE_FOOD, 150, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_24(24, 16000, 78390, GameItem.CURRENCY_SOFT_CURRENCY, 2150, GameItem.CURRENCY_MICE_FOOD, 120, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_23(23, 13500, 64890, GameItem.CURRENCY_SOFT_CURRENCY, 1950, GameItem.CURRENCY_MICE_FOOD, 110, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_22(22, 12000, 52890, GameItem.CURRENCY_SOFT_CURRENCY, 1800, GameItem.CURRENCY_MICE_FOOD, 90, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_21(21, 10000, 42890, GameItem.CURRENCY_SOFT_CURRENCY, 1300, GameItem.CURRENCY_MICE_FOOD, 80, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_20(20, 8500, 34390, GameItem.CURRENCY_SOFT_CURRENCY, 1300, GameItem.CURRENCY_MICE_FOOD, 70, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_19(19, 7000, 27390, GameItem.CURRENCY_SOFT_CURRENCY, 1100, GameItem.CURRENCY_MICE_FOOD, 60, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_18(18, 5500, 21890, GameItem.CURRENCY_SOFT_CURRENCY, 800, GameItem.CURRENCY_MICE_FOOD, 50, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_17(17, 4500, 17390, GameItem.CURRENCY_SOFT_CURRENCY, 700, GameItem.CURRENCY_MICE_FOOD, 40, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_16(16, 4000, 13390, GameItem.CURRENCY_SOFT_CURRENCY, 350, GameItem.CURRENCY_MICE_FOOD, 30, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_15(15, 3000, 10390, GameItem.CURRENCY_SOFT_CURRENCY, 350, GameItem.CURRENCY_MICE_FOOD, 30, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_14(14, 2500, 7890, GameItem.CURRENCY_SOFT_CURRENCY, 250, GameItem.CURRENCY_MICE_FOOD, 20, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_13(13, 1800, 6090, GameItem.CURRENCY_SOFT_CURRENCY, 200, GameItem.CURRENCY_MICE_FOOD, 20, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_12(12, 1600, 4490, GameItem.CURRENCY_SOFT_CURRENCY, 200, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_11(11, 1400, 3090, GameItem.CURRENCY_SOFT_CURRENCY, 150, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * Hard currency is 5 at every tenth level, 15 at level 3, 20 at level 2, and 1 elsewhere from
     * level 4 up.
     */
    LEVEL_10(10, 1200, 1890, GameItem.CURRENCY_SOFT_CURRENCY, 100, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_9(9, 400, 1490, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_8(8, 350, 1140, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_7(7, 290, 850, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_6(6, 260, 590, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * LEVEL_5's total of 380 matches PlayerLevel, but its step is 210 rather than 320, so LEVEL_6
     * gets 380 + 210 = 590 and the totals diverge from here.
     */
    LEVEL_5(5, 210, 380, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * Mice food is 30 here, above the 10 given at levels 5 through 12, so reward amounts do not
     * rise strictly with level.
     */
    LEVEL_4(4, 180, 200, GameItem.CURRENCY_SOFT_CURRENCY, 10, GameItem.CURRENCY_MICE_FOOD, 30, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_3(3, 140, 60, GameItem.CURRENCY_SOFT_CURRENCY, 10, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 15, null, 0, null, 0, null, 0),
    LEVEL_2(2, 50, 10, GameItem.CURRENCY_SOFT_CURRENCY, 10, GameItem.CURRENCY_MICE_FOOD, 12, GameItem.CURRENCY_HARD_CURRENCY, 20, null, 0, null, 0, null, 0),
    /**
     * Starts the running total at 0 and is the only constant without currency rewards, so i1–i3
     * return null and q1–q3 return 0 for it.
     */
    LEVEL_1(1, 10, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0);

    /**
     * Linked by accumulatedExperience(n+1) = accumulatedExperience(n) + experienceForLevel(n),
     * e.g. LEVEL_10's 1890 plus 1200 gives LEVEL_11's 3090.
     */
    private final int level, experienceForLevel, accumulatedExperience;
    /**
     * Reward items per slot; null marks an empty slot, as in the last three slots of every
     * constant.
     */
    private final GameItem softCurrency, miceFood, hardCurrency, rewardCurrencyOne, rewardCurrencyTwo,
            rewardCurrencyThree;
    /**
     * Amount for the item in the slot at the same position; 0 wherever that item is null.
     */
    private final int softCurrencyAmount, miceFoodAmount, hardCurrencyAmount, rewardAmountOne, rewardAmountTwo,
            rewardAmountThree;

    /**
     * Stores its arguments as given, in declaration order; no value is checked against the sum
     * rule or against its paired item.
     */
    PlayerLevelAlt(int level, int experienceForLevel, int accumulatedExperience, GameItem softCurrency,
                   int softCurrencyAmount, GameItem miceFood, int miceFoodAmount, GameItem hardCurrency,
                   int hardCurrencyAmount, GameItem rewardCurrencyOne, int rewardAmountOne, GameItem rewardCurrencyTwo,
                   int rewardAmountTwo, GameItem rewardCurrencyThree, int rewardAmountThree) {
        this.level = level;
        this.experienceForLevel = experienceForLevel;
        this.accumulatedExperience = accumulatedExperience;
        this.softCurrency = softCurrency;
        this.softCurrencyAmount = softCurrencyAmount;
        this.miceFood = miceFood;
        this.miceFoodAmount = miceFoodAmount;
        this.hardCurrency = hardCurrency;
        this.hardCurrencyAmount = hardCurrencyAmount;
        this.rewardCurrencyOne = rewardCurrencyOne;
        this.rewardAmountOne = rewardAmountOne;
        this.rewardCurrencyTwo = rewardCurrencyTwo;
        this.rewardAmountTwo = rewardAmountTwo;
        this.rewardCurrencyThree = rewardCurrencyThree;
        this.rewardAmountThree = rewardAmountThree;
    }

    /**
     * Gives the constant name, such as "LEVEL_5", which is also a valid PlayerLevel constant name.
     */
    public String LevelName() {
        return name();
    }

    /**
     * @return the accumulatedExperience
     */
    public int accumulatedExperience() {
        // 0 for LEVEL_1, 1890 for LEVEL_10 and 511390 for LEVEL_40; equals the sum of
        // experienceForLevel over every lower level.
        return accumulatedExperience;
    }

    /**
     * @return the experienceForLevel
     */
    public int experienceForLevel() {
        // Step to the next level's total, e.g. LEVEL_20's 8500 lifts 34390 to LEVEL_21's 42890.
        return experienceForLevel;
    }

    /**
     * @return the softCurrency
     */
    public GameItem i1() {
        // Null only for LEVEL_1; from LEVEL_2 up this is soft currency, and i2 and i3 hold mice
        // food and hard currency.
        return softCurrency;
    }

    /**
     * @return the miceFood
     */
    public GameItem i2() {
        return miceFood;
    }

    /**
     * @return the hardCurrency
     */
    public GameItem i3() {
        return hardCurrency;
    }

    /**
     * @return the rewardCurrencyOne
     */
    public GameItem i4() {
        // Null for every constant, like i5 and i6; q4–q6 correspondingly return 0 everywhere.
        return rewardCurrencyOne;
    }

    /**
     * @return the rewardCurrencyTwo
     */
    public GameItem i5() {
        return rewardCurrencyTwo;
    }

    /**
     * @return the rewardCurrencyThree
     */
    public GameItem i6() {
        return rewardCurrencyThree;
    }

    /**
     * @return the level
     */
    public int level() {
        // Matches the number in the constant name; use this, not ordinal(), to compare levels.
        return level;
    }

    /**
     * @return the softCurrencyAmount
     */
    public int q1() {
        // From 0 at LEVEL_1 up to 12450 at LEVEL_40.
        return softCurrencyAmount;
    }

    /**
     * @return the miceFoodAmount
     */
    public int q2() {
        return miceFoodAmount;
    }

    /**
     * @return the hardCurrencyAmount
     */
    public int q3() {
        return hardCurrencyAmount;
    }

    /**
     * @return the rewardAmountOne
     */
    public int q4() {
        return rewardAmountOne;
    }

    /**
     * @return the rewardAmountTwo
     */
    public int q5() {
        return rewardAmountTwo;
    }

    /**
     * @return the rewardAmountThree
     */
    public int q6() {
        return rewardAmountThree;
    }

}
