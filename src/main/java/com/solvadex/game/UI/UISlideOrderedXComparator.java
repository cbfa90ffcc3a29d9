/*
 * Orders UI elements by position.x, smallest first, matching UISlideAscXComparator, and holds the
 * given UISlide; equal x compares as 0, e.g. 10 before 40.
 */
package com.solvadex.game.UI;

import java.util.Comparator;

class UISlideOrderedXComparator implements Comparator<UIElement> {
    final UISlide slide;
    UISlideOrderedXComparator(UISlide slide) {
        this.slide = slide;
    }

    public int compareSlideItems(UIElement o1, UIElement o2) {
        return o1.position.x > o2.position.x ? 1 : o1.position.x < o2.position.x ? -1 : 0;
    }

    @Override
    public int compare(UIElement u1, UIElement u2) {
        return compareSlideItems(u1, u2);
    }
}
