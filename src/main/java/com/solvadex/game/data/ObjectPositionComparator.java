/*
 * Orders ObjectPosition entries for drawing by ascending tempSortRank, as a raw Comparator whose
 * compare casts both arguments to ObjectPosition, so any other type throws ClassCastException.
 */
package com.solvadex.game.data;

import java.util.Comparator;

class ObjectPositionComparator implements Comparator
{
    final ObjectsCollection objects;

    @Override
    public int compare(Object object_a, Object object_b)
    { return compareDrawOrder((ObjectPosition)object_a, (ObjectPosition)object_b); }

    ObjectPositionComparator(ObjectsCollection collection)
    { this.objects = collection; }

    //region Comparators for object sorting

    //-----------------------------------------------------------------
    public int compareDrawOrder(ObjectPosition ob, ObjectPosition ob1)
    {
        if ((ob.tempSortRank < ob1.tempSortRank))
            return -1;
        if ((ob.tempSortRank > ob1.tempSortRank))
            return 1;
        else
            return ((ob.hashCode() > ob1.hashCode())) ? 1 : -1;
    }
    //-----------------------------------------------------------------
}
