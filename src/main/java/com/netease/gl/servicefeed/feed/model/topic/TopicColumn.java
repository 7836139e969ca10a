package com.netease.gl.servicefeed.feed.model.topic;

/**
 * A topic's column as the topic column request returns it: its record tells when a feed last entered it.
 */
public class TopicColumn {
    public TopicColumnRecord topicColumnRecord;

    public static class TopicColumnRecord {
        /** when the column last got a feed, in milliseconds */
        public long lastFeedUpdateTime;
    }
}
