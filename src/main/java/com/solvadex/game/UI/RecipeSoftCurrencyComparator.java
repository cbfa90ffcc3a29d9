package com.solvadex.game.UI;

import android.util.Pair;

import com.solvadex.game.GameItem;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.Recipe;
import com.solvadex.game.data.Resource;

import java.util.ArrayList;
import java.util.Comparator;

// Sorts the recipes according to:
// 1) The recipe duration, shortest first
// 2) If the duration is equal, a pair whose second element has a non-null first goes first
// 3) If all previous criteria are equal, the soft currency output, lowest first
final class RecipeSoftCurrencyComparator implements Comparator<Pair<Recipe, ? extends Pair<?, ?>>> {
    /**
     * The second pair is read only when durations tie, so it must be non-null for both recipes
     * then.
     */
    public int compareRecipes(Pair<Recipe, ? extends Pair<?, ?>> r1, Pair<Recipe, ? extends Pair<?, ?>> r2) {
        float duration1 = r1.first.getDuration(0.0F);
        float duration2 = r2.first.getDuration(0.0F);
        if (duration1 < duration2)
            return -1;
        else if (duration1 > duration2)
            return 1;
        else if (r1.second.first != null && r2.second.first == null)
            return -1;
        else if (r2.second.first != null && r1.second.first == null)
            return 1;
        else {
            // Only the last soft currency output counts if there are several, and a recipe with
            // none scores 0.
            float value1 = 0;
            // Assumes getOutputs returns an ArrayList of Resource; types are matched by reference
            // with ==.
            for (Resource rs: r1.first.getOutputs(0.0F))
                value1 = rs.type == GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY) ? rs.getValue() : value1;
            float value2 = 0;
            for (Resource rs: r2.first.getOutputs(0.0F))
                value2 = rs.type == GameState.getItemByType(GameItem.CURRENCY_SOFT_CURRENCY) ? rs.getValue() : value2;
            return value1 < value2 ? -1 : value1 > value2 ? 1 : 0;
        }
    }

    @Override
    public int compare(Pair<Recipe, ? extends Pair<?, ?>> r1, Pair<Recipe, ? extends Pair<?, ?>> r2) {
        return compareRecipes(r1, r2);
    }
}
