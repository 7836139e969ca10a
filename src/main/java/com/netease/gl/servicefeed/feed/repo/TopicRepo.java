package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

/**
 * saveTopic returns nothing. The observe methods return LiveData, and the remaining calls return
 * io.reactivex.Observable.
 */
public interface TopicRepo extends RequestExecutor {
    void saveTopic(TopicEntity topic);

    LiveData observeTopicDetail(String id, String sceneKey);

    LiveData observeTopicBanner(String imagePath, String sceneKey, String mode);

    LiveData observeTopicPosts(String id, String sceneKey);

    io.reactivex.Observable setTopicFollow(boolean follow, String topicId);

    io.reactivex.Observable getTopicSummary(String id);

    io.reactivex.Observable getTopicInfo(String id);

    io.reactivex.Observable setTopicPin(boolean active, String topicId);

    LiveData observeTopicTabs(String id);

    io.reactivex.Observable updateTopicTime(String id, long timestamp);

    io.reactivex.Observable followTopics(List followEvents);

    LiveData observeTopicList(String id, String userId, String status);

    LiveData observeTopicFeeds(String name, String userId);

    LiveData observeTopicSubs(String id, String sceneKey);

    LiveData<GLResult> setTop(String topicName, String feedId, String type);

    LiveData<GLResult> cancelTop(String topicName, String feedId);

    LiveData<GLResult> setHandpicked(String topicName, String feedId, String type);

    LiveData<GLResult> cancelHandpicked(String topicName, String feedId);

    LiveData<GLResult> removeFeed(String topicName, String feedId);

    LiveData<GLResult> moveIn(String feedId, String topicName);

    io.reactivex.Observable<GLResult<List<TopicEntity>>> getTopicList(List<String> topicNames);
}
