package com.netease.gl.serviceshortvideo.event;

import android.content.Intent;

/** Posted when a mini game ends with a result to post as a feed. */
public class PostFeedForMiniGameEvent {
    private final Intent data;

    public PostFeedForMiniGameEvent(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
