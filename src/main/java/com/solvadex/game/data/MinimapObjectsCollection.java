/*
 * Holds the positions of animated objects shown on the minimap and reads and writes them in the
 * project's Kryo-based named-field format. Reading resolves each position through
 * GameState.objectPositionsById by internal id, so a position already known there is reused
 * instead of duplicated; writing clears that registry before emitting the list.
 */
package com.solvadex.game.data;

import android.graphics.PointF;

import com.solvadex.game.CharacterAction;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.Iterator;

public class MinimapObjectsCollection implements KryoWritable {


    public ArrayList objects = new ArrayList();

    /**
     * Delegates with readFields false, so nothing is read; init then calls reset, which does
     * nothing.
     */
    public MinimapObjectsCollection() {
        this(null, null, false);
        init();
    }

    private void reset() {

    }

    public MinimapObjectsCollection(Kryo kryo, MyInput input, boolean readFields) {
        if (readFields) {
            while (true) {
                // Field names are read until the input returns null, which ends the object.
                String fieldName = input.readFieldName();
                if (fieldName == null)
                    break;
                if (fieldName.equals("characters"))

                {
                    // Values are read until JsonCoder reports none left; an already registered
                    // internal id swaps in the registered instance, and a new id is registered, so
                    // equal ids share one object.
                    while (JsonCoder.readValue(kryo, input)) {

                        AnimatedObjectPosition value = (AnimatedObjectPosition) JsonCoder.getValue();
                        if (GameState.objectPositionsById.containsKey(value.getInternalId())) {
                            value = (AnimatedObjectPosition) GameState.objectPositionsById.get(value.getInternalId());
                        } else {
                            GameState.objectPositionsById.put(value.getInternalId(), value);
                        }

                        objects.add(value);
                    }

                    continue;
                }

            }
        }

    }

    public AnimatedObjectPosition addPosition(BaseDrawableObject order, PointF position, Integer locationNum,
                                              final CharacterAction iam
    ) {
        // The new position is appended and returned; it is not entered into
        // GameState.objectPositionsById.
        AnimatedObjectPosition result = new AnimatedObjectPosition(order, position, locationNum, iam);


        objects.add(result);

        return result;
    }


    public void onReady() {

    }


    public void init() {

        reset();
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        // The class name goes first under the TOT key, ahead of the list.
        output.writeField("TOT", this.getClass().getName());

        GameState.objectPositionsById.clear();


        GameState.objectPositionsById.clear();

        output.writeStartField("characters");

        for (Iterator it = objects.iterator(); it.hasNext(); ) {
            AnimatedObjectPosition current = (AnimatedObjectPosition) it.next();

            current.writeTo(kryo, output);
            // Each position is followed by its own end marker, and the list gets a final one after
            // the loop.
            output.writeEndField();

        }

        output.writeEndField();
    }


}
