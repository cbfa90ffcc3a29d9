/*
 * Kryo serializer for Point that stores x and then y as two ints. The Object override casts and
 * hands off to the typed write.
 */
package com.solvadex.game.serializers;

import android.graphics.Point;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class PointSerializer extends Serializer {
    @Override
    public Point read(Kryo kryo, Input input, Class cls) {
        // Arguments are evaluated from left to right, so x is read before y, the same order write
        // uses.
        return new Point(input.readInt(), input.readInt());
    }

    public void write(Kryo kryo, Output output, Point point) {
        output.writeInt(point.x);
        output.writeInt(point.y);
    }

    @Override
    public void write(Kryo kryo, Output output, Object obj) {
        // A non-Point argument causes a ClassCastException here.
        write(kryo, output, (Point) obj);
    }
}
