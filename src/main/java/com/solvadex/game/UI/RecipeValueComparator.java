/*
 * Orders recipes by getDuration(0.0F), shortest first; equal durations give 0, e.g. 20 sorts
 * before 30, and 30 ties with 30.
 */
package com.solvadex.game.UI;

import com.solvadex.game.data.Recipe;

import java.util.Comparator;

final class RecipeValueComparator implements Comparator<Recipe> {
    public int compareRecipeValues(Recipe o1, Recipe o2) {
        return o1.getDuration(0.0F) > o2.getDuration(0.0F) ? 1 : o1.getDuration(0.0F) < o2.getDuration(0.0F) ? -1 : 0;
    }

    @Override
    public int compare(Recipe o1, Recipe o2) {
        return compareRecipeValues(o1, o2);
    }
}
