/*
 * Draws one parallax layer: an optional backdrop shifted by the screen centre, then any number of
 * clouds that drift sideways and wrap around the layer width. addCloud gives each cloud a random
 * start offset. draw and drawShaded compute each cloud's offset from wall-clock time, so the drift
 * speed does not depend on frame rate. drawShaded follows the same path but uses shaded drawing
 * where it is available.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.PointF;

import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Parallax extends Image {
    private List clouds = new ArrayList();


    private float parallaxFactor = 1;


    private Image backdrop = null;
    private float speed = 1;

    public Parallax(float parallaxFactor, int viewHeight, float dxSpeed) {
        super();

        this.parallaxFactor = parallaxFactor;

        // Width is 2700 divided by the factor, so a factor of 0.5 gives a 5400-wide layer; the
        // factor must be non-zero.
        setSize(2700 / parallaxFactor, viewHeight);
        this.speed = dxSpeed;

    }

    public Parallax(Image backdrop, float parallaxFactor, float viewHeight, float dxSpeed) {
        super();


        this.backdrop = backdrop;
        this.parallaxFactor = parallaxFactor;


        // Width comes from the backdrop; height is the view height divided by the factor, so 800
        // at 0.5 gives 1600.
        setSize(backdrop.getSize().x, viewHeight / parallaxFactor);
        this.speed = dxSpeed;

    }

    // Parallax effect is done by translating by the scaled centre offset and then
    // applying the parallax factor as scale; clouds move horizontally and wrap around.

    @Override
    public void draw(Context gl) {

        OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
        OpenglStatic.getCurrentStack().push();

        // The shift is centerX × (1 − factor): a factor of 1 leaves the layer in place, and with
        // centerX 400 a factor of 0.5 shifts it 200 to the right.
        OpenglStatic.getCurrentStack().translate(-ScreenHelper.centerX * parallaxFactor + ScreenHelper.centerX, 0, 0);
        // Background


        if (backdrop != null)
            backdrop.draw(gl);


        OpenglStatic.getCurrentStack().scale(parallaxFactor, parallaxFactor, 0);


        long now = System.currentTimeMillis();

        for (Iterator it = clouds.iterator(); it.hasNext(); ) {
            CloudPosition obj = (CloudPosition) it.next();
            OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
            // Each cloud gets its own push and pop, so its translation does not carry over to the
            // next cloud.
            OpenglStatic.getCurrentStack().push();

            // handle movement

            float dx = ((now - obj.startTime) / 1000.0f) * (obj.speed * speed) * parallaxFactor;
            dx += obj.point.x;

            // dx is elapsed seconds × cloud speed × layer speed × factor, plus the start x, and
            // the remainder wraps it within width ÷ factor. Example: factor 1, width 2700, 100 s
            // at speeds 2 and 15 and start 300 gives 3300, which wraps to 600. Java's remainder
            // keeps the sign, so a negative speed gives a negative offset.
            float cloudRestart = dx % (getWidth() / parallaxFactor);

            OpenglStatic.getCurrentStack().translate(cloudRestart, obj.point.y, 0);


            obj.image.draw(gl);
            OpenglStatic.getCurrentStack().pop();
        }


        OpenglStatic.getCurrentStack().pop();

    }

    public void addCloud(BaseDrawableObject cloud, float speed) {
        PointF p;
        // put clouds bellow top
        if (cloud.position.y < getSize().y) {
            // x is random in [0, layer width − cloud x); y is negative, reaching up at most by the
            // room above the cloud's own y. Example: height 600 and cloud y 200 give y in (−400,
            // 0]; a cloud at or past the height uses the full (−600, 0].
            p = new PointF((getSize().x - cloud.position.x) * (float) Math.random(), -(getSize().y - cloud.position.y) * ((float) Math.random()));
        } else {
            p = new PointF((getSize().x - cloud.position.x) * (float) Math.random(), -getSize().y * (float) Math.random());
        }

        // Drift is timed from this moment, since CloudPosition stamps its start time when created.
        clouds.add(new CloudPosition(cloud, p, speed));
    }

    @Override
    public void drawShaded(Context gl) {
        OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
        OpenglStatic.getCurrentStack().push();

        OpenglStatic.getCurrentStack().translate(-ScreenHelper.centerX * parallaxFactor + ScreenHelper.centerX, 0, 0);
        // Background

        if (backdrop != null) {
            backdrop.drawShaded(gl);
        }

        OpenglStatic.getCurrentStack().scale(parallaxFactor, parallaxFactor, 0);
        long now = System.currentTimeMillis();
        for (Iterator it = clouds.iterator(); it.hasNext(); ) {
            CloudPosition obj = (CloudPosition) it.next();
            OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
            OpenglStatic.getCurrentStack().push();

            // handle movement
            float dx = ((now - obj.startTime) / 1000.0f) * (obj.speed * speed) * parallaxFactor;
            dx += obj.point.x;

            float cloudRestart = dx % (getSize().x / parallaxFactor);

            OpenglStatic.getCurrentStack().translate(cloudRestart, obj.point.y, 0);


            // Exact-class check: only plain Image clouds use drawShaded, and any subclass of Image
            // is drawn normally.
            if (obj.image.getClass().equals(Image.class)) {
                ((Image) obj.image).drawShaded(gl);
            } else {
                obj.image.draw(gl);
            }
            OpenglStatic.getCurrentStack().pop();
        }


        OpenglStatic.getCurrentStack().pop();

    }
}
