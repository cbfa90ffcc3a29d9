/*
 * Kryo output that frames values as fields. Each field starts with a boolean false marker, is
 * followed by an optional name string, and then carries its payload. writeEndField writes true to
 * close a list of fields, so a reader can loop on MyInput.isHasField until it sees true. Apart
 * from the "TOT" tag that named Point and PointF values get, payload types are not recorded, so
 * the reader must know each one by position or by name. Callers open nested content with
 * writeStartField and must balance it with writeEndField.
 */
package com.solvadex.game.serializers;

import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.data.KryoWritable;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MyOutput extends Output {
    public MyOutput() {
    }

    public MyOutput(int i) {
        super(i);
    }

    public MyOutput(int i, int i2) {
        super(i, i2);
    }

    public MyOutput(OutputStream outputStream) {
        super(outputStream);
    }

    public MyOutput(OutputStream outputStream, int i) {
        super(outputStream, i);
    }

    public MyOutput(byte[] bArr) {
        super(bArr);
    }

    public MyOutput(byte[] bArr, int i) {
        super(bArr, i);
    }

    /**
     * The true marker is the only thing that tells a reader the fields have ended. Leaving it out
     * makes the reader treat the next bytes as another field.
     */
    public void writeEndField() {
        writeBoolean(true);
    }

    public void writeField(double d) {
        writeBoolean(false);
        writeDouble(d);
    }

    public void writeField(float f) {
        writeBoolean(false);
        writeFloat(f);
    }

    public void writeField(int i) {
        writeBoolean(false);
        writeInt(i);
    }

    public void writeField(long j) {
        writeBoolean(false);
        writeLong(j);
    }

    /**
     * Unnamed field. It writes the marker and then a payload whose form depends on the runtime
     * class.
     */
    public void writeField(Object obj, Kryo kryo) {
        writeBoolean(false);
        if (obj == null) {
            // Null is written as a nested named field, giving false, "TOT", "null" after the outer
            // marker.
            writeField("TOT", "null");
        } else if (obj.getClass().equals(Point.class)) {
            writeInt(((Point) obj).x);
            writeInt(((Point) obj).y);
        } else if (obj.getClass().equals(PointF.class)) {
            writeFloat(((PointF) obj).x);
            writeFloat(((PointF) obj).y);
        } else if (KryoWritable.class.isAssignableFrom(obj.getClass())) {
            ((KryoWritable) obj).writeTo(kryo, this);
            // A KryoWritable writes its own fields. This true then closes them, just as
            // writeEndField would.
            writeBoolean(true);
        } else if (Map.class.isAssignableFrom(obj.getClass()) || List.class.isAssignableFrom(obj.getClass()) || Vector.class.isAssignableFrom(obj.getClass()) || Enum.class.isAssignableFrom(obj.getClass())) {
            // Kryo's writeObject stores no class id and no null flag, so the reader must already
            // know the concrete class.
            kryo.writeObject(this, obj);
        } else {
            // Any other type is written as a Kryo null of type Object, so the object's own
            // contents do not reach the stream.
            kryo.writeObjectOrNull(this, null, Object.class);
        }
    }

    public void writeField(String str) {
        writeBoolean(false);
        writeString(str);
    }

    public void writeField(String str, double d) {
        writeBoolean(false);
        writeString(str);
        writeDouble(d);
    }

    public void writeField(String str, float f) {
        writeBoolean(false);
        writeString(str);
        writeFloat(f);
    }

    public void writeField(String str, int i) {
        writeBoolean(false);
        writeString(str);
        writeInt(i);
    }

    public void writeField(String str, long j) {
        writeBoolean(false);
        writeString(str);
        writeLong(j);
    }

    /**
     * Named field. Unlike the unnamed overload, it puts a "TOT" type tag before Point and PointF
     * payloads. For example, a Point(3, 4) named "pos" becomes false, "pos", false, "TOT", "Pnt",
     * 3, 4.
     */
    public void writeField(String str, Object obj, Kryo kryo) {
        writeBoolean(false);
        writeString(str);
        if (obj == null) {
            writeField("TOT", "null");
        } else if (obj.getClass().equals(Point.class)) {
            writeField("TOT", "Pnt");
            writeInt(((Point) obj).x);
            writeInt(((Point) obj).y);
        } else if (obj.getClass().equals(PointF.class)) {
            writeField("TOT", "PntF");
            writeFloat(((PointF) obj).x);
            writeFloat(((PointF) obj).y);
        } else if (KryoWritable.class.isAssignableFrom(obj.getClass())) {
            ((KryoWritable) obj).writeTo(kryo, this);
            writeBoolean(true);
        } else if (Map.class.isAssignableFrom(obj.getClass()) || List.class.isAssignableFrom(obj.getClass()) || Vector.class.isAssignableFrom(obj.getClass()) || Enum.class.isAssignableFrom(obj.getClass())) {
            kryo.writeObject(this, obj);
        } else {
            kryo.writeObjectOrNull(this, null, Object.class);
        }
    }

    public void writeField(String str, String str2) {
        writeBoolean(false);
        writeString(str);
        writeString(str2);
    }

    public void writeField(String str, boolean z) {
        writeBoolean(false);
        writeString(str);
        writeBoolean(z);
    }

    public void writeField(boolean z) {
        writeBoolean(false);
        writeBoolean(z);
    }

    /**
     * This writes only the marker and the name. The caller then writes the value or nested fields,
     * and closes them with writeEndField when that is needed.
     */
    public void writeStartField(String str) {
        writeBoolean(false);
        writeString(str);
    }
}
