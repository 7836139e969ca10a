package com.netease.gl.compfeed.circle.medal;

/**
 * Posted when the "more" entry of a circle's medal card is clicked; carries the circle's name.
 */
public class SquareMedalCardClickMoreEvent {

    public final String squareName;

    public SquareMedalCardClickMoreEvent(String squareName) {
        this.squareName = squareName;
    }
}
