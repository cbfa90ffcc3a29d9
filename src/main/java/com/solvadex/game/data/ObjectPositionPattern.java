/*
 * Adds a timed fade-out to a map object position. Once hasAlphaOverride is called, each draw sets
 * the alpha from the elapsed time, falling exponentially from 1.0 to 0.3 over 5000 ms. After that
 * time has passed, draw removes the matching pattern image from VisibleMap's object list and
 * returns without drawing this object.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.PointF;

import com.solvadex.game.VisibleMap;
import com.solvadex.game.graphics.BaseDrawableObject;
import com.solvadex.game.graphics.Image;

import java.util.ArrayList;

public class ObjectPositionPattern extends ObjectPosition {
    private final static float lifetimeMs = 5000;
    private final static float minScale = 0.3f;
    private final static float maxScale = 1.0f;

    private boolean active = false;
    private long startTime2;

    public ObjectPositionPattern(BaseDrawableObject order, PointF position, int locationNum, boolean enableSounds, boolean enableCloseups) {
        super(order, position, locationNum, enableSounds, enableCloseups);
    }

    private float exponentialInterp(float x, float xEnd, float yStart, float yEnd){
        float y;

        // Curve through (0, yStart) and (xEnd, yEnd). Example with the fade values: x 2500 of 5000
        // gives 1.0 × 0.3^0.5 ≈ 0.55. yStart and yEnd must be non-zero and share a sign for the
        // logarithm.
        float exp = (float)(Math.log(yEnd/yStart) / xEnd);
        y = (float)(yStart * Math.exp(exp * x));
        return y;
    }
    private float linearInterp(float x, float xEnd, float yStart, float yEnd){
        float y;

        // Straight line through (0, yStart) and (xEnd, yEnd); x 2500 of 5000 going from 1.0 to 0.3
        // gives 0.65.
        y = (yEnd - yStart) / xEnd * x + yStart;
        return y;
    }

    private void isMapObjectWithType(){
        // remove pattern image
        ArrayList list = VisibleMap.getMapObjects();

        // Every map object's drawObject is cast to Image, so a list holding any other drawable
        // throws; only the first image whose name starts with Pattern_ plus the location number is
        // removed.
        for (int i = 0; i < list.size(); i++) {
            ObjectPosition op = (ObjectPosition) list.get(i);
            Image im = (Image) op.drawObject;
            if (im.picture.name.startsWith("Pattern_" + locationNum)) {
                list.remove(i);

                break;
            }
        }

    }

    public void hasAlphaOverride(){
        active = true;
        // Starts the fade clock; calling it again restarts the fade from full alpha.
        startTime2 = System.currentTimeMillis();
    }

    @Override
    public synchronized void draw(Context context) {
        if (active){
            if (System.currentTimeMillis() - startTime2 > lifetimeMs){
                // remove pattern image
                isMapObjectWithType();
                return;
            }
            float scale = System.currentTimeMillis() - startTime2;
            scale = exponentialInterp(scale, lifetimeMs, maxScale, minScale);
            if (scale > maxScale) {
                scale = maxScale;
            }
            if (scale < 0) {
                scale = 0;
            }
            super.setAlpha(scale);
        }
        super.draw(context);
    }

}
