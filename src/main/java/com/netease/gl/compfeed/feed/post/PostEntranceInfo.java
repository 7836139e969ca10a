package com.netease.gl.compfeed.feed.post;

/**
 * What the post entrance needs to open the editor for a circle: its square id, whether the user
 * must follow it first, and whether it is a game of the enabled game list.
 */
public class PostEntranceInfo {
    private String squareId;
    private boolean needFollow;
    private boolean inGameList;

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public boolean isNeedFollow() {
        return needFollow;
    }

    public void setNeedFollow(boolean needFollow) {
        this.needFollow = needFollow;
    }

    public boolean isInGameList() {
        return inGameList;
    }

    public void setInGameList(boolean inGameList) {
        this.inGameList = inGameList;
    }
}
