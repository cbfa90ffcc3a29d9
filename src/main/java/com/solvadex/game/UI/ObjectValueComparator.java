/*
 * Orders map objects by their flags field, smallest first; equal flags give 0, so a stable sort
 * keeps their prior order.
 */
package com.solvadex.game.UI;

import com.solvadex.game.data.MapObject;

import java.util.Comparator;

final class ObjectValueComparator implements Comparator<MapObject> {
    public int compareValues(MapObject o1, MapObject o2) {
        return o1.flags > o2.flags ? 1 : o1.flags < o2.flags ? -1 : 0;
    }

    @Override
    public int compare(MapObject o1, MapObject o2) {
        return compareValues(o1, o2);
    }
}
