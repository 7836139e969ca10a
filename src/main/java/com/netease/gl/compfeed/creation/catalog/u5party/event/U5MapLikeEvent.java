/*
 * Carries a like-state change for a map comment as a plain object holding map id, comment id,
 * liked flag and like count.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.event;

public class U5MapLikeEvent {
    public String mapId;
    public String commentId;
    public boolean liked;
    public int likeCount;

    public U5MapLikeEvent(String mapId, String commentId, boolean liked, int likeCount) {
        this.mapId = mapId;
        this.commentId = commentId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

}
