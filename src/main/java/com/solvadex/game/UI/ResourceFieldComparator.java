/*
 * Orders item data by sellPrice, cheapest first; equal prices compare as 0, e.g. 4 sorts before 9,
 * and 4 ties with 4.
 */
package com.solvadex.game.UI;

import com.solvadex.game.data.ItemData;

import java.util.Comparator;

final class ResourceFieldComparator implements Comparator<ItemData> {
    public int compareFields(ItemData o1, ItemData o2) {
        return o1.sellPrice > o2.sellPrice ? 1 : o1.sellPrice < o2.sellPrice ? -1 : 0;
    }

    @Override
    public int compare(ItemData i1, ItemData i2) {
        return compareFields(i1, i2);
    }
}
