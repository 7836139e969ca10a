/*
 * Fills code, message and regularId from a JSON string. Each field is read only if its key is
 * present, and the keys are produced at runtime by Util.d.
 */
package com.netease.gl.service.sdk.environment.bean;

import com.netease.xcrash.Util;

import org.json.JSONObject;

public class ReviewResult {
    public int regularId;
    public String message;
    public int code;

    public ReviewResult(String result) {
        String keyOne = Util.d("");
        String keyTwo = Util.d("");
        String keyThree = Util.d("");
        // Fields are read in the order code, message, regularId. A malformed string or a
        // wrong-typed value stops parsing at that point. The exception is printed and swallowed,
        // so fields already set keep their values and the rest stay at 0 or null.
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.has(keyTwo)) {
                this.code = obj.getInt(keyTwo);
            }
            if (obj.has(keyOne)) {
                this.message = obj.getString(keyOne);
            }
            if (obj.has(keyThree)) {
                this.regularId = obj.getInt(keyThree);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
