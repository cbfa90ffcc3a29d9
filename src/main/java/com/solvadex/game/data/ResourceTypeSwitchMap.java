/*
 * Builds a static table indexed by CurrencyType ordinal that gives Gold 1, MiceFood 2 and Crystals
 * 3; any other currency constant keeps 0, and a missing constant is skipped.
 */
package com.solvadex.game.data;

import com.solvadex.proto.CurrencyType;

class ResourceTypeSwitchMap {
    static final int[] $SwitchMap$com$solvadex$economy$ResourceType = new int[CurrencyType.values().length];

    static {
        try {
            $SwitchMap$com$solvadex$economy$ResourceType[CurrencyType.Gold.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$economy$ResourceType[CurrencyType.MiceFood.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$economy$ResourceType[CurrencyType.Crystals.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
