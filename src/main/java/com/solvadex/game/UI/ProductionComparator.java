/*
 * Orders map objects by the level CommonHelper.getRequiredLevel gives for their building image,
 * breaking ties by shop cost value.
 */
package com.solvadex.game.UI;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.data.MapObject;

import java.util.Comparator;

final class ProductionComparator implements Comparator<MapObject> {
    public int compareProduction(MapObject o1, MapObject o2) {
        int level1, level2;

        // A missing buildingInfo or imageName gives level -1, placing the object before
        // higher levels.
        level1 = (o1.buildingInfo == null || o1.buildingInfo.imageName == null) ? -1 : CommonHelper.getRequiredLevel(o1.buildingInfo.imageName);
        level2 = (o2.buildingInfo == null || o2.buildingInfo.imageName == null) ? -1 : CommonHelper.getRequiredLevel(o2.buildingInfo.imageName);
        // When both levels are negative this returns 0 before shopCost is read; otherwise equal
        // levels fall to shop cost, e.g. level 3 vs 3 with costs 50 vs 80 gives -1.
        return level1 > level2 ? 1 : level1 < level2 ? -1 : level1 < 0 && level2 < 0 ? 0 : o1.buildingInfo.shopCost.getValue() > o2.buildingInfo.shopCost.getValue() ? 1 : o1.buildingInfo.shopCost.getValue() < o2.buildingInfo.shopCost.getValue() ? -1 : 0;
    }

    @Override
    public int compare(MapObject o1, MapObject o2) {
        return compareProduction(o1, o2);
    }
}
