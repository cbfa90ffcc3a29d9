/*
 * Runnable that, when run, opens a control helper window by calling ControlHelper.showWindow with
 * "1" and 50.
 */
package com.solvadex.game;

import com.solvadex.game.UI.ControlHelper;

class ControlHelperRunnable implements Runnable {

    ControlHelperRunnable(GlRenderer parent) {
        renderer = parent;
    }
    final GlRenderer renderer;
    @Override
    public void run() {
    	ControlHelper.showWindow("1", 50);
    }
}
