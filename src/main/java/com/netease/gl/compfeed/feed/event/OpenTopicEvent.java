package com.netease.gl.compfeed.feed.event;

/**
 * The topic {@link #topicName} was opened.
 */
public class OpenTopicEvent {
    public final String topicName;

    public OpenTopicEvent(String topicName) {
        this.topicName = topicName;
    }
}
