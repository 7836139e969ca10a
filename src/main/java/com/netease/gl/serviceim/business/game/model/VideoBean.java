/*
 * Parses JSON text into a VideoBean holding url, cover url, width, height, duration and path, each
 * read through JsonUtil. Width, height and duration default to zero when their keys are absent.
 * Parse failures are logged rather than thrown, so the unpatched body hands back a non-null bean
 * that may be only partly filled.
 */
package com.netease.gl.serviceim.business.game.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    public String coverUrl;
    public int width;
    public int height;
    public long duration;

    public String mimeType;
    public String path;

    /**
     * Fields assigned before a failure keep their values. For example, if the text is not a JSON
     * object, getAsJsonObject throws before any assignment, and every field stays at its default.
     */
    public static VideoBean parse(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 113649, new Class[]{String.class}, VideoBean.class);
        if (proxyResult.isSupported) {
            return (VideoBean) proxyResult.result;
        }
        VideoBean videoBean = new VideoBean();
        try {
            JsonObject infoObj = new JsonParser().parse(text).getAsJsonObject();
            videoBean.url = JsonUtil.getString(infoObj, Util.d(""));
            videoBean.coverUrl = JsonUtil.getString(infoObj, Util.d(""));
            videoBean.width = JsonUtil.getInt(infoObj, Util.d(""), 0);
            videoBean.height = JsonUtil.getInt(infoObj, Util.d(""), 0);
            videoBean.duration = JsonUtil.getLong(infoObj, Util.d(""), 0L);
            videoBean.path = JsonUtil.getString(infoObj, Util.d(""));
        } catch (Exception e) {
            // Logs the exception with the class's simple name as the tag instead of passing it to
            // the caller.
            Log.e(VideoBean.class.getSimpleName(), Util.d(""), e);
        }
        return videoBean;
    }
}
