/*
 * Reads one typed value from a MyInput field stream into a shared static slot. Callers fetch that
 * value with getValue after each readValue.
 */
package com.solvadex.game.data;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.serializers.MyInput;
import com.esotericsoftware.kryo.Kryo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class JsonCoder
{
    /**
     * This slot is shared by every caller, so each value must be fetched before the next read
     * overwrites it.
     */
    private static Object value = null;

    public static Object getValue()
    {
        return value;
    }

    public static boolean readValue(Kryo kryo, MyInput input)
    {
        // A null field name means there are no more fields; returning false tells the caller to
        // stop.
        String key = input.readFieldName();
        if (key == null)
        {
            return false;
        }

        // A "TOT" field carries the real type name in the following string, which is how
        // MapObject.writeTo writes it.
        if (key.equals("TOT"))
        {
            key = input.readString();
        }

        if (key.equals("null"))
        {
            value = null;
            return true;
        }

        if (key.equals("Pnt"))
        {
            value = new Point(input.readInt(), input.readInt());
            return true;
        }
        if (key.equals("PntF"))
        {
            value = new PointF(input.readFloat(), input.readFloat());
            return true;
        }

        // MapObject and AnimatedObject have their own readers. Any other name is loaded by
        // reflection and built with its (Kryo, MyInput, boolean) constructor, with true passed as
        // the flag.
        if (MapObject.class.getName().equals(key))
        {
            value = MapObject.deserialize(kryo, input);
            return true;
        }

        if (AnimatedObject.class.getName().equals(key))
        {
            value = AnimatedObject.readFromKryo(kryo, input);
            return true;
        }

        try
        {
            Class<?> c = Class.forName(key);
            Constructor<?> ctor = c.getConstructor(Kryo.class, MyInput.class, boolean.class);
            value = ctor.newInstance(kryo, input, true);
            return true;
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }

        // A failed reflective build still returns true with a null value, so reading continues
        // with the next field.
        value = null;
        return true;
    }
}
