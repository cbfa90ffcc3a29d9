/*
 * Orders GameEvent objects by ascending eventTime; compare casts both arguments to GameEvent, so
 * any other type throws ClassCastException.
 */
package com.solvadex.game.event;

import java.util.Comparator;

class GameEventComparator implements Comparator {

    public int compareEvents(GameEvent expected, GameEvent current) {
        if(expected != null && current != null) {
            return expected.eventTime < current.eventTime ?
                    -1 :
                expected.eventTime == current.eventTime ? 0 : 1;
        } else {
            // Either argument null yields -2, which callers read as less-than.
            return -2;
        }
    }

    public int compare(Object expected, Object current) {
        return this.compareEvents((GameEvent)expected, (GameEvent)current);
    }
}
