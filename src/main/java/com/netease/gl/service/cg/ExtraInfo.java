/*
 * Parses a JSON string into an integer result and a string cur_id; on JSONException the stack
 * trace is printed and any field not yet read keeps its default, 0 or null.
 */
package com.netease.gl.service.cg;

import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfo {
    public int result;
    public String cur_id;

    public ExtraInfo(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            result = jsonObject.getInt(Util.d(""));
            cur_id = jsonObject.getString(Util.d(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
