package com.netease.gl.compfeed.feed.list.adapter;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;

/**
 * What a feed list's view holders ask of their list: the requests on one feed, run through the list's
 * view model ({@link FeedAdapter} makes the one every holder of the list gets).
 */
public interface IFeedAction {
    LiveData like(FeedEntity feed);

    LiveData favorite(FeedEntity feed);

    LiveData dislike(FeedEntity feed);

    LiveData loadFeeds(String topic, boolean isFeatured);

    LiveData comment(FeedEntity feed, Comment toUserComment);

    void setTop(FeedEntity feedEntity);

    void setEssence(FeedEntity feedEntity);
}
