/*
 * Respawn timer on a 15-minute grid: each firing spawns one random object per slot elapsed since
 * its scheduled time and queues its successor at the next slot boundary.
 */
package com.solvadex.game.event;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class TreeRespawnEvent extends GameEvent {
    public TreeRespawnEvent(long at){
        eventTime = at;
    }

    public TreeRespawnEvent(Kryo kryo, MyInput in, boolean fields){
        super(kryo, in, fields);
    }

    @Override
    public void execute() {
        // one spawn per elapsed 15-minute slot
        int slots = (int) ((System.currentTimeMillis() - eventTime) / 900000L) + 1;
        for (int i = 0; i < slots; i++)
            CommonHelper.spawnRandomObject();
        // Anchored to eventTime, not the clock, so the grid does not drift; in the example the
        // next event is due 5 minutes from now.
        TreeRespawnEvent ev = new TreeRespawnEvent(eventTime + slots * 900000L);
        EventQueue.getInstance().enqueue(ev);
    }

    public void onFinish() {
        // nop
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        output.writeField("TOT", getClass().getName());
        output.writeField("eventId", eventId);
        output.writeField("eventTime", eventTime);
        output.writeField("repeatCount", repeatCount);
        output.writeField("repeatTimeout", repeatTimeout);
    }
}
