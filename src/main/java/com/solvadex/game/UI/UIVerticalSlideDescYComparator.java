/*
 * Orders UI elements by position.y, largest first, holding the UIVerticalSlide given at
 * construction; equal y compares as 0, so a stable sort keeps their order, e.g. 20 before 5.
 */
package com.solvadex.game.UI;

import java.util.Comparator;

class UIVerticalSlideDescYComparator implements Comparator<UIElement> {
    final UIVerticalSlide verticalSlide;
    UIVerticalSlideDescYComparator(UIVerticalSlide verticalSlide) {
        this.verticalSlide = verticalSlide;
    }

    public int compareSlideItems(UIElement o1, UIElement o2) {
        return o1.position.y > o2.position.y ? -1 : o1.position.y < o2.position.y ? 1 : 0;
    }

    @Override
    public int compare(UIElement u1, UIElement u2) {
        return compareSlideItems(u1, u2);
    }
}
