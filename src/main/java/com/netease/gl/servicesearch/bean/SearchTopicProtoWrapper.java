package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicesearch.proto.TopicSearchProto;

import java.util.List;

/**
 * Pairs a topic search response with its topic list and the total number of matching topics.
 */
public class SearchTopicProtoWrapper {

    private final TopicSearchProto mTopicSearchProto;
    private final List<TopicEntity> mTopics;
    private final int mTotalSize;

    public SearchTopicProtoWrapper(TopicSearchProto proto, List<TopicEntity> topics, int totalSize) {
        mTopicSearchProto = proto;
        mTopics = topics;
        mTotalSize = totalSize;
    }

    public TopicSearchProto getTopicSearchProto() {
        return mTopicSearchProto;
    }

    public List<TopicEntity> getTopics() {
        return mTopics;
    }

    public int getTotalSize() {
        return mTotalSize;
    }
}
