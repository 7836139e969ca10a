package com.netease.gl.servicefeed.feed.cache;

import android.text.TextUtils;
import android.util.LruCache;

/**
 * The topics seen in loaded feed lists: for each topic name, its kind and the creation time of the
 * newest feed that carried it.
 */
public final class TopicInfoCache {

    public enum TopicType {
        NONE, VIDEO, KOL, MATCH
    }

    public static final class TopicInfo {
        public final long lastFeedTime;
        public final TopicType type;

        TopicInfo(long lastFeedTime, TopicType type) {
            this.lastFeedTime = lastFeedTime;
            this.type = type;
        }
    }

    private static final LruCache<String, TopicInfo> CACHE = new LruCache<>(200);

    private TopicInfoCache() {
    }

    public static synchronized void cacheTopicInfo(String topicName, long feedCreateTime, TopicType type) {
        if (TextUtils.isEmpty(topicName)) {
            return;
        }
        TopicInfo old = CACHE.get(topicName);
        if (old == null || old.lastFeedTime <= feedCreateTime) {
            CACHE.put(topicName, new TopicInfo(feedCreateTime, type == null ? TopicType.NONE : type));
        }
    }
}
