/*
 * Serializable description of one video and where its playback stands, filled from a feed Media,
 * from a bare URL or field by field; position holds Long.MIN_VALUE + 1 until playback sets it.
 */
package com.netease.gl.compfeed.exoplayer.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.servicefeed.feed.model.Media;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cover;
    public long duration;
    public boolean playWhenReady;
    public long position = -9223372036854775807L;

    public float playbackSpeed = 1f;
    public int windowIndex;
    public String url;

    public String ccInfoUrl;

    public String mediaId;
    public int height, width;
    public String sampleMimeType;

    public VideoInfo() {
    }

    public VideoInfo(Media media) {
        if (media != null) {
            url = media.url;
            cover = media.getAppendCover();
            width = media.width;
            height = media.height;
            duration = media.duration;
            // A positive duration below 1000 is scaled by 1000, so 45 becomes 45000, while 0 or
            // 1500 stay as they are.
            if (duration > 0 && duration < 1000) {
                duration *= 1000;
            }
            ccInfoUrl = media.ccVideoInfoUrl;

            if (media.shouldRequestVideoToken()) {
                mediaId = media.mediaId;
            }
        }
    }

    public VideoInfo(String url) {
        this.url = url;
    }

    public boolean hasPlay() {
        return position != -9223372036854775807L;
    }

    /**
     * Square videos and an unset 0 by 0 size both count as horizontal here.
     */
    public boolean isXVideo() {
        return width >= height;
    }

    public void reset() {
        position = -9223372036854775807L;
    }
}
