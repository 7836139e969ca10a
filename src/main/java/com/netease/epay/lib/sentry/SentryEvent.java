package com.netease.epay.lib.sentry;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One reported event: a message or an exception, its level, tags and extra data.
 */
public class SentryEvent extends SentryBaseEvent {
    @SerializedName("timestamp")
    final double timestamp = System.currentTimeMillis() / 1000.0;
    @SerializedName("level")
    SentryLevel level;
    @SerializedName("message")
    Message message;
    @SerializedName("exception")
    Exception exception;
    @SerializedName("extra")
    Map<String, Object> extra;

    public SentryEvent setLevel(SentryLevel level) {
        this.level = level;
        return this;
    }

    public SentryEvent setMessage(Message message) {
        this.message = message;
        return this;
    }

    public SentryEvent setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    public SentryEvent setTags(SentryTags tags) {
        this.tags = tags == null ? new SentryTags() : tags;
        return this;
    }

    public SentryEvent setExtra(Map<String, Object> extra) {
        this.extra = extra;
        return this;
    }

    public static class Message {
        @SerializedName("formatted")
        String message;

        public Message setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getMessage() {
            return message;
        }
    }
}
