/*
 * Starts a search at a building from a SearchingRecipe. It checks every cost is affordable, starts
 * the search in the way the recipe's minCount selects, and deducts the costs only when the search
 * started and is not already finished. recipe and position are public and must be set before
 * execute, which returns null on every path rather than a ClickResult.
 */
package com.solvadex.game.UI.clicks;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.UI.ControlHelper;
import com.solvadex.game.UI.WindowManager2;
import com.solvadex.game.data.ObjectPosition;
import com.solvadex.game.data.Resource;
import com.solvadex.game.data.SearchingObjectParam;
import com.solvadex.game.data.SearchingRecipe;

import java.util.ArrayList;

public class IStartSearchClick
implements Click {
    public SearchingRecipe recipe;
    public ObjectPosition position;

    @Override
    public ClickResult execute() {
        boolean bl2 = true;
        // The check stops at the first cost that cannot be afforded and leads to window 1.
        for (Resource resource : this.recipe.costs) {
            if (CommonHelper.canAfford(resource.type, resource.getValue())) continue;
            bl2 = false;
            break;
        }
        if (!bl2) {
            ControlHelper.showWindow("1", 1);
        } else {
            // minCount 1 uses startSearching and minCount 2 uses startSearch. Any other value
            // leaves bl false, so it always ends in window 4.
            boolean bl = this.recipe.minCount == 1 ? CommonHelper.startSearching(this.recipe, this.position) : false;
            if (this.recipe.minCount == 2 ? !CommonHelper.startSearch(this.recipe, this.position) : !bl) {
                ControlHelper.showWindow("1", 4);
            } else if (((SearchingObjectParam)this.position.buildingParams).searchingFinished) {
                ControlHelper.showWindow("1", 31);
            } else {
                for (Resource resource : this.recipe.costs) {
                    CommonHelper.changeResource(resource.type, -resource.getValue());
                }
                WindowManager2.getInstance().getControl("SearchingWindow").deactivate();
            }
        }
        return null;
    }
}
