/*
 * Holds an axis-aligned box as four edges with line and fill colours, and reads or writes it
 * through the field-name stream or a plain data stream. Width is right minus left and height is
 * top minus bottom. The size setters keep left and top fixed and move the opposite edge.
 */
package com.solvadex.game.graphics;

import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.io.DataInputStream;
import java.io.IOException;

public class Rectangle implements KryoWritable
{
    public float left;
    public float top;
    public float right;
    public float bottom = 0;
    public Color lineColor;
    /**
     * The fill colour is never serialized, so a rectangle read from either stream always has
     * GREEN.
     */
    public Color fillColor = Color.GREEN;

    public Rectangle() {
        this(0, 0, 0, 0);
    }

    public Rectangle(float left, float top, float right, float bottom) {
        this(left, top, right, bottom, Color.RED);
    }

    public Rectangle(float left, float top, float right, float bottom, Color lineColor) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.lineColor = lineColor;
    }

    /**
     * Does not chain to the other constructors, so lineColor stays null unless the stream carries
     * it.
     */
    public Rectangle(Kryo kryo, MyInput i, boolean readTypeName) {
        while (true) {
            final String name = i.readFieldName();
            if (name == null) {
                break;
            }
            if (name.equals("left")) {
                left = i.readFloat();
            } else if (name.equals("top")) {
                top = i.readFloat();
            } else if (name.equals("right")) {
                right = i.readFloat();
            } else if (name.equals("bottom")) {
                bottom = i.readFloat();
            } else if (name.equals("lineColor")) {
                if (JsonCoder.readValue(kryo, i)) {
                    lineColor = (Color) JsonCoder.getValue();
                }
            }
        }
    }

    /**
     * Converts integer x, y, width and height to edges by addition: 10, 20, 30, 40 gives left 10,
     * top 20, right 40, bottom 60. The edges are assigned only after all four reads, so an
     * IOException leaves every edge 0.
     */
    public static Rectangle read(DataInputStream stream) {
        Rectangle rect = new Rectangle();
        try {
            int x = stream.readInt();
            int y = stream.readInt();
            int w = stream.readInt();
            int h = stream.readInt();
            rect.left = x;
            rect.top = y;
            rect.right = x + w;
            rect.bottom = y + h;
        } catch (IOException ex) {
        }
        return rect;
    }

    public float getWidth() {
        return right - left;
    }

    public synchronized void setWidth(float value) {
        right = left + value;
    }

    @Override
    public void writeTo(Kryo kryo, MyOutput o) {
        o.writeField("TOT", getClass().getName());
        o.writeField("left", left);
        o.writeField("top", top);
        o.writeField("right", right);
        o.writeField("bottom", bottom);
        o.writeField("lineColor", lineColor, kryo);
    }

    public float getHeight() {
        // Top minus bottom: top 20 and bottom 15 give height 5.
        return top - bottom;
    }

    public synchronized void setHeight(float value) {
        // For example, top 20 and setHeight(5) give bottom 15.
        bottom = top - value;
    }
}
