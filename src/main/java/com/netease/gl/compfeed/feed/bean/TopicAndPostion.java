package com.netease.gl.compfeed.feed.bean;

/**
 * A topic found in a text: the topic as written and where it starts and ends.
 */
public class TopicAndPostion {
    private final String topic;
    private final int start;
    private final int end;

    public TopicAndPostion(String topic, int start, int end) {
        this.topic = topic;
        this.start = start;
        this.end = end;
    }

    public String getTopic() {
        return topic;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
