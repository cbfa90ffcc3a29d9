/*
 * Names a region of a texture: vertices holds four texture-coordinate pairs, 8 bytes per corner,
 * ordered (x, y+h), (x, y), (x+w, y+h), (x+w, y) to match the corner order Image writes its
 * positions in. offset holds the integer shift Image applies when drawing. The getters read the
 * rectangle back from those corners, and setBitmap gives the picture a texture of its own.
 */
package com.solvadex.game.graphics;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.solvadex.game.data.Texture;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class Picture {
    public String name;
    public Texture texture;
    public Point offset;
    public Buffer vertices;

    public Picture() {
    }

    public Picture(String picname) {
        name = picname;
        if (name == null || name.length() == 0) {
            new Exception().printStackTrace();
        }
        offset = new Point(0, 0);
        setRect(0.0f, 0.0f, 1.0f, 1.0f);
        init();
    }

    /**
     * Reads the name, two offset ints and four rectangle floats in that order; on an IOException
     * the partly filled picture is returned, and an empty name only prints a stack trace.
     */
    public static Picture read(DataInputStream stream) {
        Picture pic = new Picture();
        try {
            pic.name = stream.readUTF();
            if (pic.name.length() == 0) {
                new Exception().printStackTrace();
            }
            pic.offset = new Point(stream.readInt(), stream.readInt());
            pic.setRect(stream.readFloat(), stream.readFloat(), stream.readFloat(), stream.readFloat());
            pic.init();
        } catch (IOException ex) {
        }
        return pic;
    }

    public void init() {
    }

    public float getLeft() {
        return ((ByteBuffer)vertices).getFloat(8);
    }

    /**
     * For example, setRect(0.25, 0.5, 0.125, 0.25) gives getLeft 0.25, getTop 0.5, getWidth 0.125
     * and getHeight 0.25.
     */
    public void setRect(float x, float y, float w, float h) {
        if (vertices == null) {
            vertices = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder());
        } else {
            vertices.rewind();
        }

        ((ByteBuffer)vertices).putFloat(0 * 8, x);
        ((ByteBuffer)vertices).putFloat(0 * 8 + 4, y + h);
        ((ByteBuffer)vertices).putFloat(1 * 8, x);
        ((ByteBuffer)vertices).putFloat(1 * 8 + 4, y);
        ((ByteBuffer)vertices).putFloat(2 * 8, x + w);
        ((ByteBuffer)vertices).putFloat(2 * 8 + 4, y + h);
        ((ByteBuffer)vertices).putFloat(3 * 8, x + w);
        ((ByteBuffer)vertices).putFloat(3 * 8 + 4, y);
        // Resets the position to 0, so a reader that reads the buffer relatively starts at the
        // first corner.
        vertices.rewind();
    }
    public void setBitmap(Bitmap bitmap){
        // The old texture is released only when this picture is its sole user.
        if(texture!=null && texture.pictures.size() == 1)
            texture.release();

        List
        <Picture> pictures = new ArrayList<Picture>(1);
        pictures.add(this);
        texture = new Texture("bitmapTexture", pictures);
        // Sizes the new texture to the bitmap in pixels, so the full rectangle maps onto exactly
        // those pixels.
        texture.size.x = bitmap.getWidth();
        texture.size.y = bitmap.getHeight();
        texture.uploadBitmap(bitmap);
    }

    public float getTop() {
        return ((ByteBuffer)vertices).getFloat(1 * 8 + 4);
    }

    public float getWidth() {
        return ((ByteBuffer)vertices).getFloat(2 * 8) -
                ((ByteBuffer)vertices).getFloat(1 * 8);
    }

    public float getHeight() {
        return ((ByteBuffer)vertices).getFloat(2 * 8 + 4) -
                ((ByteBuffer)vertices).getFloat(1 * 8 + 4);
    }
}
