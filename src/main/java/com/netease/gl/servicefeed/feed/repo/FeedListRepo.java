/*
 * Declares per-user and per-topic feed list operations, reached as a RequestExecutor. Each
 * Observable and List here is raw, so the element types are unchecked, and subscribers cast what
 * they receive.
 */
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * filterFeedIds returns its List directly; every other method here returns io.reactivex.Observable.
 */
public interface FeedListRepo extends RequestExecutor {
    io.reactivex.Observable clearFeedCache();

    /**
     * The result can be used as soon as the call returns, with no subscription needed.
     */
    List filterFeedIds(String userId, List feedIds);

    io.reactivex.Observable markFeedAsRead(String userId, List feedIds);

    io.reactivex.Observable getFeeds(String userId);

    io.reactivex.Observable reportFeed(String feedId, String rawFeedId, List feeds);

    io.reactivex.Observable getTopicFeeds(String topicId);

    io.reactivex.Observable removeFeeds();

    io.reactivex.Observable getFeedCount(String topicId);

    io.reactivex.Observable updateFeedTags(List tags);

    io.reactivex.Observable getFeedPageByIndex(String feedId, int rank);

    io.reactivex.Observable updateFeedStatus(List tags, String groupId, String mode);

    io.reactivex.Observable deleteFeeds(List topicIds);
}
