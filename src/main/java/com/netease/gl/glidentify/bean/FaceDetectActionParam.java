/*
 * Holds face-detection action settings parsed from a JSON object: an action id, a maximum time, a
 * list of float parameters, a top-K count and an upload flag. build fills them from the JSON, and
 * getSDKParams unboxes the parameter list into a primitive array.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceDetectActionParam {

    /**
     * Sentinel meaning no action was parsed; currentFaceAction keeps it only when build returns
     * early on empty or unparsable input.
     */
    public static int EMPTY_VALUE = -9999;

    public int             currentFaceAction = EMPTY_VALUE;
    /**
     * These defaults survive only an early return. Once parsing succeeds, the three int fields are
     * overwritten by whatever getInt returns, with no presence check.
     */
    public int             faceActionMaxTime = 30;
    public List<Float>     SDKParams         = new ArrayList<>();
    public int             sendImageTopK     = -1;
    public boolean         uploadVideo;

    public static FaceDetectActionParam build(String content) {

        FaceDetectActionParam info = new FaceDetectActionParam();
        if (TextUtils.isEmpty(content)) {
            return info;
        }

        JSONObject root = JsonOrgUtils.createJsonObject(content);
        if (root == null) {
            return info;
        }

        info.currentFaceAction = JsonOrgUtils.getInt(root, Util.d(""));
        info.sendImageTopK = JsonOrgUtils.getInt(root, Util.d(""));
        info.faceActionMaxTime = JsonOrgUtils.getInt(root, Util.d(""));

        // If getJsonArray yields null, ja.length() throws and the catch leaves SDKParams empty. A
        // bad element ends the loop but keeps the values already added.
        JSONArray ja = JsonOrgUtils.getJsonArray(root, Util.d(""));
        try {
            for (int i = 0; i < ja.length(); i++) {
                info.SDKParams.add((float) ja.getDouble(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still read after an array failure, because the catch above swallows the exception.
        info.uploadVideo = JsonOrgUtils.getBoolean(root, Util.d(""));
        return info;
    }

    public float[] getSDKParams() {

        // Copied element by element, so [0.5, 1.0] becomes {0.5f, 1.0f}, and an empty list gives a
        // zero-length array.
        float[] param = new float[SDKParams.size()];
        for (int i = 0; i < SDKParams.size(); i++) {
            param[i] = SDKParams.get(i);
        }

        return param;
    }

    public String toString() {
        return Util.d("") + currentFaceAction +
                Util.d("") + faceActionMaxTime +
                Util.d("") + sendImageTopK + Util.d("")
                + uploadVideo + "}";
    }

}
