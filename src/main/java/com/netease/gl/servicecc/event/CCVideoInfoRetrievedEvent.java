package com.netease.gl.servicecc.event;

import com.netease.gl.servicecc.model.CCVideoInfo;

/**
 * Posted when the play info of a CC video was loaded ahead of playing, with the video's url.
 */
public class CCVideoInfoRetrievedEvent {
    private final CCVideoInfo videoInfo;
    private final String url;

    public CCVideoInfoRetrievedEvent(CCVideoInfo videoInfo, String url) {
        this.videoInfo = videoInfo;
        this.url = url;
    }

    public CCVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getUrl() {
        return url;
    }
}
