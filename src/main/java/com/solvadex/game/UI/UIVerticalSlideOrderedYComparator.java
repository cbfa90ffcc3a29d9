/*
 * Orders UI elements by position.y, smallest first, matching UIVerticalSlideAscYComparator, and
 * holds the given UIVerticalSlide; equal y compares as 0, e.g. 5 sorts before 20.
 */
package com.solvadex.game.UI;

import java.util.Comparator;

class UIVerticalSlideOrderedYComparator implements Comparator<UIElement> {
    final UIVerticalSlide verticalSlide;
    UIVerticalSlideOrderedYComparator(UIVerticalSlide verticalSlide) {
        this.verticalSlide = verticalSlide;
    }

    public int compareSlideItems(UIElement o1, UIElement o2) {
        return o1.position.y > o2.position.y ? 1 : o1.position.y < o2.position.y ? -1 : 0;
    }

    @Override
    public int compare(UIElement u1, UIElement u2) {
        return compareSlideItems(u1, u2);
    }
}
