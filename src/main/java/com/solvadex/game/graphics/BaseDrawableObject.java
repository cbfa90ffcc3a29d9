/*
 * Gives drawables a position and timed hooks that ignore elapsed time: drawTimed calls draw,
 * drawTimedAlt calls release.
 */
package com.solvadex.game.graphics;

import android.content.Context;
import android.graphics.PointF;

public abstract class BaseDrawableObject implements Renderable {

    public PointF position = new PointF();

    public void drawTimed(Context context, long deltaTime) {
        draw(context);
    }

    public void drawTimedAlt(Context context, long deltaTime) {
        release(context);
    }
}
