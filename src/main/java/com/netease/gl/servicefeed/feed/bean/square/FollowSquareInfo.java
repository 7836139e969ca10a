package com.netease.gl.servicefeed.feed.bean.square;

/**
 * The answer to following a square: the follower's place among the square's members.
 */
public class FollowSquareInfo {
    private long followSquareIndex;

    public long getFollowSquareIndex() {
        return followSquareIndex;
    }
}
