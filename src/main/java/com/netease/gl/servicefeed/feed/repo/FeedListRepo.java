package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * filterFeedIds returns its List directly; every other method here returns b00.m_2.
 */
public interface FeedListRepo extends RequestExecutor {
    b00.m_2 clearFeedCache();

    List filterFeedIds(String userId, List feedIds);

    b00.m_2 markFeedAsRead(String userId, List feedIds);

    b00.m_2 getFeeds(String userId);

    b00.m_2 reportFeed(String feedId, String rawFeedId, List feeds);

    b00.m_2 getTopicFeeds(String topicId);

    b00.m_2 removeFeeds();

    b00.m_2 getFeedCount(String topicId);

    b00.m_2 updateFeedTags(List tags);

    b00.m_2 getFeedPageByIndex(String feedId, int rank);

    b00.m_2 updateFeedStatus(List tags, String groupId, String mode);

    b00.m_2 deleteFeeds(List topicIds);
}
