/*
 * Gson target for a topic response: the "topic" object, plus two lists, users and feeds, whose
 * annotations both name the key "feeds".
 */
package com.netease.gl.servicefeed.feed.model.topic;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.List;

public class TopicFeedResult {
    @SerializedName(value = "topic")
    public TopicEntity topicEntity;

    @SerializedName(value = "feeds")
    public List<UserInfoEntity> users;

    @SerializedName(value = "feeds")
    public List<FeedEntity> feeds;
}
