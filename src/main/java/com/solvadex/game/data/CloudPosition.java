/*
 * Holds one cloud for Parallax: its drawable, its start offset, its own speed factor, and the
 * creation time from which its drift is measured.
 */
package com.solvadex.game.data;

import android.graphics.PointF;

import com.solvadex.game.graphics.BaseDrawableObject;

public class CloudPosition {
    BaseDrawableObject image;
    public PointF point = new PointF(0, 0);
    public float speed = 1;
    public long startTime = System.currentTimeMillis();


    public CloudPosition(BaseDrawableObject image, PointF point, float speed) {
        this.point = point;
        this.speed = speed;

        this.image = image;

    }
}
