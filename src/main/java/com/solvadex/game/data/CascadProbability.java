/*
 * Holds the settings for a limited resource drop and wraps a RandomDrop built from maxDropped,
 * multiplier and maxActions. It is saved as named fields, with the class name under "TOT". The
 * inlined constructor reads those fields back in any order, then rebuilds the RandomDrop and
 * restores its counters.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class CascadProbability implements KryoWritable {
    public int resourceId = 0;

    public int droppedCount = 0;
    public int maxDropped = 10;
    public int actionType = 0;
    public float multiplier = 1;
    public int actionCount = 0;
    public int maxActions = 0;
    public RandomDrop randomDrop;

    public CascadProbability(int resourceId, int droppedCount, int maxDropped, int actionType, float multiplier, int maxActions) {
        this.resourceId = resourceId;
        this.droppedCount = droppedCount;
        this.maxDropped = maxDropped;
        this.actionType = actionType;
        this.multiplier = multiplier;
        this.maxActions = maxActions;
        // RandomDrop gets the same three limits, and its dropped counter is seeded afterwards from
        // droppedCount, so a restored object starts from the saved count.
        this.randomDrop = new RandomDrop(maxDropped, multiplier, maxActions);
        this.randomDrop.dropped = droppedCount;
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        output.writeField("TOT", this.getClass().getName());
        output.writeField("resId", resourceId);
        // "dropped" and "actions" come from randomDrop rather than from droppedCount and
        // actionCount, so the counts RandomDrop has advanced since construction are the ones
        // saved.
        output.writeField("dropped", randomDrop.dropped);
        output.writeField("maxDropped", maxDropped);
        output.writeField("actionType", actionType);
        output.writeField("mult", multiplier);
        output.writeField("actions", randomDrop.attempts);
        output.writeField("maxActions", maxActions);
    }

    public CascadProbability(Kryo kryo, MyInput input, boolean isInlined) {
        if(isInlined) {
            String name;
            // Reads until readFieldName returns null. Fields missing from the stream keep their
            // initializer values, e.g. maxDropped 10 and multiplier 1.
            while (true) {
                name = input.readFieldName();
                if (name == null) break;

                if(name.equals("resId")) {
                    resourceId = input.readInt();
                } else if(name.equals("dropped")) {
                    droppedCount = input.readInt();
                } else if(name.equals("maxDropped")) {
                    maxDropped = input.readInt();
                } else if(name.equals("actionType")) {
                    actionType = input.readInt();
                } else if(name.equals("mult")) {
                    multiplier = input.readFloat();
                } else if(name.equals("actions")) {
                    actionCount = input.readInt();
                } else if(name.equals("maxActions")) {
                    maxActions = input.readInt();
                }
            }

            // Built only after the loop, because all three limits must be known first. The
            // counters read as "dropped" and "actions" are then copied in.
            randomDrop = new RandomDrop(maxDropped, multiplier, maxActions);
            randomDrop.dropped = droppedCount;
            randomDrop.attempts = actionCount;
        }

    }
}
