/*
 * Holds one animation strip of Frames read from a binary stream and picks which frame to draw from
 * elapsed time and frame rate. readLayer loads the frames and computes a bounding box from their
 * offsets, which MapObject merges into its own. Every draw method ends in drawScaled or
 * drawMirroredScaled. Those translate the current matrix without pushing it, so callers must push
 * and pop around them.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.graphics.Renderable;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Layer implements Renderable
{
    /**
     * Animation time zero for the draw overloads that take no time.
     */
    private long startTime = System.currentTimeMillis();
    private List frames;
    /**
     * Frames per second; stays 20 unless the stream sets it.
     */
    private float frameRate;
    /**
     * The count read from the stream; frames added later through addFrame are not counted.
     */
    private int frameCount;

    /**
     * The smallest corner over all frames, each taken as frame offset plus image offset.
     */
    public PointF minCorner = new PointF();
    /**
     * Width and height of the box that spans all frames.
     */
    public PointF size = new PointF();

    private Layer()
    {
        frameRate = 20.0f;
        frames = new ArrayList();
        frameCount = 0;
    }

    public Layer(PointF point)
    {
        this();
    }

    /**
     * Reads the frame rate, a frame count, and then that many frames. On an IOException the layer
     * built so far is returned, with a box computed only from the frames already read.
     */
    public static Layer readLayer(DataInputStream dataInputStream)
    {
        Layer result = new Layer();

        try
        {
            result.frameRate = dataInputStream.readFloat();
            result.frameCount = dataInputStream.readInt();

            for (int i = 0; i < result.frameCount; i++)
            {
                Frame frame = Frame.readFrame(dataInputStream);

                result.frames.add(frame);

                if (i == 0)
                {
                    result.minCorner.x = frame.offset.x + frame.picture.offset.x;
                    result.minCorner.y = frame.offset.y + frame.picture.offset.y;
                    // Until the loop ends, size holds the far corner rather than a size.
                    result.size.x = frame.getSize().x + frame.offset.x + frame.picture.offset.x;
                    result.size.y = frame.getSize().y + frame.offset.y + frame.picture.offset.y;
                }
                else
                {
                    if (result.minCorner.x > frame.offset.x + frame.picture.offset.x)
                    {
                        result.minCorner.x = frame.offset.x + frame.picture.offset.x;
                    }
                    if (result.minCorner.y > frame.offset.y + frame.picture.offset.y)
                    {
                        result.minCorner.y = frame.offset.y + frame.picture.offset.y;
                    }
                    if (result.size.x < frame.getSize().x + frame.offset.x + frame.picture.offset.x)
                    {
                        result.size.x = frame.getSize().x + frame.offset.x + frame.picture.offset.x;
                    }
                    if (result.size.y < frame.getSize().y + frame.offset.y + frame.picture.offset.y)
                    {
                        result.size.y = frame.getSize().y + frame.offset.y + frame.picture.offset.y;
                    }
                }
            }
        }
        catch (IOException e)
        {

        }

        // The box's far corner becomes its size once every frame read is in.
        result.size.x -= result.minCorner.x;
        // For example, frames covering x 2..10 and 4..14 end with minCorner.x 2 and size.x 14 − 2
        // = 12.
        result.size.y -= result.minCorner.y;

        return result;
    }

    public int getDurationMs()
    {
        // Uses frameCount, not frames.size(). For example, 10 frames at 20 fps give 500 ms.
        return (int)((frameCount / frameRate) * 1000.0f);
    }

    public Frame getFrame(int index)
    {
        return (Frame)frames.get(index);
    }

    public void scale(float scaleFactor)
    {
        // Changes playback speed: a factor of 2 doubles the rate and halves getDurationMs.
        frameRate *= scaleFactor;
    }

    @Override
    public void draw(Context context)
    {
        drawScaled(context, startTime, 1.0f, false);
    }

    public void drawAt(Context context, long msTime)
    {
        drawScaled(context, msTime, 1.0f, false);
    }

    public void drawAtFlagged(Context context, long msTime, boolean flagged)
    {
        drawScaled(context, msTime, 1.0f, flagged);
    }

    public void drawFlagged(Context context, boolean flagged)
    {
        drawScaled(context, startTime, 1.0f, flagged);
    }

    public void drawScaled(Context context, long msTime, float rateScale, boolean flagged)
    {
        if (frames.size() <= 0)
        {
            return;
        }

        // Frame index = floor(elapsed seconds × frameRate × rateScale) mod the number of frames.
        // For example, 250 ms at 20 fps gives 5, which with 3 frames selects frame 2. abs lets an
        // msTime in the future still pick a frame.
        int index = (int)Math.floor((Math.abs((System.currentTimeMillis() - msTime)) / 1000.0) * frameRate * rateScale) % frames.size();

        Frame currentFrame = (Frame)frames.get(index);
        if(currentFrame != null)
        {
            // Moves by the frame offset with y negated. The translate stays on the caller's
            // matrix, which is why MapObject pushes before each layer.
            OpenglStatic.getCurrentStack().translate(currentFrame.offset.x, -currentFrame.offset.y, 0.0f);
            // flagged selects the shaded draw.
            if(flagged)
                currentFrame.drawShaded(context);
            else
                currentFrame.draw(context);
        }
    }

    public void addFrame(Frame frame)
    {
        frames.add(frame);
    }

    public void addFrames(List collection)
    {
        frames.addAll(collection);
    }

    // This is flipped mirror coords

    @Override
    public void release(Context context)
    {
        // Draws mirrored from startTime; it is the mirrored counterpart of draw.
        drawMirroredScaled(context, startTime, 1.0f, false);
    }

    public void drawMirroredFlagged(Context context, boolean flagged)
    {
        drawMirroredScaled(context, startTime, 1.0f, flagged);
    }

    public void drawMirroredAtFlagged(Context context, long msTime, boolean flagged)
    {
        drawMirroredScaled(context, msTime, 1.0f, flagged);
    }

    public void drawMirroredScaled(Context context, long msTime, float rateScale, boolean flagged)
    {
        if (frames.size() <= 0)
        {
            return;
        }

        int index = (int)Math.floor((Math.abs((System.currentTimeMillis() - msTime)) / 1000.0) * frameRate * rateScale) % frames.size();

        Frame currentFrame = (Frame)frames.get(index);
        if(currentFrame != null)
        {
            // The mirrored frame is shifted left by its offset plus its width, so the flipped
            // image covers the same span. The image's own offset is also subtracted unless
            // isHideAlphaOffset is set.
            if(currentFrame.isHideAlphaOffset())
            {
                OpenglStatic.getCurrentStack().translate(-currentFrame.offset.x-currentFrame.getWidth(),-currentFrame.offset.y, 0.0f);
            }
            else
            {
                OpenglStatic.getCurrentStack().translate(-currentFrame.offset.x-currentFrame.getWidth()-currentFrame.picture.offset.x, -currentFrame.offset.y,0.0f);
            }
            // flagged selects drawShadedAlt; otherwise the frame's release call does the drawing.
            if(flagged)
                currentFrame.drawShadedAlt(context);
            else
                currentFrame.release(context);
        }
    }
}
