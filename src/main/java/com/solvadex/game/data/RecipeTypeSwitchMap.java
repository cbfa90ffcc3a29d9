/*
 * Builds a static table mapping each RecipeType constant's ordinal to a fixed case number from 1
 * to 5, filled once when the class is initialized; constants not assigned below keep 0, and a
 * constant missing at run time is skipped through its caught NoSuchFieldError.
 */
package com.solvadex.game.data;

import com.solvadex.game.RecipeType;

class RecipeTypeSwitchMap {
    static final int[] $SwitchMap$com$solvadex$game$RecipeType = new int[RecipeType.values().length];

    static {
        try {
            $SwitchMap$com$solvadex$game$RecipeType[RecipeType.RECIPE_TYPE_UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$RecipeType[RecipeType.RECIPE_TYPE_ATTRACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$RecipeType[RecipeType.RECIPE_TYPE_MINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$RecipeType[RecipeType.RECIPE_TYPE_FACTORY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$RecipeType[RecipeType.RECIPE_TYPE_CHARACTER_NEED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
