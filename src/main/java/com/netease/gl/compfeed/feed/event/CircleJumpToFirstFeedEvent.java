package com.netease.gl.compfeed.feed.event;

/**
 * Scrolls the circle feed list of {@link #getSquareId()} to its first feed.
 */
public class CircleJumpToFirstFeedEvent {
    private final String from;
    private final String squareId;

    public CircleJumpToFirstFeedEvent(String from, String squareId) {
        this.from = from;
        this.squareId = squareId;
    }

    public String getFrom() {
        return from;
    }

    public String getSquareId() {
        return squareId;
    }
}
