package com.netease.gl.servicefeed.feed.model.topic;

import com.google.gson.annotations.SerializedName;

/**
 * 按话题名查询的话题详情
 */
public class TopicFacadeEntity {
    @SerializedName("topic")
    public TopicEntity topic;
}
