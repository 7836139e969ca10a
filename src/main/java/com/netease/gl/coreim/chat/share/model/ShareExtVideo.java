/*
 * Holds the normal and low-band links of a shared video and moves them to and from a JSON object
 * text. parse overwrites both fields from the text, and convert writes both back into a new
 * object. The constructor and the setters give the same fields directly. parse and convert each
 * let the static redirect hook take the call first.
 */
package com.netease.gl.coreim.chat.share.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.share.interfaces.IShareExt;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class ShareExtVideo implements IShareExt {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both links stay null after the no-argument constructor, which is the one parseShareExt uses
     * before it calls parse.
     */
    private String videoUrl;
    private String videoLowBandUrl;

    public ShareExtVideo() {
    }

    public ShareExtVideo(String videoUrl, String videoLowBandUrl) {
        this.videoUrl = videoUrl;
        this.videoLowBandUrl = videoLowBandUrl;
    }

    @Override
    public void parse(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 72033, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input returns early, leaving both links as they were.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Bad JSON or a non-object value fails here before either field is assigned. The
            // exception is logged, not rethrown.
            JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
            videoUrl = JsonUtil.getString(obj, Util.d(""));
            videoLowBandUrl = JsonUtil.getString(obj, Util.d(""));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    @Override
    public String convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72034, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            JsonObject jsonObject = new JsonObject();
            // A null link is stored as JSON null, so both keys always appear in the text convert
            // returns.
            jsonObject.addProperty(Util.d(""), videoUrl);
            jsonObject.addProperty(Util.d(""), videoLowBandUrl);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        // Reached only when building the object throws.
        return null;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLowBandUrl() {
        return videoLowBandUrl;
    }

    public void setVideoLowBandUrl(String videoLowBandUrl) {
        this.videoLowBandUrl = videoLowBandUrl;
    }
}
