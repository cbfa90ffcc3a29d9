/*
 * Drives the game by hand from the command line: after launch it replays the taps given in a
 * system property and prints each one's effect. The effect is found by taking openWindows and
 * describe before and after the tap and diffing the two.
 */
package com.solvadex.game;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the game as the launcher does (GameHost.launch), prints what
 * the player has, then delivers each tap of the system property "taps" ("x,y;x,y", view
 * coordinates of the 1280x800 view) through SurfaceView.onTouchEvent and prints what opened,
 * closed or changed. GL is Robolectric's no-op here: nothing visible is drawn.
 * Run: mvn -q test -Dtest=PlayGame -Dtaps="20,410;..."
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    /**
     * Returns the entries of a that are not in b; removeAll drops every copy of an entry b holds,
     * so a window name listed twice counts as gone entirely.
     */
    private static List<String> minus(List<String> a, List<String> b) {
        List<String> d = new ArrayList<String>(a);
        d.removeAll(b);
        return d;
    }

    @Test
    public void play() {
        GameHost.launch();
        System.out.println("Started: " + GameHost.describe());
        // With no property set, the empty default splits into one empty token, which the blank
        // check skips.
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            // A token without a comma, or with a non-numeric part, throws here and ends the run.
            float x = Float.parseFloat(xy[0].trim()), y = Float.parseFloat(xy[1].trim());
            List<String> before = GameHost.openWindows();
            String was = GameHost.describe();
            GameHost.tap(x, y);
            List<String> now = GameHost.openWindows();
            String is = GameHost.describe();
            System.out.println("Tap " + tap.trim() + ": opened " + minus(now, before) + ", closed " + minus(before, now)
                    + (was.equals(is) ? ", nothing else changed" : ""));
            System.out.println("  " + is);
        }
    }
}
