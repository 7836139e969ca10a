/*
 * Holds a title and a list of tip strings and converts them to and from a JSON object. The JSON
 * constructor reads a title and an optional tips array, and toJson writes the same two entries
 * back, with both keys produced by Util.d.
 */
package com.netease.gl.input;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeyRowTabItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public List<String> tips;
    public KeyRowTabItem(String title) {
        this.title = title;
        tips = new ArrayList<>();
    }

    public KeyRowTabItem(JSONObject json, boolean isSystem){
        title = json.optString(Util.d(""));
        tips = new ArrayList<>();
        JSONArray tipsArray = json.optJSONArray(Util.d(""));
        // A missing or non-array tips entry leaves the list empty instead of failing.
        if (tipsArray != null){
            for (int i = 0; i < tipsArray.length(); i++) {
                String tip = tipsArray.optString(i);
                tips.add(tip);
            }
        }
    }

    public JSONObject toJson(){
        // When the Robust patch proxy reports this call as supported, the patched result is
        // returned in place of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79148, new Class[0], JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(Util.d(""), title);
            JSONArray tipsArray = new JSONArray();
            for(String tip : tips){
                tipsArray.put(tip);
            }
            json.put(Util.d(""), tipsArray);
        } catch (Exception e) {
            //... ignore
        }
        return json;
    }
}
