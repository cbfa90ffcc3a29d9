/*
 * Fixed table of 40 player levels, each holding experience figures and up to six item rewards. A
 * level's accumulatedExperience is the previous level's accumulatedExperience plus the previous
 * level's experienceForLevel. So experienceForLevel is the step to the next level and
 * accumulatedExperience is the running total from level 1. Rewards are item/amount pairs read
 * through iN and qN with the same N. All fields are final and set once by the constructor.
 */
package com.solvadex.game;

/**
 * Constants run from LEVEL_40 down to LEVEL_1, so values() lists the highest level first and
 * ordinal() equals 40 minus level: LEVEL_40 has ordinal 0, LEVEL_1 has 39. Indexing values() by
 * level therefore needs 40 - level, not level - 1.
 */
public enum PlayerLevel {
    /**
     * Arguments follow the constructor order: level, experience step, running total, then soft
     * currency, mice food and hard currency each with an amount, then three more item/amount pairs
     * that every constant leaves as null and 0. LEVEL_40 still has a step of 34000 though no
     * higher constant follows.
     */
    LEVEL_40(40, 34000, 535250, GameItem.CURRENCY_SOFT_CURRENCY, 12450, GameItem.CURRENCY_MICE_FOOD, 370, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_39(39, 33500, 501750, GameItem.CURRENCY_SOFT_CURRENCY, 12400, GameItem.CURRENCY_MICE_FOOD, 360, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_38(38, 32500, 469250, GameItem.CURRENCY_SOFT_CURRENCY, 12150, GameItem.CURRENCY_MICE_FOOD, 330, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_37(37, 31500, 437750, GameItem.CURRENCY_SOFT_CURRENCY, 11800, GameItem.CURRENCY_MICE_FOOD, 320, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_36(36, 31000, 406750, GameItem.CURRENCY_SOFT_CURRENCY, 10800, GameItem.CURRENCY_MICE_FOOD, 300, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_35(35, 30000, 376750, GameItem.CURRENCY_SOFT_CURRENCY, 10250, GameItem.CURRENCY_MICE_FOOD, 290, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_34(34, 29500, 347250, GameItem.CURRENCY_SOFT_CURRENCY, 9550, GameItem.CURRENCY_MICE_FOOD, 260, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_33(33, 29000, 318250, GameItem.CURRENCY_SOFT_CURRENCY, 8100, GameItem.CURRENCY_MICE_FOOD, 260, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_32(32, 28500, 289750, GameItem.CURRENCY_SOFT_CURRENCY, 7850, GameItem.CURRENCY_MICE_FOOD, 240, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_31(31, 28000, 261750, GameItem.CURRENCY_SOFT_CURRENCY, 6850, GameItem.CURRENCY_MICE_FOOD, 230, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_30(30, 27500, 234250, GameItem.CURRENCY_SOFT_CURRENCY, 5200, GameItem.CURRENCY_MICE_FOOD, 210, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_29(29, 27000, 207250, GameItem.CURRENCY_SOFT_CURRENCY, 5100, GameItem.CURRENCY_MICE_FOOD, 210, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_28(28, 25000, 182250, GameItem.CURRENCY_SOFT_CURRENCY, 5000, GameItem.CURRENCY_MICE_FOOD, 190, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_27(27, 24550, 157700, GameItem.CURRENCY_SOFT_CURRENCY, 3800, GameItem.CURRENCY_MICE_FOOD, 180, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_26(26, 21600, 136100, GameItem.CURRENCY_SOFT_CURRENCY, 3250, GameItem.CURRENCY_MICE_FOOD, 160, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_25(25, 18700, 117400, GameItem.CURRENCY_SOFT_CURRENCY, 3100, GameItem.CURRENCY_MICE_FOOD, 150, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_24(24, 16230, 101170, GameItem.CURRENCY_SOFT_CURRENCY, 2150, GameItem.CURRENCY_MICE_FOOD, 120, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_23(23, 13850, 87320, GameItem.CURRENCY_SOFT_CURRENCY, 1950, GameItem.CURRENCY_MICE_FOOD, 110, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_22(22, 13250, 74070, GameItem.CURRENCY_SOFT_CURRENCY, 1800, GameItem.CURRENCY_MICE_FOOD, 90, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_21(21, 12640, 61430, GameItem.CURRENCY_SOFT_CURRENCY, 1300, GameItem.CURRENCY_MICE_FOOD, 80, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_20(20, 12050, 49380, GameItem.CURRENCY_SOFT_CURRENCY, 1300, GameItem.CURRENCY_MICE_FOOD, 70, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_19(19, 10070, 39310, GameItem.CURRENCY_SOFT_CURRENCY, 1100, GameItem.CURRENCY_MICE_FOOD, 60, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_18(18, 8190, 31120, GameItem.CURRENCY_SOFT_CURRENCY, 800, GameItem.CURRENCY_MICE_FOOD, 50, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_17(17, 6650, 24470, GameItem.CURRENCY_SOFT_CURRENCY, 700, GameItem.CURRENCY_MICE_FOOD, 40, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_16(16, 5350, 19120, GameItem.CURRENCY_SOFT_CURRENCY, 350, GameItem.CURRENCY_MICE_FOOD, 30, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_15(15, 4270, 14850, GameItem.CURRENCY_SOFT_CURRENCY, 350, GameItem.CURRENCY_MICE_FOOD, 30, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_14(14, 3460, 11390, GameItem.CURRENCY_SOFT_CURRENCY, 250, GameItem.CURRENCY_MICE_FOOD, 20, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_13(13, 2700, 8690, GameItem.CURRENCY_SOFT_CURRENCY, 200, GameItem.CURRENCY_MICE_FOOD, 20, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_12(12, 2350, 6340, GameItem.CURRENCY_SOFT_CURRENCY, 200, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_11(11, 1970, 4370, GameItem.CURRENCY_SOFT_CURRENCY, 150, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * Hard-currency amounts are 5 at levels 10, 20, 30 and 40, 15 at level 3, 20 at level 2, and 1
     * at every other level from 4 up.
     */
    LEVEL_10(10, 1730, 2640, GameItem.CURRENCY_SOFT_CURRENCY, 100, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 5, null, 0, null, 0, null, 0),
    LEVEL_9(9, 600, 2040, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_8(8, 520, 1520, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_7(7, 440, 1080, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_6(6, 380, 700, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    LEVEL_5(5, 320, 380, GameItem.CURRENCY_SOFT_CURRENCY, 50, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * Mice food is 30 here, above the 10 given at level 3 and at levels 5 through 12, so reward
     * amounts do not rise strictly with level.
     */
    LEVEL_4(4, 180, 200, GameItem.CURRENCY_SOFT_CURRENCY, 10, GameItem.CURRENCY_MICE_FOOD, 30, GameItem.CURRENCY_HARD_CURRENCY, 1, null, 0, null, 0, null, 0),
    /**
     * Worked running total: LEVEL_2 has 10, which is LEVEL_1's 0 plus LEVEL_1's step of 10;
     * LEVEL_3 then has 10 + 50 = 60, and LEVEL_4 has 60 + 140 = 200.
     */
    LEVEL_3(3, 140, 60, GameItem.CURRENCY_SOFT_CURRENCY, 10, GameItem.CURRENCY_MICE_FOOD, 10, GameItem.CURRENCY_HARD_CURRENCY, 15, null, 0, null, 0, null, 0),
    LEVEL_2(2, 50, 10, GameItem.CURRENCY_SOFT_CURRENCY, 10, GameItem.CURRENCY_MICE_FOOD, 12, GameItem.CURRENCY_HARD_CURRENCY, 20, null, 0, null, 0, null, 0),
    /**
     * Starts the running total at 0 and is the only constant with no currency rewards, so i1–i3
     * return null and q1–q3 return 0 for it.
     */
    LEVEL_1(1, 10, 0, null, 0, null, 0, null, 0, null, 0, null, 0, null, 0);

    /**
     * Linked by accumulatedExperience(n+1) = accumulatedExperience(n) + experienceForLevel(n),
     * e.g. LEVEL_39's 501750 plus 33500 gives LEVEL_40's 535250.
     */
    private final int level, experienceForLevel, accumulatedExperience;
    /**
     * Item per reward slot; null marks an empty slot, as in the last three slots of every constant
     * and all slots of LEVEL_1.
     */
    private final GameItem softCurrency, miceFood, hardCurrency, rewardCurrencyOne, rewardCurrencyTwo,
            rewardCurrencyThree;
    /**
     * Quantity for the item in the same slot; 0 wherever that item is null.
     */
    private final int softCurrencyAmount, miceFoodAmount, hardCurrencyAmount, rewardAmountOne, rewardAmountTwo,
            rewardAmountThree;

    /**
     * Copies the fifteen arguments in order without checks, so a total that breaks the sum rule,
     * or an amount paired with a null item, is kept as given.
     */
    PlayerLevel(int level, int experienceForLevel, int accumulatedExperience, GameItem softCurrency,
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
     * Returns the constant name, such as "LEVEL_12", not the numeric level; level() gives the
     * number.
     */
    public String LevelName() {
        return name();
    }

    /**
     * @return the accumulatedExperience
     */
    public int accumulatedExperience() {
        // Running total over the steps of all lower levels: 0 for LEVEL_1, 2640 for LEVEL_10,
        // 535250 for LEVEL_40.
        return accumulatedExperience;
    }

    /**
     * @return the experienceForLevel
     */
    public int experienceForLevel() {
        // Increment from this level's total to the next one's, e.g. LEVEL_10's 1730 turns 2640
        // into LEVEL_11's 4370.
        return experienceForLevel;
    }

    /**
     * @return the softCurrency
     */
    public GameItem i1() {
        // Null only for LEVEL_1; each other constant holds GameItem.CURRENCY_SOFT_CURRENCY here,
        // and i2 and i3 likewise hold mice food and hard currency from LEVEL_2 up.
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
        // Every constant passes null for this slot, so it returns null at each level, as do i5 and
        // i6, while q4–q6 return 0.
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
        // Equals 40 minus ordinal(), since constants are declared from highest to lowest.
        return level;
    }

    /**
     * @return the softCurrencyAmount
     */
    public int q1() {
        // Ranges from 0 at LEVEL_1, through 10 at levels 2 to 4, up to 12450 at LEVEL_40.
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
