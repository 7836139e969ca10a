/*
 * Builds a JSON log string from a map of strings and a map of JSONObjects, and reads a user id
 * with a fallback. Each string value becomes a nested JSON object or array when its ends mark it
 * as one and it parses, and otherwise stays text. The second map's entries go in afterwards, and a
 * timestamp field is filled in when missing. Parse and put errors are printed and swallowed, so
 * callers get whatever object was built.
 */
package com.netease.gl.servicelog.log.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicelog.log.socket.LogSocketManager;
import com.netease.xcrash.Util;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserLogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getNormalLog(Map<String, String> customJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{customJson}, null, changeQuickRedirect, true, 115335, new Class[]{Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates with no second map, so only the string values are used.
        return getNormalLog(customJson, null);
    }

    public static String getNormalLog(Map<String, String> customJson, Map<String, JSONObject> unusualCustomJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{customJson, unusualCustomJson}, null, changeQuickRedirect, true, 115336, new Class[]{Map.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Written first, so an entry in either map with the same key overwrites it.
            jsonObject.put(Util.d(""), Util.d(""));
            if (customJson != null) {
                for (String k : customJson.keySet()) {
                    String v = customJson.get(k);
                    Object value = v;
                    // Both parses are tried for every value; an object result wins over an array,
                    // and a value that is neither stays a plain string.
                    JSONObject object = string2Json(v);
                    JSONArray array = string2JsonArray(v);
                    if (object != null) {
                        value = object;
                    } else if (array != null) {
                        value = array;
                    }
                    jsonObject.put(k, value);
                }
            }
            if (unusualCustomJson != null) {
                for (String k2 : unusualCustomJson.keySet()) {
                    // Added after the string map, so a shared key ends up holding this map's
                    // JSONObject.
                    jsonObject.put(k2, unusualCustomJson.get(k2));
                }
            }
            // The key checked here is filled only if neither map supplied it, using the current
            // epoch milliseconds as a string.
            if (!jsonObject.has(Util.d(""))) {
                jsonObject.put(Util.d(""), String.valueOf(System.currentTimeMillis()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115334, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String uid = null;
        try {
            // Any exception here, including one from reading sParams, leaves uid null and leads to
            // the fallback.
            LogSocketManager.getInstance();
            uid = LogSocketManager.sParams.getUid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty uid returns the fallback value instead.
        if (TextUtils.isEmpty(uid)) {
            return Util.d("");
        }
        return uid;
    }

    @Nullable
    private static JSONObject string2Json(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 115337, new Class[]{String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else if (!TextUtils.isEmpty(value) && value.startsWith(Util.d("")) && value.endsWith(Util.d(""))) {
            try {
                return new JSONObject(value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    private static JSONArray string2JsonArray(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 115338, new Class[]{String.class}, JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        } else if (!TextUtils.isEmpty(value) && value.startsWith(Util.d("")) && value.endsWith(Util.d(""))) {
            try {
                return new JSONArray(value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
