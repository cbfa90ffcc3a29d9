/*
 * Orders map objects by the HardCurrencyCost of the BuildingType that GameState.levelsByBinFile
 * holds for each object's name, lowest first.
 */
package com.solvadex.game.UI;

import com.solvadex.game.BuildingType;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;

import java.util.Comparator;

final class HardCurrencyCostComparator implements Comparator<MapObject> {
    public int compareHardCurrencyCost(MapObject o1, MapObject o2) {
        // Looks up each BuildingType again for the second test; equal costs give 0, e.g. costs 5
        // and 5 tie.
        return ((BuildingType)GameState.levelsByBinFile.get(o1.name)).HardCurrencyCost() > ((BuildingType)GameState.levelsByBinFile.get(o2.name)).HardCurrencyCost() ? 1 : ((BuildingType)GameState.levelsByBinFile.get(o1.name)).HardCurrencyCost() < ((BuildingType)GameState.levelsByBinFile.get(o2
            .name)).HardCurrencyCost() ? -1 : 0;
    }
    @Override
    public int compare(MapObject o1, MapObject o2) {
        return compareHardCurrencyCost(o1, o2);
    }
}
