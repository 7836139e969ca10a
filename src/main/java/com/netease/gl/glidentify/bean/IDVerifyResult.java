/*
 * Parses an identity-verification response: an error code, a match flag, a message, a remaining
 * count, and optional action details from the first object of a nested array. Every field keeps
 * its default (false, 0 or null) when its key is missing or the input is empty or not a JSON
 * object. The nested array is entered only after the top-level fields are read.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class IDVerifyResult {

    /**
     * Stays false unless the first nested entry carries the flag, even when a URL or content is
     * present.
     */
    public boolean actionEnable = false;
    public int     errCode;
    public boolean match;
    public String  msg;
    public int     remainNum;
    public String  actionUrl;
    public String  actionContent;

    public static IDVerifyResult build(String content) {

        IDVerifyResult info = new IDVerifyResult();
        if (TextUtils.isEmpty(content)) {
            return info;
        }

        JSONObject root = JsonOrgUtils.createJsonObject(content);
        if (root == null) {
            return info;
        }

        String errCodeKey = Util.d("");
        if (root.has(errCodeKey)) {
            info.errCode = JsonOrgUtils.getInt(root, errCodeKey);
        }

        String matchKey = Util.d("");
        if (root.has(matchKey)) {
            info.match = JsonOrgUtils.getBoolean(root, matchKey);
        }

        String msgKey = Util.d("");
        if (root.has(msgKey)) {
            info.msg = JsonOrgUtils.getString(root, msgKey);
        }

        String remainNumKey = Util.d("");
        if (root.has(remainNumKey)) {
            info.remainNum = JsonOrgUtils.getInt(root, remainNumKey);
        }

        // Only element 0 of the array is read; later entries are ignored. An empty array or a
        // first element that is not an object leaves all three action fields at their defaults.
        String infoKey = Util.d("");
        if (root.has(infoKey)) {
            JSONArray infoList = JsonOrgUtils.getJsonArray(root, infoKey);
            if (infoList != null && infoList.length() > 0) {
                JSONObject actionInfo = JsonOrgUtils.getJsonObject(infoList, 0);
                if (actionInfo != null) {
                    // The three action keys are checked independently, so an entry may supply a
                    // URL without content or without the enable flag.
                    String actionKey = Util.d("");
                    if (actionInfo.has(actionKey)) {
                        info.actionEnable = JsonOrgUtils.getBoolean(actionInfo, actionKey);
                    }

                    String urlKey = Util.d("");
                    if (actionInfo.has(urlKey)) {
                        info.actionUrl = JsonOrgUtils.getString(actionInfo, urlKey);
                    }

                    String contentKey = Util.d("");
                    if (actionInfo.has(contentKey)) {
                        info.actionContent = JsonOrgUtils.getString(actionInfo, contentKey);
                    }
                }
            }
        }

        return info;
    }
}
