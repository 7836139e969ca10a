package com.netease.gl.compfeed.feed.event;

/**
 * Asks the video stream to drop a video and move on: posted when a video fails to play or the user
 * marks it not interesting. The stream looks the video up by its url first, then by its feed id.
 */
public class MediaEvent {
    private final String url;
    private final String feedId;

    public MediaEvent(String url) {
        this(url, null);
    }

    public MediaEvent(String url, String feedId) {
        this.url = url;
        this.feedId = feedId;
    }

    public String getPrimaryTarget() {
        return url;
    }

    public String getFallbackTarget() {
        return feedId;
    }
}
