/*
 * Holds the game's fixed numbers, file names, character sets, scale curves and screen points as
 * static members that other classes read directly; no method runs here. Most members are primitive
 * or String compile-time constants, while the arrays and the Point and PointF objects are built
 * once when the class initializes, which also initializes BuildingType and GameItem. A group of
 * fields near the end refers to the same arrays and points as earlier members, so each such pair
 * of names shares one object. selectedMode and selectedLevel are the only fields that are not
 * final and can be reassigned.
 */
package com.solvadex.game;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * Every primitive or String member with a literal initializer is a compile-time constant, so Java
 * copies its value into each class that reads it; after changing one, recompile every user, or
 * stale copies keep the old value.
 */
public class CommonConstants {
    public static final int SLOT_A = 2;
    public static final int SLOT_B = 6;
    public static final int SLOT_C = 12;
    public static final int SLOT_D = 36;
    /**
     * SLOT_E through SLOT_J take 0 to 5 in order, and SLOT_G holds 2 like SLOT_A, so one int
     * switch cannot carry case labels for both names.
     */
    public static final int SLOT_E = 0;
    public static final int SLOT_F = 1;
    public static final int SLOT_G = 2;
    public static final int SLOT_H = 3;
    public static final int SLOT_I = 4;
    public static final int SLOT_J = 5;
    /**
     * SLOT_K and SLOT_L hold the same value, 40, so code that compares against them cannot tell
     * them apart.
     */
    public static final int SLOT_K = 40;
    public static final int SLOT_L = 40;
    public static final int SLOT_M = 20;
    /**
     * SLOT_N to SLOT_P run 0 to 2, while SLOT_Q/SLOT_R and SLOT_S/SLOT_T each repeat the pair 1
     * and 2.
     */
    public static final int SLOT_N = 0;
    public static final int SLOT_O = 1;
    public static final int SLOT_P = 2;
    public static final int SLOT_Q = 1;
    public static final int SLOT_R = 2;
    public static final int SLOT_S = 1;
    public static final int SLOT_T = 2;
    public static final int SLOT_U = 20;
    /**
     * These booleans are constant expressions, so an if on one is Java's usual form of conditional
     * compilation: with a false flag the guarded block may be left out of the calling class
     * entirely, and only recompiling the callers makes a flipped flag take effect.
     */
    public static final boolean FLAG_V = true;
    public static final boolean FLAG_W = false;
    public static final long DURATION_X = 150;
    public static final int SLOT_Y = 1;
    public static final int SLOT_Z = 20;
    public static final boolean FLAG_A = false;
    public static final int VALUE_AA2 = 4;
    public static final int VALUE_AB2 = 0;
    public static final int VALUE_AC2 = 1;
    public static final int VALUE_AD2 = 15;
    public static final int VALUE_AE2 = 30;
    /**
     * DURATION_AF to DURATION_AI rise 60000, 120000, 300000, 600000; the next run repeats three of
     * these values (AL, AM and AN match AF, AG and AH).
     */
    public static final long DURATION_AF = 60000;
    public static final long DURATION_AG = 120000;
    public static final long DURATION_AH = 300000;
    public static final long DURATION_AI = 600000;
    /**
     * DURATION_AJ to DURATION_AO strictly increase from 10000 to 480000; declared long, so sums
     * and products with them are computed in long.
     */
    public static final long DURATION_AJ = 10000;
    public static final long DURATION_AK = 30000;
    public static final long DURATION_AL = 60000;
    public static final long DURATION_AM = 120000;
    public static final long DURATION_AN = 300000;
    public static final long DURATION_AO = 480000;
    public static final long DURATION_AQ = 5000;
    /**
     * Decimal float literals are rounded to binary: 0.1f is stored as about 0.10000000149, so
     * exact == tests against sums of these values can fail.
     */
    public static final float VALUE_AR2 = 0.2f;
    public static final float VALUE_AS2 = 0.05f;
    public static final float VALUE_AT2 = 0.15f;
    public static final float VALUE_AU2 = 0.3f;
    public static final float VALUE_AV2 = 0.1f;
    public static final float VALUE_AW2 = 0.1f;
    public static final float VALUE_AX2 = 0.1f;
    public static final float VALUE_AY2 = 0.0f;
    public static final float VALUE_AZ2 = 0.2f;
    /**
     * VALUE_AB to VALUE_AH are doubles, not floats; VALUE_AD and VALUE_AE both hold 1.0.
     */
    public static final int VALUE_AA = 10;
    public static final double VALUE_AB = 0.0;
    public static final double VALUE_AC = 0.5;
    public static final double VALUE_AD = 1.0;
    public static final double VALUE_AE = 1.0;
    public static final double VALUE_AF = 10.0;
    public static final double VALUE_AG = 20.0;
    public static final double VALUE_AH = 30.0;
    public static final float VALUE_AJ = 50.0f;
    public static final float VALUE_AK = 100.0f;
    public static final float VALUE_AL = 5.0f;
    public static final float VALUE_AM = 15.0f;
    public static final float VALUE_AN = 10.0f;
    public static final float VALUE_AO = 50.0f;
    public static final float VALUE_AP = 0.0f;
    public static final float VALUE_AQ = 3.0f;
    public static final float VALUE_AR = 550.0f;
    /**
     * VALUE_AS to VALUE_AV and VALUE_AW to VALUE_AZ each run 0 to 3, so values from the two runs
     * collide in one switch.
     */
    public static final int VALUE_AS = 0;
    public static final int VALUE_AT = 1;
    public static final int VALUE_AU = 2;
    public static final int VALUE_AV = 3;
    public static final int VALUE_AW = 0;
    public static final int VALUE_AX = 1;
    public static final int VALUE_AY = 2;
    public static final int VALUE_AZ = 3;
    public static final boolean FLAG_B = true;
    public static final float VALUE_BA2 = 7.0f;
    public static final float VALUE_BB2 = 0.35f;
    public static final int VALUE_BC2 = 3000;
    /**
     * Holds a bare file name with no directory part.
     */
    public static final String LOCK_PNG = "lock.png";
    public static final float VALUE_BE2 = 0.1f;
    public static final float VALUE_BF2 = 0.8f;
    public static final float VALUE_BG2 = 0.5f;
    public static final float VALUE_BH2 = 0.75f;
    public static final float VALUE_BI2 = 0.7f;
    public static final float VALUE_BJ2 = 1.0f;
    public static final int VALUE_BK2 = 1;
    /**
     * DURATION_BL, DURATION_BT, VALUE_J and VALUE_FL2 all hold 900000, which is also the first
     * entry of DURATIONS.
     */
    public static final long DURATION_BL = 900000;
    public static final int VALUE_BM2 = 800;
    public static final int VALUE_BN2 = 8;
    /**
     * VALUE_BP2 to VALUE_BS strictly increase: 100000, 120000, 200000, 300000.
     */
    public static final int VALUE_BP2 = 100000;
    public static final int VALUE_BQ2 = 120000;
    public static final int VALUE_BR = 200000;
    public static final int VALUE_BS = 300000;
    public static final long DURATION_BT = 900000;
    /**
     * The prefix ends in an underscore while the file name continues with a dot, so
     * BUSH_STRAWBERRIES_BIN.startsWith(BUSH_STRAWBERRIES_PREFIX) is false.
     */
    public static final String BUSH_STRAWBERRIES_BIN = "bush_strawberries.bin";
    public static final String BUSH_STRAWBERRIES_PREFIX = "bush_strawberries_";
    public static final int VALUE_BX = 20;
    public static final int VALUE_BY2 = 0;
    public static final int VALUE_BZ2 = 1;
    /**
     * VALUE_BA to VALUE_BF never decrease, and the last two are equal.
     */
    public static final float VALUE_BA = 0.25f;
    public static final float VALUE_BB = 0.4f;
    /**
     * 0.70000005f is a different float from 0.7f, the next one up, so a test like VALUE_BC == 0.7f
     * is false; VALUE_BD and VALUE_BE likewise sit just above 0.8f and 0.9f.
     */
    public static final float VALUE_BC = 0.70000005f;
    public static final float VALUE_BD = 0.8000001f;
    public static final float VALUE_BE = 0.9000001f;
    public static final float VALUE_BF = 0.9000001f;
    public static final int VALUE_BG = 3;
    public static final int VALUE_BH = 1;
    public static final int VALUE_BI = 2;
    public static final int VALUE_BJ = 0;
    public static final int VALUE_BK = 1;
    public static final int VALUE_BL = 9;
    public static final int VALUE_BM = 10;
    public static final int VALUE_BN = 3;
    /**
     * A String constant, so every class that uses it gets the same interned object.
     */
    public static final String VALUE_BO = "fly";
    public static final int VALUE_BP = 100;
    /**
     * 1650 recurs in VALUE_ET, VALUE_EU, VALUE_EV, VALUE_EW, VALUE_EY and VALUE_FC2.
     */
    public static final int VALUE_BQ = 1650;
    /**
     * This is negative zero: VALUE_BY == 0.0f is true, but Float.compare and Float.equals treat it
     * as different from 0.0f, and 1 / VALUE_BY gives negative infinity.
     */
    public static final float VALUE_BY = -0.0f;
    public static final float VALUE_BZ = 10.0f;
    public static final boolean FLAG_C = true;
    /**
     * VALUE_CA to VALUE_CZ run 11 to 36 one step apart, and VALUE_DA2 to VALUE_DQ2 continue from
     * 37, so together they cover 11 to 53 with each value once.
     */
    public static final int VALUE_CA = 11;
    public static final int VALUE_CB = 12;
    public static final int VALUE_CC = 13;
    public static final int VALUE_CD = 14;
    public static final int VALUE_CE = 15;
    public static final int VALUE_CF = 16;
    public static final int VALUE_CG = 17;
    public static final int VALUE_CH = 18;
    public static final int VALUE_CI = 19;
    public static final int VALUE_CJ = 20;
    public static final int VALUE_CK = 21;
    public static final int VALUE_CL = 22;
    public static final int VALUE_CM = 23;
    public static final int VALUE_CN = 24;
    public static final int VALUE_CO = 25;
    public static final int VALUE_CP = 26;
    public static final int VALUE_CQ = 27;
    public static final int VALUE_CR = 28;
    public static final int VALUE_CS = 29;
    public static final int VALUE_CT = 30;
    public static final int VALUE_CU = 31;
    public static final int VALUE_CV = 32;
    public static final int VALUE_CW = 33;
    public static final int VALUE_CX = 34;
    public static final int VALUE_CY = 35;
    public static final int VALUE_CZ = 36;
    /**
     * VALUE_CA2 to VALUE_CG2 run 2 to 8 and VALUE_CH2 to VALUE_CM2 run 0 to 5; the ranges overlap,
     * so their values clash in one switch.
     */
    public static final int VALUE_CA2 = 2;
    public static final int VALUE_CB2 = 3;
    public static final int VALUE_CC2 = 4;
    public static final int VALUE_CD2 = 5;
    public static final int VALUE_CE2 = 6;
    public static final int VALUE_CF2 = 7;
    public static final int VALUE_CG2 = 8;
    public static final int VALUE_CH2 = 0;
    public static final int VALUE_CI2 = 1;
    public static final int VALUE_CJ2 = 2;
    public static final int VALUE_CK2 = 3;
    public static final int VALUE_CL2 = 4;
    public static final int VALUE_CM2 = 5;
    public static final int VALUE_CN2 = 1;
    public static final int VALUE_CO2 = 10;
    /**
     * Declared long, while VALUE_EX and VALUE_EZ hold the same 700 as ints.
     */
    public static final long DURATION_CP = 700;
    /**
     * VALUE_CQ2 to VALUE_CZ2 run 1 to 10 one step apart.
     */
    public static final int VALUE_CQ2 = 1;
    public static final int VALUE_CR2 = 2;
    public static final int VALUE_CS2 = 3;
    public static final int VALUE_CT2 = 4;
    public static final int VALUE_CU2 = 5;
    public static final int VALUE_CV2 = 6;
    public static final int VALUE_CW2 = 7;
    public static final int VALUE_CX2 = 8;
    public static final int VALUE_CY2 = 9;
    public static final int VALUE_CZ2 = 10;
    /**
     * File name with a .ttf extension, a TrueType font; FONT_YESEVA_ONE below is the other font
     * name here.
     */
    public static final String FONT_CANDARA = "Candara.ttf";
    /**
     * VALUE_DA to VALUE_DC and VALUE_DD to VALUE_DF each run 0 to 2.
     */
    public static final int VALUE_DA = 0;
    public static final int VALUE_DB = 1;
    public static final int VALUE_DC = 2;
    public static final int VALUE_DD = 0;
    public static final int VALUE_DE = 1;
    public static final int VALUE_DF = 2;
    /**
     * VALUE_DG to VALUE_DT are declared out of numeric order (DO to DQ hold 11 to 13, DR to DT
     * hold 8 to 10), yet together they cover 0 to 13 with each value exactly once; a new member
     * must pick 14 or higher to stay distinct.
     */
    public static final int VALUE_DG = 0;
    public static final int VALUE_DH = 1;
    public static final int VALUE_DI = 2;
    public static final int VALUE_DJ = 3;
    public static final int VALUE_DK = 4;
    public static final int VALUE_DL = 5;
    public static final int VALUE_DM = 6;
    public static final int VALUE_DN = 7;
    public static final int VALUE_DO = 11;
    public static final int VALUE_DP = 12;
    public static final int VALUE_DQ = 13;
    public static final int VALUE_DR = 8;
    public static final int VALUE_DS = 9;
    public static final int VALUE_DT = 10;
    /**
     * VALUE_DU and VALUE_DV hold 1 and 2; VALUE_DW to VALUE_DZ run 0 to 3.
     */
    public static final int VALUE_DU = 1;
    public static final int VALUE_DV = 2;
    public static final int VALUE_DW = 0;
    public static final int VALUE_DX = 1;
    public static final int VALUE_DY = 2;
    public static final int VALUE_DZ = 3;
    /**
     * This run stands apart from the VALUE_EA run below: values 37 to 53 appear in both, so
     * members of the two cannot share one switch.
     */
    public static final int VALUE_DA2 = 37;
    public static final int VALUE_DB2 = 38;
    public static final int VALUE_DC2 = 39;
    public static final int VALUE_DD2 = 40;
    public static final int VALUE_DE2 = 41;
    public static final int VALUE_DF2 = 42;
    public static final int VALUE_DG2 = 43;
    public static final int VALUE_DH2 = 44;
    public static final int VALUE_DI2 = 45;
    public static final int VALUE_DJ2 = 46;
    public static final int VALUE_DK2 = 47;
    public static final int VALUE_DL2 = 48;
    public static final int VALUE_DM2 = 49;
    public static final int VALUE_DN2 = 50;
    public static final int VALUE_51 = 51;
    public static final int VALUE_DP2 = 52;
    public static final int VALUE_DQ2 = 53;
    /**
     * VALUE_DR2 holds -1, outside the 0 to 7 range that VALUE_DS2 to VALUE_DZ2 fill one step
     * apart.
     */
    public static final int VALUE_DR2 = -1;
    public static final int VALUE_DS2 = 0;
    public static final int VALUE_DT2 = 1;
    public static final int VALUE_DU2 = 2;
    public static final int VALUE_DV2 = 3;
    public static final int VALUE_DW2 = 4;
    public static final int VALUE_DX2 = 5;
    public static final int VALUE_DY2 = 6;
    public static final int VALUE_DZ2 = 7;
    /**
     * A file name ending in .ttf, like FONT_CANDARA.
     */
    public static final String FONT_YESEVA_ONE = "YesevaOne-Regular.ttf";
    /**
     * VALUE_EA to VALUE_ES run 35 to 53, overlapping VALUE_CY, VALUE_CZ and the whole VALUE_DA2
     * run.
     */
    public static final int VALUE_EA = 35;
    public static final int VALUE_EB = 36;
    public static final int VALUE_EC = 37;
    public static final int VALUE_ED = 38;
    public static final int VALUE_EE = 39;
    public static final int VALUE_EF = 40;
    public static final int VALUE_EG = 41;
    public static final int VALUE_EH = 42;
    public static final int VALUE_EI = 43;
    public static final int VALUE_EJ = 44;
    public static final int VALUE_EK = 45;
    public static final int VALUE_EL = 46;
    public static final int VALUE_EM = 47;
    public static final int VALUE_EN = 48;
    public static final int VALUE_EO = 49;
    public static final int VALUE_EP = 50;
    public static final int VALUE_EQ = 51;
    public static final int VALUE_ER = 52;
    public static final int VALUE_ES = 53;
    public static final int VALUE_ET = 1650;
    public static final int VALUE_EU = 1650;
    public static final int VALUE_EV = 1650;
    public static final int VALUE_EW = 1650;
    public static final int VALUE_EX = 700;
    public static final int VALUE_EY = 1650;
    public static final int VALUE_EZ = 700;
    /**
     * VALUE_EA2 to VALUE_EU2 run 4 to 24, then VALUE_EV2 to VALUE_EZ2 resume at 30 to 34; no
     * member of this run holds 25 to 29.
     */
    public static final int VALUE_EA2 = 4;
    public static final int VALUE_EB2 = 5;
    public static final int VALUE_EC2 = 6;
    public static final int VALUE_ED2 = 7;
    public static final int VALUE_EE2 = 8;
    public static final int VALUE_EF2 = 9;
    public static final int VALUE_EG2 = 10;
    public static final int VALUE_EH2 = 11;
    public static final int VALUE_EI2 = 12;
    public static final int VALUE_EJ2 = 13;
    public static final int VALUE_EK2 = 14;
    public static final int VALUE_EL2 = 15;
    public static final int VALUE_EM2 = 16;
    public static final int VALUE_EN2 = 17;
    public static final int VALUE_EO2 = 18;
    public static final int VALUE_EP2 = 19;
    public static final int VALUE_EQ2 = 20;
    public static final int VALUE_ER2 = 21;
    public static final int VALUE_ES2 = 22;
    public static final int VALUE_ET2 = 23;
    public static final int VALUE_EU2 = 24;
    public static final int VALUE_EV2 = 30;
    public static final int VALUE_EW2 = 31;
    public static final int VALUE_EX2 = 32;
    public static final int VALUE_EY2 = 33;
    public static final int VALUE_EZ2 = 34;
    public static final int VALUE_F = 1000;
    public static final int VALUE_FA = 1;
    public static final int VALUE_FB = 2;
    /**
     * 0.5f is exact in binary, but 0.9f and 0.1f are rounded, to about 0.8999999762 and
     * 0.1000000015.
     */
    public static final float VALUE_FC = 0.5f;
    public static final float VALUE_FD = 0.9f;
    public static final float VALUE_FE = 0.1f;
    public static final float VALUE_FJ = 35.0f;
    public static final float VALUE_FK = 57.0f;
    public static final int VALUE_FL = 5000;
    public static final float VALUE_FM = 3.5f;
    /**
     * A float, not an int: near 600000 neighbouring floats are 0.0625 apart, so adding anything
     * smaller than half that to this value leaves it unchanged.
     */
    public static final float VALUE_FN = 600000.0f;
    public static final float VALUE_FO = 1.5f;
    /**
     * VALUE_FP to VALUE_FS run 0 to 3; VALUE_FU holds -1 just below the 0 to 2 of VALUE_FV to
     * VALUE_FX.
     */
    public static final int VALUE_FP = 0;
    public static final int VALUE_FQ = 1;
    public static final int VALUE_FR = 2;
    public static final int VALUE_FS = 3;
    public static final int VALUE_FU = -1;
    public static final int VALUE_FV = 0;
    public static final int VALUE_FW = 1;
    public static final int VALUE_FX = 2;
    public static final float VALUE_FZ = 0.5f;
    /**
     * VALUE_FA2 and VALUE_FD2 both hold 3500; VALUE_FE2, VALUE_FH and VALUE_FI hold 5000; VALUE_FF
     * and VALUE_FG hold 6000.
     */
    public static final int VALUE_FA2 = 3500;
    public static final int VALUE_FB2 = 2000;
    public static final int VALUE_FC2 = 1650;
    public static final int VALUE_FD2 = 3500;
    public static final int VALUE_FE2 = 5000;
    public static final int VALUE_FF = 6000;
    public static final int VALUE_FG = 6000;
    public static final int VALUE_FH = 5000;
    public static final int VALUE_FI = 5000;
    /**
     * Several of these ints repeat one another: 30000 appears five times, 10000 three times,
     * 120000 and 180000 twice each.
     */
    public static final int VALUE_FJ2 = 120000;
    public static final int VALUE_FK2 = 300000;
    public static final int VALUE_FL2 = 900000;
    public static final int VALUE_FM2 = 30000;
    public static final int VALUE_FN2 = 30000;
    public static final int VALUE_FO2 = 10000;
    public static final int VALUE_FP2 = 30000;
    public static final int VALUE_FQ2 = 120000;
    public static final int VALUE_FR2 = 180000;
    public static final int VALUE_FS2 = 10000;
    public static final int VALUE_FT = 30000;
    public static final int VALUE_FU2 = 300000;
    public static final int VALUE_FV2 = 600000;
    public static final int VALUE_FW2 = 10000;
    public static final int VALUE_FX2 = 30000;
    public static final int VALUE_FY = 180000;
    public static final int VALUE_FZ2 = 200;
    /**
     * VALUE_G and VALUE_GA are both 4; VALUE_GA to VALUE_GC then run 4 to 6.
     */
    public static final int VALUE_G = 4;
    public static final int VALUE_GA = 4;
    public static final int VALUE_GB = 5;
    public static final int VALUE_GC = 6;
    public static final String ARROW_RIGHT_BIN = "arrow_right.bin";
    public static final String ATTRACTION_FINISHED_BIN = "attraction_finished.bin";
    /**
     * Holds the same text as ATTRACTION_FINISHED_BIN; both are interned constants, so they are the
     * same String object.
     */
    public static final String ATTRACTION_FINISHED_ALT_BIN = "attraction_finished.bin";
    public static final String MOUSE_HOUSE_FINISHED_BIN = "mouse_house_finished.bin";
    public static final String FACTORY_FINISHED_BIN = "factory_finished.bin";
    public static final String MINE_FINISHED_BIN = "mine_finished.bin";
    public static final String HOUSE_IDLE_BIN = "house_idle.bin";
    public static final String HOUSE_BROKEN_BIN = "house_broken.bin";
    public static final String HOUSE_FINALIZE_BIN = "house_finalize.bin";
    public static final String HATCHET_BIN = "hatchet.bin";
    public static final String SHOVEL_BIN = "shovel.bin";
    public static final String PICK_BIN = "pick.bin";
    public static final String ARROW_UP_BIN = "arrow_up.bin";
    public static final String BUBBLE_FEED_BIN = "bubblefeed.bin";
    public static final String MEDIC_BIN = "medic.bin";
    /**
     * VALUE_GS to VALUE_GW run 0 to 4; VALUE_GX and VALUE_GY hold 0 and 1.
     */
    public static final int VALUE_GS = 0;
    public static final int VALUE_GT = 1;
    public static final int VALUE_GU = 2;
    public static final int VALUE_GV = 3;
    public static final int VALUE_GW = 4;
    public static final int VALUE_GX = 0;
    public static final int VALUE_GY = 1;
    /**
     * Same 6000 as VALUE_FF and VALUE_FG.
     */
    public static final int VALUE_GZ = 6000;
    public static final int VALUE_GA2 = 5;
    public static final float VALUE_GB2 = 0.05f;
    public static final float VALUE_GC2 = 0.005f;
    public static final float VALUE_GD = 1.0f;
    public static final float VALUE_GE = 1.1f;
    /**
     * VALUE_GF to VALUE_GK run 0 to 5, and VALUE_GL repeats 5.
     */
    public static final int VALUE_GF = 0;
    public static final int VALUE_GG = 1;
    public static final int VALUE_GH = 2;
    public static final int VALUE_GI = 3;
    public static final int VALUE_GJ = 4;
    public static final int VALUE_GK = 5;
    public static final int VALUE_GL = 5;
    public static final int VALUE_GM = 10;
    public static final int VALUE_GN = 4;
    /**
     * Three bare file names sharing the need_ stem and the .bin extension.
     */
    public static final String NEED_ATTRACTION_BIN = "need_attraction.bin";
    public static final String NEED_PRODUCT_BIN = "need_product.bin";
    public static final String NEED_OFF_BIN = "need_off.bin";
    public static final float VALUE_GS2 = 1.0f;
    public static final float VALUE_GT2 = 0.01f;
    public static final float VALUE_GU2 = 0.1f;
    public static final float VALUE_GV2 = 0.01f;
    /**
     * VALUE_GW2 to VALUE_GZ2 run 0 to 3.
     */
    public static final int VALUE_GW2 = 0;
    public static final int VALUE_GX2 = 1;
    public static final int VALUE_GY2 = 2;
    public static final int VALUE_GZ2 = 3;
    public static final long DURATION_H = 40000;
    public static final int VALUE_HA = 13;
    public static final int VALUE_HB = 14;
    public static final int VALUE_HC = 50;
    public static final int VALUE_HD = 10000;
    /**
     * VALUE_HE to VALUE_HK all hold 1.
     */
    public static final int VALUE_HE = 1;
    public static final int VALUE_HF = 1;
    public static final int VALUE_HG = 1;
    public static final int VALUE_HH = 1;
    public static final int VALUE_HI = 1;
    public static final int VALUE_HJ = 1;
    public static final int VALUE_HK = 1;
    public static final int VALUE_HL = 5;
    public static final int VALUE_HM = 0;
    public static final int VALUE_HN = 0;
    public static final int VALUE_HO = 10;
    public static final int VALUE_HP = 20;
    /**
     * Each MIN is below its MAX, and the attraction, houses and VALUE_HU/VALUE_HV pairs all span 3
     * to 5, while the mouse cure and feed pairs both span 10 to 28.
     */
    public static final int ATTRACTION_COLLECT_EXP_MIN = 3;
    public static final int ATTRACTION_COLLECT_EXP_MAX = 5;
    public static final int HOUSES_COLLECT_EXP_MIN = 3;
    public static final int HOUSES_COLLECT_EXP_MAX = 5;
    public static final int VALUE_HU = 3;
    public static final int VALUE_HV = 5;
    public static final int MOUSE_CURE_EXP_MIN = 10;
    public static final int MOUSE_CURE_EXP_MAX = 28;
    public static final int MOUSE_FEED_EXP_MIN = 10;
    public static final int MOUSE_FEED_EXP_MAX = 28;
    public static final int VALUE_HA2 = 240;
    public static final int VALUE_HB2 = 144;
    public static final int VALUE_HC2 = 13;
    public static final int VALUE_HD2 = 13;
    public static final float VALUE_HE2 = 0.1f;
    public static final int VALUE_HF2 = 100;
    public static final int VALUE_HG2 = 300;
    public static final int VALUE_HH2 = 400;
    public static final int VALUE_HI2 = 500;
    public static final int VALUE_HJ2 = 50;
    public static final int VALUE_HK2 = 1;
    public static final float VALUE_HL2 = 20.0f;
    public static final int VALUE_HM2 = 10;
    public static final int VALUE_HN2 = 10;
    /**
     * VALUE_HO2 to VALUE_HZ2 run 1 to 12 one step apart.
     */
    public static final int VALUE_HO2 = 1;
    public static final int VALUE_HP2 = 2;
    public static final int VALUE_HQ2 = 3;
    public static final int VALUE_HR2 = 4;
    public static final int VALUE_HS2 = 5;
    public static final int VALUE_HT2 = 6;
    public static final int VALUE_HU2 = 7;
    public static final int VALUE_HV2 = 8;
    public static final int VALUE_HW2 = 9;
    public static final int VALUE_HX2 = 10;
    public static final int VALUE_HY2 = 11;
    public static final int VALUE_HZ2 = 12;
    /**
     * Same 10000 as DURATION_AJ; both are long.
     */
    public static final long DURATION_I = 10000;
    /**
     * Twelve characters: a digit's index equals its value, ',' sits at 10 and '.' at 11, and
     * String.indexOf gives -1 for any character not listed.
     */
    public static final String NUMBER_CHARS = "0123456789,.";
    /**
     * 1024 is 2 to the 10th power.
     */
    public static final int VALUE_IB = 1024;
    /**
     * VALUE_IC to VALUE_IF run 0 to 3, VALUE_IK to VALUE_IN run 1 to 4, and VALUE_IO/IP and
     * VALUE_IQ/IR each hold 1 and 2.
     */
    public static final int VALUE_IC = 0;
    public static final int VALUE_ID = 1;
    public static final int VALUE_IE = 2;
    public static final int VALUE_IF = 3;
    public static final int VALUE_IK = 1;
    public static final int VALUE_IL = 2;
    public static final int VALUE_IM = 3;
    public static final int VALUE_IN = 4;
    public static final int VALUE_IO = 1;
    public static final int VALUE_IP = 2;
    public static final int VALUE_IQ = 1;
    public static final int VALUE_IR = 2;
    /**
     * VALUE_IS to VALUE_IZ run 0 to 7 one step apart.
     */
    public static final int VALUE_IS = 0;
    public static final int VALUE_IT = 1;
    public static final int VALUE_IU = 2;
    public static final int VALUE_IV = 3;
    public static final int VALUE_IW = 4;
    public static final int VALUE_IX = 5;
    public static final int VALUE_IY = 6;
    public static final int VALUE_IZ = 7;
    /**
     * VALUE_IA and VALUE_IB2 to VALUE_ID2 all hold 0; VALUE_IE2 and VALUE_IF2 both hold 2.
     */
    public static final int VALUE_IA = 0;
    public static final int VALUE_IB2 = 0;
    public static final int VALUE_IC2 = 0;
    public static final int VALUE_ID2 = 0;
    public static final int VALUE_IE2 = 2;
    public static final int VALUE_IF2 = 2;
    public static final int VALUE_IG = 8;
    public static final int VALUE_IH = 14;
    public static final float VALUE_II = 0.0f;
    public static final int VALUE_IJ = 40;
    public static final int VALUE_IK2 = 1;
    public static final int VALUE_IL2 = 2;
    public static final int VALUE_IM2 = 3;
    public static final int VALUE_IN2 = 1;
    public static final int VALUE_IO2 = 2;
    public static final int VALUE_IP2 = 100;
    public static final int VALUE_IQ2 = 100;
    public static final int VALUE_IR2 = 7;
    public static final int VALUE_IS2 = 2000;
    public static final int VALUE_IT2 = 0;
    public static final int VALUE_IU2 = 1;
    public static final int VALUE_IV2 = 2;
    public static final int VALUE_IW2 = 1;
    public static final String QUEST_HEAD_PNG = "quest_head.png";
    /**
     * Position in this string works as an index: the space is at 0, '0' to '9' at 1 to 10, 'A' at
     * 11 and 'a' at 37; indexOf returns -1 for any character absent from the set.
     */
    public static final String FONT_CHARS = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f,.;:!?\"`'^~@\u2116#$%&<>()[]{}_=+-*/|\\\u2019\u2014";
    /**
     * Identical text to FONT_CHARS, so equals between them is true, and as interned constants they
     * are one object.
     */
    public static final String FONT_CHARS_ALT = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f,.;:!?\"`'^~@\u2116#$%&<>()[]{}_=+-*/|\\\u2019\u2014";
    public static final int VALUE_J = 900000;
    /**
     * VALUE_JA holds 13, then VALUE_JB to VALUE_JP run 18 to 32; no member of this run holds 14 to
     * 17.
     */
    public static final int VALUE_JA = 13;
    public static final int VALUE_JB = 18;
    public static final int VALUE_JC = 19;
    public static final int VALUE_JD = 20;
    public static final int VALUE_JE = 21;
    public static final int VALUE_JF = 22;
    public static final int VALUE_JG = 23;
    public static final int VALUE_JH = 24;
    public static final int VALUE_JI = 25;
    public static final int VALUE_JJ = 26;
    public static final int VALUE_JK = 27;
    public static final int VALUE_JL = 28;
    public static final int VALUE_JM = 29;
    public static final int VALUE_JN = 30;
    public static final int VALUE_JO = 31;
    public static final int VALUE_JP = 32;
    /**
     * A double, unlike the float runs around it; VALUE_JR to VALUE_JT step by 2 from 2 to 6.
     */
    public static final double VALUE_JQ = 0.8;
    public static final int VALUE_JR = 2;
    public static final int VALUE_JS = 4;
    public static final int VALUE_JT = 6;
    public static final int VALUE_JU = 100;
    public static final int VALUE_JV = 3;
    /**
     * VALUE_JW to VALUE_JY rise by 0.5 from 1.0 to 2.0, all exact in binary.
     */
    public static final float VALUE_JW = 1.0f;
    public static final float VALUE_JX = 1.5f;
    public static final float VALUE_JY = 2.0f;
    public static final int VALUE_JZ = 0;
    public static final int VALUE_JA2 = 8;
    public static final int VALUE_JB2 = 9;
    /**
     * VALUE_JC2 to VALUE_JK2 run 0 to 8, then VALUE_JL2 to VALUE_JO2 restart at 1 to 4.
     */
    public static final int VALUE_JC2 = 0;
    public static final int VALUE_JD2 = 1;
    public static final int VALUE_JE2 = 2;
    public static final int VALUE_JF2 = 3;
    public static final int VALUE_JG2 = 4;
    public static final int VALUE_JH2 = 5;
    public static final int VALUE_JI2 = 6;
    public static final int VALUE_JJ2 = 7;
    public static final int VALUE_JK2 = 8;
    public static final int VALUE_JL2 = 1;
    public static final int VALUE_JM2 = 2;
    public static final int VALUE_JN2 = 3;
    public static final int VALUE_JO2 = 4;
    /**
     * VALUE_JP2 and VALUE_JQ2 hold 0 and 1, and VALUE_JR2 resumes at 3 through VALUE_JZ2 at 11; no
     * member of this run holds 2.
     */
    public static final int VALUE_JP2 = 0;
    public static final int VALUE_JQ2 = 1;
    public static final int VALUE_JR2 = 3;
    public static final int VALUE_JS2 = 4;
    public static final int VALUE_JT2 = 5;
    public static final int VALUE_JU2 = 6;
    public static final int VALUE_JV2 = 7;
    public static final int VALUE_JW2 = 8;
    public static final int VALUE_JX2 = 9;
    public static final int VALUE_JY2 = 10;
    public static final int VALUE_JZ2 = 11;
    /**
     * Declared int, unlike the other DURATION_ members, which are long: multiplied by another int
     * above 35791 the product passes 2147483647 and wraps negative unless one operand is widened
     * to long first.
     */
    public static final int DURATION_K = 60000;
    public static final int VALUE_KA = 1;
    public static final int VALUE_KB = 2;
    public static final int VALUE_KC = 3;
    public static final String QUEST_ICON_SUMMER_PNG = "questicon_summer_1.png";
    /**
     * VALUE_KE to VALUE_KK run 0 to 6 one step apart.
     */
    public static final int VALUE_KE = 0;
    public static final int VALUE_KF = 1;
    public static final int VALUE_KG = 2;
    public static final int VALUE_KH = 3;
    public static final int VALUE_KI = 4;
    public static final int VALUE_KJ = 5;
    public static final int VALUE_KK = 6;
    public static final int VALUE_L2 = 120000;
    public static final int VALUE_M = 180000;
    public static final boolean FLAG_N = false;
    public static final boolean FLAG_O = true;
    public static final int VALUE_P = 5;
    public static final int VALUE_Q = 10;
    public static final int VALUE_R = 4;
    public static final boolean FLAG_S = true;
    public static final boolean FLAG_T = true;
    public static final boolean FLAG_U2 = false;
    public static final float VALUE_V = 0.25f;
    public static final int VALUE_Y = 0;
    public static final int VALUE_Z = 1;
    /**
     * Not final, so not copied into callers: each read sees the current shared value, and any
     * class can reassign it at run time.
     */
    public static int selectedMode = 1;
    public static int selectedLevel = 2;
    /**
     * final fixes only the array reference; its elements can still be written, and a write here is
     * seen through waterTileTypes, which is the same array.
     */
    public static final int[] ALT_IDS = {7, 9, 10};
    /**
     * Filled when this class first initializes by calling BinFile on eight BuildingType members,
     * so BuildingType initializes first; an exception from those calls appears as
     * ExceptionInInitializerError at the first use of CommonConstants.
     */
    public static final String[] SPECIAL_BUILDING_BIN_FILES = {BuildingType.SPECIAL_HOUSE_PLATFORM.BinFile(), BuildingType.SPECIAL_HOUSE_ROBIN_THE_HOOD_HOUSE.BinFile(), BuildingType.SPECIAL_DRAGON_SEARCHING_TEMPLE.BinFile(), BuildingType.SPECIAL_HOUSE_RAPUNZEL_HOUSE.BinFile(), BuildingType.SPECIAL_HOUSE_GULLIVER_HOUSE.BinFile(), BuildingType.SPECIAL_HOUSE_SNOW_QUEEN_HOUSE.BinFile(), BuildingType.SPECIAL_BROKEN_ALCHEMY_FACTORY.BinFile(), BuildingType.HOUSE_PUSS_HOUSE.BinFile()};
    /**
     * Five points ending at (1.0, 1.0); the same array is reachable as LOOT_SCALE_STEPS.
     */
    public static final PointF[] SCALE_POINTS_A = {new PointF(0.2f, 0.2f), new PointF(0.7f, 1.3f), new PointF(1.2f, 0.8f), new PointF(0.8f, 1.1f), new PointF(1.0f, 1.0f)};
    /**
     * Three points ending at (1.0, 1.0); shared with FLOATING_TEXT_SCALE, and it has as many
     * entries as SCALE_VALUES_A and DELAY_VALUES_A, so an index valid in one is valid in all
     * three.
     */
    public static final PointF[] SCALE_POINTS_B = {new PointF(0.6f, 0.6f), new PointF(1.3f, 1.3f), new PointF(1.0f, 1.0f)};
    public static final float[] SCALE_VALUES_A = {0.2f, 1.0f, 0.0f};
    /**
     * Three entries summing to 1900; the same array is FLOATING_TEXT_TIME.
     */
    public static final int[] DELAY_VALUES_A = {300, 200, 1400};
    /**
     * SCALE_POINTS_C, SCALE_VALUES_B and DELAY_VALUES_B have no second name; the delays sum to
     * 780.
     */
    public static final PointF[] SCALE_POINTS_C = {new PointF(0.3f, 0.3f), new PointF(1.3f, 1.3f), new PointF(1.0f, 1.0f), new PointF(0.0f, 0.0f)};
    public static final float[] SCALE_VALUES_B = {0.2f, 1.0f, 0.0f};
    public static final int[] DELAY_VALUES_B = {300, 180, 300};
    /**
     * Forty-one entries in non-decreasing order, with 3 repeated six times at the start.
     */
    public static final int[] SPECIAL_IDS = {3, 3, 3, 3, 3, 3, 4, 5, 23, 24, 25, 26, 27, 28, 62, 68, 87, 93, 112, 113, 115, 117, 118, 120, 189, 191, 193, 195, 198, 200, 222, 225, 229, 233, 366, 369, 373, 377, 380, 384, 414};
    public static final int[] SIZE_VALUES = {20, 20, 50, 110};
    /**
     * android.graphics.Point has public mutable x and y, so assigning a coordinate changes this
     * shared object for every name that refers to it.
     */
    public static final Point ANCHOR_TOP = new Point(0, 32);
    public static final Point ANCHOR_LEFT = new Point(4, 0);
    public static final Point ANCHOR_CENTER_A = new Point(45, 34);
    public static final Point ANCHOR_CENTER_B = new Point(46, 35);
    /**
     * Five entries, each twice the one before, from 900000 to 14400000.
     */
    public static final long[] DURATIONS = {900000, 1800000, 3600000, 7200000, 14400000};
    /**
     * Forty-eight entries, indices 0 to 47: the first three are 0, indices 3 to 6 rise 0.01 to
     * 0.04, 7 to 15 hold 0.05 and 16 to 47 hold 0.06; an index of 48 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final float[] PROBABILITIES = {0.0f, 0.0f, 0.0f, 0.01f, 0.02f, 0.03f, 0.04f,
            0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f, 0.05f,
            0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f,
            0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f,
            0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f,
            0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f, 0.06f};
    /**
     * A single entry; referencing GameItem here initializes that type along with this class.
     */
    public static final GameItem[] gatherableResources = {GameItem.RESOURCE_WOOD};
    /**
     * RATIOS_A and RATIOS_B both hold four entries, and RATIOS_B sums to 1.0.
     */
    public static final float[] RATIOS_A = {0.3f, 1.2f, 1.0f, 1.0f};
    public static final float[] RATIOS_B = {0.0f, 0.6666667f, 0.33333334f, 0.0f};
    /**
     * RATIOS_C and RATIOS_D both hold three entries; RATIOS_D sums to 1.1.
     */
    public static final float[] RATIOS_C = {1.0f, 0.3f, 1.0f};
    public static final float[] RATIOS_D = {0.0f, 1.1f, 0.0f};
    /**
     * The names the game reads; each joins the member above that holds its value.
     */
    public static final float[] showScales = RATIOS_A;
    /**
     * Each of these names must be declared after the member it refers to, since Java rejects a
     * static initializer that reads a later static field by its simple name.
     */
    public static final float[] showScaleTimes = RATIOS_B;
    public static final float[] hideScales = RATIOS_C;
    public static final float[] hideScaleTimes = RATIOS_D;
    /**
     * Writing an element through any of these names changes the array seen through its partner
     * name too.
     */
    public static final PointF[] LOOT_SCALE_STEPS = SCALE_POINTS_A;
    public static final PointF[] FLOATING_TEXT_SCALE = SCALE_POINTS_B;
    public static final float[] FLOATING_TEXT_ALPHA = SCALE_VALUES_A;
    public static final int[] FLOATING_TEXT_TIME = DELAY_VALUES_A;
    /**
     * Same 48-entry array as PROBABILITIES.
     */
    public static final float[] careChances = PROBABILITIES;
    public static final int[] waterTileTypes = ALT_IDS;
    /**
     * trainStopPoint and cameraCenter refer to one Point, (45, 34), so moving one moves the other;
     * trainArrivalPoint is one step further on each axis at (46, 35).
     */
    public static final Point trainStopPoint = ANCHOR_CENTER_A;
    public static final Point trainArrivalPoint = ANCHOR_CENTER_B;
    public static final Point cameraCenter = ANCHOR_CENTER_A;
    /**
     * guestArrivalPoint is (0, 32) and locomotiveOffset is (4, 0), each the same object as its
     * ANCHOR_ member.
     */
    public static final Point guestArrivalPoint = ANCHOR_TOP;
    public static final Point locomotiveOffset = ANCHOR_LEFT;
    /** Action id of the text input whose typed text ControlHelper.hideMessageText copies back. */
    public static final int ACTION_INPUT_TEXT = 1;
}
