/*
 * Kryo serializer for PointF that stores x and then y as two floats. The typed write overload does
 * the work, and the Object override only casts.
 */
package com.solvadex.game.serializers;

import android.graphics.PointF;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class PointFSerializer extends Serializer {
    @Override
    public PointF read(Kryo kryo, Input input, Class cls) {
        // Java evaluates arguments from left to right, so the first float read becomes x, matching
        // the write order.
        return new PointF(input.readFloat(), input.readFloat());
    }

    public void write(Kryo kryo, Output output, PointF pointF) {
        output.writeFloat(pointF.x);
        output.writeFloat(pointF.y);
    }

    @Override
    public void write(Kryo kryo, Output output, Object obj) {
        // A non-PointF argument causes a ClassCastException here.
        write(kryo, output, (PointF) obj);
    }
}
