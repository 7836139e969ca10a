package com.netease.gl.compfeed.exoplayer.core;

/**
 * A CC anti-leech token for one video and the time (ms) it expires at.
 */
public class ExpireTokenInfo {
    public final String videoId;
    public String token;
    public long expiredAt;

    public ExpireTokenInfo(String videoId) {
        this.videoId = videoId;
    }
}
