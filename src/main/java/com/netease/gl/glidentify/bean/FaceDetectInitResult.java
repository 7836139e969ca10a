/*
 * Parses the face-detection start response: a token, a nested action-parameter object, a mask flag
 * and a list of colour items with timings. The action field is read as a string and handed to
 * FaceDetectActionParam.build, so it is parsed as a second JSON document. Each top-level field is
 * set only when its key exists. The colour list is read last, inside a try block.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceDetectInitResult {

    public String                  token;
    /**
     * Null when the action key is absent; otherwise always an instance, because
     * FaceDetectActionParam.build never returns null.
     */
    public FaceDetectActionParam   actionInfo;
    public boolean                 hasMask;
    /**
     * Null if build returns before the list step. It is set to a new list right after
     * getJsonArray, so a missing or empty array leaves it empty rather than null.
     */
    public List<RgbItem>           rgbItemList;

    public static FaceDetectInitResult build(String content) {

        FaceDetectInitResult info = new FaceDetectInitResult();
        if (TextUtils.isEmpty(content)) {
            return info;
        }

        JSONObject root = JsonOrgUtils.createJsonObject(content);
        if (root == null) {
            return info;
        }

        String tokenKey = Util.d("");
        if (root.has(tokenKey)) {
            info.token = JsonOrgUtils.getString(root, tokenKey);
        }

        String actionKey = Util.d("");
        if (root.has(actionKey)) {
            String actionData = JsonOrgUtils.getString(root, actionKey);
            info.actionInfo = FaceDetectActionParam.build(actionData);
        }

        String hasMaskKey = Util.d("");
        if (root.has(hasMaskKey)) {
            info.hasMask = JsonOrgUtils.getBoolean(root, hasMaskKey);
        }

        try {
            String rgbListKey = Util.d("");
            JSONArray rgbList = JsonOrgUtils.getJsonArray(root, rgbListKey);
            info.rgbItemList = new ArrayList<>();
            if (rgbList == null || rgbList.length() <= 0) {
                // Returning here is the same as falling through, because the list is the last
                // field read.
                return info;
            }

            for (int i = 0; i < rgbList.length(); i++) {
                // optJSONObject gives null for entries that are not objects. Those entries are
                // skipped, so the list can be shorter than the array.
                JSONObject itemObject = rgbList.optJSONObject(i);
                if (itemObject != null) {
                    RgbItem item = new RgbItem();
                    item.b = JsonOrgUtils.getInt(itemObject, Util.d(""));
                    item.r = JsonOrgUtils.getInt(itemObject, Util.d(""));
                    item.g = JsonOrgUtils.getInt(itemObject, Util.d(""));
                    item.step_time = JsonOrgUtils.getLong(itemObject, Util.d(""));
                    item.time = JsonOrgUtils.getLong(itemObject, Util.d(""));
                    info.rgbItemList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
