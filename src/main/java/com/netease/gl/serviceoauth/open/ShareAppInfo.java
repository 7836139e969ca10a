/*
 * Holds the source app details of a share request, read from a Bundle, and serializes them to JSON
 * for attaching to a feed draft.
 */
package com.netease.gl.serviceoauth.open;

import android.os.Bundle;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class ShareAppInfo {
    public String name;//分享来源，如:网易云音乐
    public String icon;//分享来源icon
    public String appKey;//分享来源标识id
    public String appid;//分享来源appid
    public String squareId;//分享来源跳转神评时的专用标识id

    /**
     * A null bundle leaves every field null. Each field is set only when its key is present, and a
     * key mapped to a null value yields an empty string.
     */
    public ShareAppInfo(Bundle params) {
        if (params != null) {
            if (params.containsKey(Util.d(""))) {
                this.name = params.getString(Util.d(""), "");
            }
            if (params.containsKey(Util.d(""))) {
                this.icon = params.getString(Util.d(""), "");
            }
            if (params.containsKey(Util.d(""))) {
                this.appKey = params.getString(Util.d(""), "");
            }
            if (params.containsKey(Util.d(""))) {
                this.appid = params.getString(Util.d(""), "");
            }
            if (params.containsKey(Util.d(""))) {
                this.squareId = params.getString(Util.d(""), "");
            }
        }
    }

    /**
     * Returns null when JsonUtil throws during serialization.
     */
    public String getJson(){
        String result = null;
        try {
            result = JsonUtil.toJsonString(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
