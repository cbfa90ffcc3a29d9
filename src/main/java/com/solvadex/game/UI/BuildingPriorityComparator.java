/*
 * Orders map objects by their flags value, then by the price, then by the hard currency cost of
 * the BuildingType that GameState.levelsByBinFile holds under each object's name. compare
 * delegates to compareBuildingPriority.
 */
package com.solvadex.game.UI;

import com.solvadex.game.BuildingType;
import com.solvadex.game.data.GameState;
import com.solvadex.game.data.MapObject;

import java.util.Comparator;

final class BuildingPriorityComparator implements Comparator<MapObject> {
    public int compareBuildingPriority(MapObject o1, MapObject o2) {
        int lockIndex_o1 = o1.flags;
        int lockIndex_o2 = o2.flags;
        // Each object's name must map to a BuildingType in levelsByBinFile, or the cast or the
        // call on it fails.
        int buildingPrice_o1 =  ((BuildingType)GameState.levelsByBinFile.get(o1.name)).BuildingPrice();
        int buildingPrice_o2 =  ((BuildingType)GameState.levelsByBinFile.get(o2.name)).BuildingPrice();
        int hardCurrencyCost_o1 =  (int)((BuildingType)GameState.levelsByBinFile.get(o1.name)).HardCurrencyCost();
        int hardCurrencyCost_o2 =  (int)((BuildingType)GameState.levelsByBinFile.get(o2.name)).HardCurrencyCost();

        // Weighted comparison: flags first, then building price, then hard currency cost
        int sum = 0;
        // The 1000 step outweighs the 100 and 10 steps combined, so flags decide whenever they
        // differ; e.g. flags 2 vs 1 with price 50 vs 90 gives 1000 - 100 = 900, result 1.
        if (lockIndex_o1 > lockIndex_o2) {
            sum += 1000;
        }
        if (lockIndex_o1 < lockIndex_o2) {
            sum -= 1000;
        }
        if (buildingPrice_o1 > buildingPrice_o2){
            sum += 100;
        }
        if (buildingPrice_o1 < buildingPrice_o2){
            sum -= 100;
        }
        if (hardCurrencyCost_o1 > hardCurrencyCost_o2) {
            sum += 10;
        }
        if (hardCurrencyCost_o1 < hardCurrencyCost_o2) {
            sum -= 10;
        }
        // Only the sign of the weighted sum is returned, so callers see just -1, 0 or 1.
        return sum > 0 ? 1 : (sum < 0 ? -1 : 0);
    }

    @Override
    public int compare(MapObject o1, MapObject o2) {
        return compareBuildingPriority(o1, o2);
    }
}
