/*
 * Contract for objects that draw themselves and release their resources given a Context.
 */
package com.solvadex.game.graphics;

import android.content.Context;

public interface Renderable {
    public void draw(Context gl);
    public void release(Context gl);
}
