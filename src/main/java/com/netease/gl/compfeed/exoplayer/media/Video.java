/*
 * Holds what the player needs for one feed video: cover, stream url, duration, size, position and
 * frame size. transFromMedia builds it from a feed Media, and isAvailable reports whether the
 * fields it checks are filled in.
 */
package com.netease.gl.compfeed.exoplayer.media;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.Media;

public class Video {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cover;
    public String url;
    public long duration;
    public long size;
    public long position;
    public int width;
    public int height;

    /**
     * Returns true only when width, height, duration and size are all non-zero and cover is
     * non-empty; url and position are not checked. When PatchProxy reports the call as supported,
     * its boolean result is returned instead.
     */
    public boolean isAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33824, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return height != 0 && width != 0 && duration != 0 && size != 0 && !TextUtils.isEmpty(cover);
        }
    }

    /**
     * Returns null for null media; otherwise copies the fields, taking the cover from
     * getAppendCover and leaving position at 0. For example, a media duration of 12 becomes 12000.
     */
    public static Video transFromMedia(Media media) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{media}, null, changeQuickRedirect, true, 33825, new Class[]{Media.class}, Video.class);
        if (result.isSupported) {
            return (Video) result.result;
        } else if (media == null) {
            return null;
        } else {
            Video video = new Video();
            video.height = media.height;
            video.width = media.width;
            video.cover = media.getAppendCover();
            video.url = media.url;
            video.size = media.size;
            // media duration is in seconds, the player works in milliseconds
            video.duration = media.duration * 1000L;
            return video;
        }
    }
}
