package com.netease.epay.lib.sentry;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What events and transactions share: their id, release, tags, user and contexts.
 */
public abstract class SentryBaseEvent {
    @SerializedName("event_id")
    final String eventId = UUID.randomUUID().toString().replace("-", "");
    @SerializedName("platform")
    final String platform = "java";
    @SerializedName("release")
    String release;
    @SerializedName("dist")
    String dist;
    @SerializedName("tags")
    SentryTags tags = new SentryTags();
    @SerializedName("user")
    Map<String, String> user;
    @SerializedName("contexts")
    Map<String, Object> contexts = new HashMap<>();

    public SentryBaseEvent setRelease(String release) {
        this.release = release;
        return this;
    }

    public SentryBaseEvent setDist(String dist) {
        this.dist = dist;
        return this;
    }

    public SentryTags getTags() {
        return tags;
    }

    public String getEventId() {
        return eventId;
    }
}
