package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * saveTopic returns nothing. The observe methods return LiveData, and the remaining calls return
 * b00.m_2.
 */
public interface TopicRepo extends RequestExecutor {
    void saveTopic(TopicEntity topic);

    LiveData observeTopicDetail(String id, String sceneKey);

    LiveData observeTopicBanner(String imagePath, String sceneKey, String mode);

    LiveData observeTopicPosts(String id, String sceneKey);

    b00.m_2 setTopicFollow(boolean follow, String topicId);

    b00.m_2 getTopicSummary(String id);

    b00.m_2 getTopicInfo(String id);

    b00.m_2 setTopicPin(boolean active, String topicId);

    LiveData observeTopicTabs(String id);

    b00.m_2 updateTopicTime(String id, long timestamp);

    b00.m_2 followTopics(List followEvents);

    LiveData observeTopicList(String id, String userId, String status);

    LiveData observeTopicFeeds(String name, String userId);

    LiveData observeTopicSubs(String id, String sceneKey);

}
