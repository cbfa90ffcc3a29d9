/*
 * Maps the four currency codes 0 to 3 to enum constants for protobuf-lite, in both directions.
 * getNumber gives a constant's wire number, and valueOf turns a number back into a constant.
 * internalGetValueMap exposes the same lookup through CurrencyTypeMap.
 */
package com.solvadex.proto;

import com.google.protobuf.Internal;

public enum CurrencyType
        implements Internal.EnumLite
{
    NONE(0, 0),		//none
    Gold(1, 1),		//gold
    MiceFood(2, 2),	//mouse food
    Crystals(3, 3);	//crystals

    public static final int NONE_VALUE = 0;
    public static final int Gold_VALUE = 1;
    public static final int MiceFood_VALUE = 2;
    public static final int Crystals_VALUE = 3;

    @Override
    public final int getNumber()
    {
        return value;
    }



    private static Internal.EnumLiteMap VALUE_MAP = new CurrencyTypeMap();

    private final int value;

    /**
     * Numbers outside 0 to 3, such as 4 or -1, fall to the default branch and yield null, so
     * callers must check the result.
     */
    public static CurrencyType valueOf(int value)
    {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return Gold;
            case 2:
                return MiceFood;
            case 3:
                return Crystals;
            default:
        }
        return null;
    }

    public static Internal.EnumLiteMap internalGetValueMap()
    {
        return VALUE_MAP;
    }

    private CurrencyType(int index, int value)
    {
        this.value = value;
    }
}
