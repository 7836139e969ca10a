/*
 * Adds width, height and duration to a FileAttachment and reports FileType.Video as its storage
 * type. The load and save overrides read and write these three values in a JSONObject in the same
 * order. getThumbUrl combines the inherited url with a size from the inherited getThumbSize. The
 * push and reply texts are fixed strings.
 */
package com.netease.gl.coreim.chat.common.attach;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.FileType;
import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

/**
 * 视频消息附件解析。
 */
public class VideoAttachment extends FileAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoAttachment() {
    }

    public VideoAttachment(String url) {
        super(url);
    }

    /**
     * Video length. load reads it with getInt while save writes it with putLong, so load only
     * takes values within int range.
     */
    private long duration;
    private int width;
    private int height;

    private final static String KEY_WIDTH = "";
    private final static String KEY_HEIGHT = "";
    private final static String KEY_DURATION = "";

    @Override
    public FileType storageType() {
        return FileType.Video;
    }

    @Override
    public void load(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 71866, new Class[]{JSONObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        width = JsonOrgUtils.getInt(json, Util.d(""));
        height = JsonOrgUtils.getInt(json, Util.d(""));
        duration = JsonOrgUtils.getInt(json, Util.d(""));
    }

    @Override
    public void save(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 71865, new Class[]{JSONObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        JsonOrgUtils.putInt(json, Util.d(""), width);
        JsonOrgUtils.putInt(json, Util.d(""), height);
        JsonOrgUtils.putLong(json, Util.d(""), duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getPushContent() {
        return Util.d("");
    }

    @Override
    public String getMessageReplyBrief() {
        return Util.d("");
    }

    public String getThumbUrl() {
        // Passes the stored width and height to getThumbSize and places the returned pair's first
        // and second values between fixed strings after url. If neither dimension has been set,
        // both are still 0 when passed in.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71864, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Pair thumbSize = getThumbSize(getWidth(), getHeight());
        return url + Util.d("") + thumbSize.first + Util.d("") + thumbSize.second + Util.d("");
    }

    /**
     * Video messages accept replies, unlike UnknownAttachment.
     */
    @Override
    public boolean canReply() {
        return true;
    }
}
