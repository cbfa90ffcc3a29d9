package com.solvadex.game.data;

import java.util.Comparator;

/**
 * Raw Comparator; both arguments must be AnimatedObjectPosition.
 */
class AnimatedObjectPositionComparator implements Comparator
{
    final ObjectsCollection objects;

    @Override
    public int compare(Object object_a, Object object_b)
    { return compareAnimatedDrawOrder((AnimatedObjectPosition)object_a, (AnimatedObjectPosition)object_b); }

    AnimatedObjectPositionComparator(ObjectsCollection collection)
    { this.objects = collection; }

    //region Comparators for object sorting
    //Objects are ordered by group index first; within the same group they are
	//ordered by the Cantor pairing of their x and y position.
	//Objects with the same group index and the same position compare as equal.
    public int compareAnimatedDrawOrder(AnimatedObjectPosition ob, AnimatedObjectPosition ob1)
    {
        if(ob.groupIndex < ob1.groupIndex)
			return -1;									// pick off group index first
        else if(ob.groupIndex > ob1.groupIndex)
			return 1;
        else
        {
            // Only x and y matter within a group; other fields never break a tie.
            float first = ob.position.x + ob.position.y;
            float second = ob1.position.x + ob1.position.y;

            // For non-negative whole positions this orders by x+y, then by x: (0,3) gives 6, (1,2)
            // gives 3*4/2+1 = 7, (2,1) gives 6+2 = 8.
            float i = (first) * (first+1) / 2 + ob.position.x; // Cantor pairing of x and y
            float j = (second) * (second+1) / 2 + ob1.position.x;

            if(i > j)
				return 1;
            else if(i < j)
				return -1;
            else
				return 0;								// same position
        }
    }
    //-----------------------------------------------------------------
}
