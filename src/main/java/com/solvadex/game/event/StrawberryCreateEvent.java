/*
 * Recurring event that spawns a strawberry bush whenever it fires and queues its successor 200 to
 * 300 seconds later. Restoring goes through the base Kryo constructor.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.serializers.MyInput;
import com.esotericsoftware.kryo.Kryo;

public class StrawberryCreateEvent extends GameEvent {
    public StrawberryCreateEvent(long nextInMillis) {
        // The delay is in milliseconds from construction.
        eventTime = System.currentTimeMillis() + nextInMillis;
    }

    public StrawberryCreateEvent(Kryo kryo, MyInput input, boolean fields) {
        super(kryo, input, fields);
    }

    @Override
    public void execute() {
        CommonHelper.spawnStrawberryBush();
        StrawberryCreateEvent ev = new StrawberryCreateEvent(200000 + (int)(Math.random()*100000)); // random from 200 to 300 seconds
        EventQueue.getInstance().enqueue(ev);
    }

    public void onFinish() {

    }
}
