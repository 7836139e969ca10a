package com.netease.gl.compfeed.game.event;

/**
 * Posted when a full-screen video closes, so the small player of the same video goes on from
 * where it stopped.
 */
public class VideoResumeEvent {
    private final String url;
    private final long position;

    public VideoResumeEvent(String url, long position) {
        this.url = url;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public long getPosition() {
        return position;
    }
}
