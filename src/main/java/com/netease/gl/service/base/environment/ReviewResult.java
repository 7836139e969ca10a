/*
 * Parses a review reply JSON into code, message and regularId. A key that is absent leaves its
 * field at 0 or null. A failure inside the try is caught and printed, so fields parsed before that
 * failure keep their values and the rest keep their defaults.
 */
package com.netease.gl.service.base.environment;

import com.netease.xcrash.Util;

import org.json.JSONObject;

public class ReviewResult {
    public int code;
    public String message;
    public int regularId;

    public ReviewResult(String json) {
        String KEY_REGULA_ID = Util.d("");
        String KEY_MESSAGE = Util.d("");
        String KEY_CODE = Util.d("");
        try {
            JSONObject object = new JSONObject(json);
            if (object.has(KEY_CODE)) {
                this.code = object.getInt(KEY_CODE);
            }
            if (object.has(KEY_MESSAGE)) {
                this.message = object.getString(KEY_MESSAGE);
            }
            if (object.has(KEY_REGULA_ID)) {
                this.regularId = object.getInt(KEY_REGULA_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
