/*
 * Plain set of five recipe categories, including RECIPE_TYPE_UNKNOWN, with no attached data.
 */
package com.solvadex.game;

public enum RecipeType {

    RECIPE_TYPE_UNKNOWN,
    RECIPE_TYPE_ATTRACTION,
    RECIPE_TYPE_MINE,
    RECIPE_TYPE_FACTORY,
    RECIPE_TYPE_CHARACTER_NEED
}
