/*
 * A single animation frame: an Image plus a pixel offset, read from a binary stream.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.PointF;

import com.solvadex.game.graphics.Image;

import java.io.DataInputStream;
import java.io.IOException;

public class Frame extends Image
{
    /**
     * The frame's placement within its layer; Layer applies the y part negated.
     */
    public PointF offset = new PointF();

    public Frame(String resourcePath)
    {
        super(resourcePath);
    }

    /**
     * Reads x, y, two ints that are skipped, and then the image path. Any IOException makes it
     * return null.
     */
    public static Frame readFrame(DataInputStream dataInputStream)
    {
        Frame result = null;
        try
        {
            int x = dataInputStream.readInt();
            int y = dataInputStream.readInt();

            // two values that are not used
            dataInputStream.readInt();
            dataInputStream.readInt();

            String imagePath = dataInputStream.readUTF();

            result = new Frame(imagePath);
            result.offset.x = x;
            result.offset.y = y;
        }
        catch (IOException e)
        {

        }
        return result;
    }

    @Override
    public void draw(Context context)
    {
        // A frame whose picture is null draws nothing.
        if (picture != null)
            super.draw(context);
    }
}
