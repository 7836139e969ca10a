/*
 * Declares a topic store. saveTopic stores one TopicEntity, six calls take a topic name and a feed
 * id and report a GLResult, and getTopicList returns entities for a list of topic names.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

/**
 * saveTopic returns nothing; the admin calls return LiveData of their result, getTopicList an
 * io.reactivex.Observable.
 */
public interface TopicRepo extends RequestExecutor {
    void saveTopic(TopicEntity topic);

    LiveData<GLResult> setTop(String topicName, String feedId, String type);

    LiveData<GLResult> cancelTop(String topicName, String feedId);

    LiveData<GLResult> setHandpicked(String topicName, String feedId, String type);

    LiveData<GLResult> cancelHandpicked(String topicName, String feedId);

    LiveData<GLResult> removeFeed(String topicName, String feedId);

    /**
     * The argument order here is feedId then topicName, the reverse of the other five calls, so
     * arguments passed in the wrong order still compile.
     */
    LiveData<GLResult> moveIn(String feedId, String topicName);

    io.reactivex.Observable<GLResult<List<TopicEntity>>> getTopicList(List<String> topicNames);
}
