/*
 * Kryo serializer for Resource. The resource writes itself through the field-framed MyOutput, and
 * reading goes through JsonCoder.
 */
package com.solvadex.game.serializers;

import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.Resource;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class ResourceSerializer extends Serializer {

    @Override
    public Resource read(Kryo kryo, Input input, Class aClass) {
        // This requires the Input to be a MyInput. readValue reports whether a value was decoded,
        // and only then is getValue called to fetch it. A false result yields null.
        if (JsonCoder.readValue(kryo, (MyInput) input))
            return (Resource) JsonCoder.getValue();
        else return null;
    }

    @Override
    public void write(Kryo kryo, Output output, Object obj) {
        write(kryo, output, (Resource) obj);
    }

    public void write(Kryo kryo, Output output, Resource obj) {
        // The Output must be a MyOutput, or the cast throws.
        obj.writeTo(kryo, (MyOutput) output);
    }
}
