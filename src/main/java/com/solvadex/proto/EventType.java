/*
 * Defines event kinds as a protobuf-lite enum, each carrying the integer number used on the wire.
 * The second constructor argument of each constant becomes that number, and getNumber reports it.
 * valueOf(int) is the reverse lookup, written as a switch that has to list the same pairs as the
 * constants and the _VALUE fields. The numbers skip 13, so from SE_QS onward a constant's number
 * is one more than its position.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

public enum EventType
        implements Internal.EnumLite {
    SE_UNCKNOWN(0, 0),
    SE_GSU(1, 1),
    SE_GS(2, 2),
    SE_DI(3, 3),
    SE_LU(4, 4),
    SE_SC(5, 5),
    SE_SP(6, 6),
    SE_TU(7, 7),
    SE_RP(8, 8),
    SE_ST(9, 9),
    SE_STS(10, 10),
    SE_GP(11, 11),
    SE_GB(12, 12),
    /**
     * Position 13 but number 14: only the second argument is stored, so 14 is what gets encoded.
     */
    SE_QS(13, 14),
    SE_BS(14, 15),
    SE_PC(15, 16),
    SE_RF(16, 17);
    /**
     * Each _VALUE field repeats a constant's number as a compile-time int and has to equal that
     * constant's second constructor argument.
     */
    public static final int SE_UNCKNOWN_VALUE = 0;
    public static final int SE_GSU_VALUE = 1;
    public static final int SE_GS_VALUE = 2;
    public static final int SE_DI_VALUE = 3;
    public static final int SE_LU_VALUE = 4;
    public static final int SE_SC_VALUE = 5;
    public static final int SE_SP_VALUE = 6;
    public static final int SE_TU_VALUE = 7;
    public static final int SE_RP_VALUE = 8;
    public static final int SE_ST_VALUE = 9;
    public static final int SE_STS_VALUE = 10;
    public static final int SE_GP_VALUE = 11;
    public static final int SE_GB_VALUE = 12;
    public static final int SE_QS_VALUE = 14;
    public static final int SE_BS_VALUE = 15;
    public static final int SE_PC_VALUE = 16;
    public static final int SE_RF_VALUE = 17;
    /**
     * A single lookup object, handed out unchanged by internalGetValueMap.
     */
    private static Internal.EnumLiteMap valueMap = new ResultCodeMap();
    private final int number;

    /**
     * The ordinal argument is not stored; getNumber returns value.
     */
    EventType(int ordinal, int value) {
        this.number = value;
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return valueMap;
    }

    // Returns null for numbers without a constant (e.g. 13)
    public static EventType valueOf(int value) {
        switch (value) {
            case 0: return SE_UNCKNOWN;
            case 1: return SE_GSU;
            case 2: return SE_GS;
            case 3: return SE_DI;
            case 4: return SE_LU;
            case 5: return SE_SC;
            case 6: return SE_SP;
            case 7: return SE_TU;
            case 8: return SE_RP;
            case 9: return SE_ST;
            case 10: return SE_STS;
            case 11: return SE_GP;
            case 12: return SE_GB;
            case 14: return SE_QS;
            case 15: return SE_BS;
            case 16: return SE_PC;
            case 17: return SE_RF;
            default: return null;
        }
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
