/*
 * Holds four music link strings for a shared music item and moves them to and from a JSON object
 * text. parse overwrites the fields from the text, and convert writes them back into a new object.
 * The constructor and the setters set the same fields directly. parse and convert each first let
 * the static redirect hook take over the call, and run their own body only when it does not.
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

public class ShareExtMusic implements IShareExt {
    /**
     * Static hook shared by every instance and checked at the start of parse and convert; a
     * handled call returns the hook's result instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String musicUrl;
    private String musicLowBandUrl;
    private String musicDataUrl;
    private String musicLowBandDataUrl;

    public ShareExtMusic() {
    }

    public ShareExtMusic(String musicUrl, String musicLowBandUrl, String musicDataUrl, String musicLowBandDataUrl) {
        this.musicUrl = musicUrl;
        this.musicLowBandUrl = musicLowBandUrl;
        this.musicDataUrl = musicDataUrl;
        this.musicLowBandDataUrl = musicLowBandDataUrl;
    }

    @Override
    public void parse(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 72029, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text returns early with all four fields unchanged.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Malformed text, or JSON that is not an object such as an array, throws here before
            // any field is assigned. The catch logs it and does not rethrow, so the caller gets no
            // signal and the fields keep their old values.
            JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
            // Each field is read with JsonUtil.getString under a key produced by Util.d.
            musicUrl = JsonUtil.getString(obj, Util.d(""));
            musicLowBandUrl = JsonUtil.getString(obj, Util.d(""));
            musicDataUrl = JsonUtil.getString(obj, Util.d(""));
            musicLowBandDataUrl = JsonUtil.getString(obj, Util.d(""));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    @Override
    public String convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72030, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // addProperty stores a null field as JSON null, so every key is present in the output
            // even when its link was never set.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(Util.d(""), musicUrl);
            jsonObject.addProperty(Util.d(""), musicLowBandUrl);
            jsonObject.addProperty(Util.d(""), musicDataUrl);
            jsonObject.addProperty(Util.d(""), musicLowBandDataUrl);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        // Reached only when building the object throws; callers then get null instead of a JSON
        // string.
        return null;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicLowBandUrl() {
        return musicLowBandUrl;
    }

    public void setMusicLowBandUrl(String musicLowBandUrl) {
        this.musicLowBandUrl = musicLowBandUrl;
    }

    public String getMusicDataUrl() {
        return musicDataUrl;
    }

    public void setMusicDataUrl(String musicDataUrl) {
        this.musicDataUrl = musicDataUrl;
    }

    public String getMusicLowBandDataUrl() {
        return musicLowBandDataUrl;
    }

    public void setMusicLowBandDataUrl(String musicLowBandDataUrl) {
        this.musicLowBandDataUrl = musicLowBandDataUrl;
    }
}
