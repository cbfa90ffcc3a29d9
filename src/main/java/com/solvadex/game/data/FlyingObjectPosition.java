/*
 * Moves a sprite across the map bounds by elapsed wall-clock time, draws it, and puts it back at
 * an edge once it has left. The constructor picks a side, height, velocity and speed factor at
 * random. Each draw call advances pixelsPosition from lastUpdateTime, pushes a modelview matrix,
 * and draws the sprite forward or mirrored according to direction. It then checks whether the
 * object should respawn. Objects whose MapObject name starts with "phantom" are never positioned
 * or moved, only drawn. Names starting with "sky_cloud" always travel with direction 1 and stay in
 * a lower band.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.graphics.BaseDrawableObject;

import javax.microedition.khronos.opengles.GL10;

public class FlyingObjectPosition extends AnimatedObjectPosition
{
    public boolean isRightSide;

    public String animationName;
    /**
     * A value of 1 moves toward larger x and plays the animation forward; 0 moves toward smaller x
     * and draws through the mirrored path.
     */
    public int direction = 0;
    public long lastUpdateTime;
    public PointF velocity;
    public float speedFactor;
    public long animationStartTime;

    public FlyingObjectPosition(BaseDrawableObject sprite, String animationName)
    {
        this.drawObject = sprite;
        this.animationName = animationName;

        pixelsPosition = new PointF();

        // Phantoms skip all of this setup, so pixelsPosition stays at the origin and velocity
        // stays null; draw has to keep skipping the movement code for them.
        if (!((MapObject)drawObject).name.startsWith("phantom"))
        {

            // Rounding a value in [0,1) gives 0 or 1, each about half the time.
            direction = (int)Math.round(Math.random());
            if (direction == 1)
            {
                // The sprite starts just outside the chosen edge, pushed out by the sprite's
                // position.x.
                pixelsPosition.x = ScreenHelper.mapBounds.left - ((AnimatedObject)drawObject).position.x;
            }
            else
            {
                pixelsPosition.x = ScreenHelper.mapBounds.right + ((AnimatedObject)drawObject).position.x;
            }


            // The starting height is uniform between the map's top and bottom.
            pixelsPosition.y = (float)(ScreenHelper.mapBounds.top + (Math.random() * (ScreenHelper.mapBounds.bottom - ScreenHelper.mapBounds.top)));

            animationStartTime = System.currentTimeMillis();
            lastUpdateTime = System.currentTimeMillis();

            if (((MapObject)drawObject).name.startsWith("sky_cloud"))
            {
                // For clouds, x speed is in [10,60) px/s and y drift is in [0,3) px/s; y restarts
                // between 550 and the map bottom.
                velocity = new PointF((float) Math.random() * 50.0f + 10.0f, (float) Math.random() * 3.0f + 0.0f);
                pixelsPosition.y = (float)(550 + (Math.random() * (ScreenHelper.mapBounds.bottom - 550)));
                direction = 1;
            }
            else
            {
                // For other flyers, x speed is in [50,150) px/s and y drift is in [5,20) px/s.
                velocity = new PointF((float) Math.random() * 100.0f + 50.0f, (float) Math.random() * 15.0f + 5.0f);
            }

            // This factor is in [0.8,2.0) and scales both the movement and the animation rate.
            speedFactor = (float)Math.random() * 1.2f + 0.8f;
        }
    }

    @Override
    public void draw(Context context)
    {
        if (!visible)
            return;

        if (!((MapObject) drawObject).name.startsWith("phantom"))
            if (direction == 1)
            {
                // Each step is elapsed seconds × velocity × speedFactor. For example, 40 ms at vx
                // 100 with factor 1.5 moves 6 px. lastUpdateTime is reset afterwards, or the next
                // frame would add the same time again.
                pixelsPosition.x += ((System.currentTimeMillis() - lastUpdateTime) / 1000.0f) * velocity.x * speedFactor;
                pixelsPosition.y += ((System.currentTimeMillis() - lastUpdateTime) / 1000.0f) * velocity.y * speedFactor;
                lastUpdateTime = System.currentTimeMillis();
            }
            else
            {
                // Direction 0 subtracts both components, so the y drift also runs the other way.
                pixelsPosition.x -= ((System.currentTimeMillis() - lastUpdateTime) / 1000.0f) * velocity.x * speedFactor;
                pixelsPosition.y -= ((System.currentTimeMillis() - lastUpdateTime) / 1000.0f) * velocity.y * speedFactor;
                lastUpdateTime = System.currentTimeMillis();
            }

        OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
        OpenglStatic.getCurrentStack().push();

        OpenglStatic.getCurrentStack().translate(pixelsPosition.x, pixelsPosition.y, 0.0f);
        OpenglStatic.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Direction 0 goes through MapObject's mirrored path with msTime 0. That path falls back
        // to each layer's own start time.
        if (direction == 1)
        {
            ((AnimatedObject)drawObject).drawImageFull(context, animationName, animationStartTime, speedFactor, false);
        }
        else
        {
            ((MapObject)drawObject).drawMirroredAtFlagged(context, true, 0L);
        }

        // Popping restores the matrix, so the translate does not leak into later draws.
        OpenglStatic.getCurrentStack().pop();

        // Phantoms never take the respawn checks.
        if (((MapObject) drawObject).name.startsWith("phantom"))
            return;

        // Respawn on the left side once it has moved out on the right
        if (direction == 1 && (pixelsPosition.x > ScreenHelper.mapBounds.right) && ((pixelsPosition.y > ScreenHelper.mapBounds.bottom) || (pixelsPosition.y < ((AnimatedObject) drawObject).position.y + ScreenHelper.mapBounds.top)))
        {
            // The sprite restarts left of the map with direction drawn again at random. Cloud
            // names force direction 1; other objects may go either way. speedFactor keeps its old
            // value.
            pixelsPosition.x = ScreenHelper.mapBounds.left - ((AnimatedObject) drawObject).position.x;
            pixelsPosition.y = (float) (ScreenHelper.mapBounds.top + (Math.random() * (ScreenHelper.mapBounds.bottom - ScreenHelper.mapBounds.top)));

            direction = (int) Math.round(Math.random());

            if (((MapObject) drawObject).name.startsWith("sky_cloud"))
            {
                velocity = new PointF((float) Math.random() * 50.0f + 10.0f, (float) Math.random() * 3.0f + 0.0f);
                direction = 1;
                pixelsPosition.y = (float)(550 + (Math.random() * (ScreenHelper.mapBounds.bottom - 550)));
            }
            else
            {
                velocity = new PointF((float) Math.random() * 100.0f + 50.0f, (float) Math.random() * 15.0f + 5.0f);
            }
        }

        // Respawn on the right side once it has moved out on the left
        if (direction == 0 && (pixelsPosition.x + ((AnimatedObject) drawObject).position.x < ScreenHelper.mapBounds.left) && ((pixelsPosition.y > ScreenHelper.mapBounds.bottom) || (pixelsPosition.y < ((AnimatedObject) drawObject).position.y + ScreenHelper.mapBounds.top)))
        {
            // Only position and direction are reset here; velocity is kept.
            pixelsPosition.x = ScreenHelper.mapBounds.right + ((AnimatedObject) drawObject).position.x;
            pixelsPosition.y = (float) (ScreenHelper.mapBounds.top + (Math.random() * (ScreenHelper.mapBounds.bottom - ScreenHelper.mapBounds.top)));

            direction = (int) Math.round(Math.random());
        }
    }
}
