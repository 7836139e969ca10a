package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Feed entities from the db layer. The LiveData methods observe them, and the b00.m_2 methods read
 * or change them.
 */
public interface FeedEntityRepo extends RequestExecutor {
    LiveData observeFeed(String id);

    b00.m_2 getFeedById(String id);

    b00.m_2 saveFeedList(List feeds, String groupId);

    b00.m_2 clearFeeds();

    b00.m_2 queryFeeds(String sceneKey, String cursor, Integer limitCount, String filterKey, String filterValue, String status);

    b00.m_2 deleteFeed(String id);

    b00.m_2 markFeedRead(String id, String userId);

    LiveData observeAllFeeds();

    b00.m_2 insertFeedWithTags(String id, List list, FeedEntity feedEntity, String groupId);

    b00.m_2 updateFeedEntity(String feedId, FeedEntity feedEntity);
}
