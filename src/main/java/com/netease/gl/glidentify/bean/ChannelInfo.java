/*
 * Parses a JSON object string into one strategy string, which stays null when the input is empty,
 * cannot be parsed, or lacks the key.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class ChannelInfo {

    public String strategy;

    public static ChannelInfo build(String content) {

        ChannelInfo info = new ChannelInfo();
        if (TextUtils.isEmpty(content)) {
            return info;
        }

        JSONObject root = JsonOrgUtils.createJsonObject(content);
        if (root == null) {
            return info;
        }

        String attr = Util.d("");
        if (root.has(attr)) {
            info.strategy = JsonOrgUtils.getString(root, attr);
        }

        return info;
    }
}
