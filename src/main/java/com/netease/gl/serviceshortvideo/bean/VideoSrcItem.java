/*
 * Describes one source clip for the short-video editor: the media file's path, mime type and size,
 * plus a trim window, playback speed and rotation. Both constructors copy the source fields from a
 * YixinMedia and then, for an image whose width or height is unknown, read the size from the file.
 * Editing state changes through the setters, rotate and sync. Several methods first offer the call
 * to PatchProxy and return the patch's result when it reports the call supported.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import com.netease.xcrash.Util;

public class VideoSrcItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public String path;
    public String mimeType;
    public int width;
    public int height;
    /**
     * These start at -1, -1 and false, and no method here assigns them.
     */
    public int sampleRate = -1;
    public int channelCount = -1;
    public boolean hasAudio = false;

    private long startTimeMs;
    private long endTimeMs;
    /**
     * The full source length from the media, kept apart from the trimmed length that getDuration
     * returns.
     */
    private long duration = 0l;
    private float speed = 1.0f;
    private Rotation rotation = Rotation.NORMAL;

    public VideoSrcItem() {
    }

    public VideoSrcItem(@NonNull YixinMedia media) {
        path = media.getPath();
        duration = media.getDuration();
        width = media.getWidth();
        height = media.getHeight();
        mimeType = media.getMimeType();
        startTimeMs = 0;
        // Images are shown for a fixed 2000 ms
        if (MimeType.isImage(media.getMimeType())) {
            endTimeMs = 2000;
        } else {
            // A video's window spans the whole source, e.g. a 15000 ms clip gives 0 to 15000.
            endTimeMs = media.getDuration();
        }
        checkImageSize();
    }

    /**
     * The window is stored as given, with no check that start is below end, so getDuration is
     * negative if end comes first.
     */
    public VideoSrcItem(@NonNull YixinMedia media, long startTimeMs, long endTimeMs) {
        path = media.getPath();
        duration = media.getDuration();
        width = media.getWidth();
        height = media.getHeight();
        mimeType = media.getMimeType();
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        checkImageSize();
    }

    /**
     * Only acts for an image whose width or height is 0. With inJustDecodeBounds, BitmapFactory
     * reads just the header and allocates no pixels; if the file cannot be decoded, the out fields
     * are -1 and those values are stored.
     */
    private void checkImageSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mimeType != null && MimeType.isImage(mimeType) && (width == 0 || height == 0)) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            height = options.outHeight;
        }
    }

    /**
     * Builds the item field by field rather than through a constructor, so checkImageSize does not
     * run again. Path, type, size, durations, trim window, rotation and speed are carried over;
     * sampleRate, channelCount and hasAudio keep their defaults.
     */
    public VideoSrcItem copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120244, new Class[0], VideoSrcItem.class);
        if (result.isSupported) {
            return (VideoSrcItem) result.result;
        }
        VideoSrcItem videoSrcItem = new VideoSrcItem();
        videoSrcItem.path = this.path;
        videoSrcItem.mimeType = this.mimeType;
        videoSrcItem.width = this.width;
        videoSrcItem.height = this.height;
        videoSrcItem.duration = this.duration;
        videoSrcItem.startTimeMs = this.startTimeMs;
        videoSrcItem.endTimeMs = this.endTimeMs;
        videoSrcItem.setRotation(this.rotation);
        videoSrcItem.setSpeed(this.speed);
        return videoSrcItem;
    }

    /**
     * Takes only the editing state (trim window, rotation, speed) from item and keeps this item's
     * path, type and size; a null item changes nothing.
     */
    public void sync(VideoSrcItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 120245, new Class[]{VideoSrcItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            this.startTimeMs = item.getStartTimeMs();
            this.endTimeMs = item.getEndTimeMs();
            this.rotation = item.getRotation();
            this.speed = item.getSpeed();
        }
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 120246, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Items match on path alone, through TextUtils.equals, so two null paths count as equal;
        // trim, speed and rotation are ignored.
        return obj instanceof VideoSrcItem && TextUtils.equals(((VideoSrcItem) obj).path, this.path);
    }

    public long getSrcDuration() {
        return duration;
    }

    /**
     * e.g. start 500 and end 3000 give 2500 ms; speed is not applied.
     */
    public long getDuration() {
        return endTimeMs - startTimeMs;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public float getSpeed() {
        return speed;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public int getWidth() {
        return width;
    }

    public boolean isImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120247, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return MimeType.isImage(getMimeType());
    }

    public boolean isVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120243, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty mime type gives false before the prefix check is reached.
        return !TextUtils.isEmpty(getMimeType()) && getMimeType().startsWith(Util.decode(""));
    }

    /**
     * Each call steps one quarter turn: NORMAL, 90, 180, 270, then back to NORMAL; any other
     * value, including null, resets to NORMAL.
     */
    public void rotate() {
        if (rotation == Rotation.NORMAL) {
            rotation = Rotation.ROTATION_90;
        } else if (rotation == Rotation.ROTATION_90) {
            rotation = Rotation.ROTATION_180;
        } else if (rotation == Rotation.ROTATION_180) {
            rotation = Rotation.ROTATION_270;
        } else if (rotation == Rotation.ROTATION_270) {
            rotation = Rotation.NORMAL;
        } else {
            rotation = Rotation.NORMAL;
        }
    }

    public void setEndTimeMs(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }
}
