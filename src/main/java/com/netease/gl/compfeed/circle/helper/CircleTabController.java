package com.netease.gl.compfeed.circle.helper;

/**
 * Remembers which tab of the circle home page (recommend, follows ...) the user is on.
 */
public class CircleTabController {

    private static final CircleTabController INSTANCE = new CircleTabController();

    private int currentIndex;

    public static CircleTabController getInstance() {
        return INSTANCE;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }
}
