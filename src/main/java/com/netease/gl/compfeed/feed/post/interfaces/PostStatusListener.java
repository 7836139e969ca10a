package com.netease.gl.compfeed.feed.post.interfaces;

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/**
 * A view of a feed being posted: {@code FeedPostManager} tells it the state of the post whose feed it
 * shows ({@link #getPostingEntity()}).
 */
public interface PostStatusListener {
    /** The posting feed shown, or null. */
    FeedEntity getPostingEntity();

    void postStatus(FeedDraftEntity feedDraftEntity, int status, String msg);
}
