/*
 * Parses a JSON verification response into check, validity and adult flags, a message, an error
 * code and the first entry of an action list. build always returns an instance, and absent keys or
 * unparseable input leave the defaults, with errCode at Integer.MIN_VALUE. The three getters turn
 * null strings into empty ones so callers need no null checks.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerVerifyResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean check;
    public boolean valid;
    public String msg;
    public boolean adult;
    public String actionUrl;
    public String actionContent;
    public boolean actionEnable = false;
    /**
     * Integer.MIN_VALUE stays in place whenever build finds no error-code key, which separates "no
     * code" from any real code such as 0.
     */
    public int errCode = Integer.MIN_VALUE;

    public static ServerVerifyResult build(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 75722, new Class[]{String.class}, ServerVerifyResult.class);
        if (proxy.isSupported) {
            return (ServerVerifyResult) proxy.result;
        }
        ServerVerifyResult info = new ServerVerifyResult();
        // Null or zero-length input returns the all-default instance.
        if (!TextUtils.isEmpty(json)) {
            JSONObject obj = JsonOrgUtils.createJsonObject(json);
            if (obj != null) {
                String key;
                // server result
                key = Util.d("");
                if (obj.has(key)) {
                    info.check = JsonOrgUtils.getBoolean(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.valid = JsonOrgUtils.getBoolean(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.msg = JsonOrgUtils.getString(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.adult = JsonOrgUtils.getBoolean(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.errCode = JsonOrgUtils.getInt(obj, key);
                }
                // Only the first array element is read and later elements are ignored. An empty
                // array or a null first item leaves actionEnable false and both action strings
                // null.
                key = Util.d("");
                if (obj.has(key)) {
                    JSONArray array = JsonOrgUtils.getJsonArray(obj, key);
                    if (array != null && array.length() > 0) {
                        JSONObject item = JsonOrgUtils.getJsonObject(array, 0);
                        if (item != null) {
                            // The variable key is reused here for the nested item's keys; the
                            // outer lookups are finished by this point, so overwriting it affects
                            // nothing.
                            key = Util.d("");
                            if (item.has(key)) {
                                info.actionEnable = JsonOrgUtils.getBoolean(item, key);
                            }
                            key = Util.d("");
                            if (item.has(key)) {
                                info.actionUrl = JsonOrgUtils.getString(item, key);
                            }
                            key = Util.d("");
                            if (item.has(key)) {
                                info.actionContent = JsonOrgUtils.getString(item, key);
                            }
                        }
                    }
                }

            }
        }
        return info;
    }

    /**
     * Returning an empty string for null, as getActionContent and getActionUrl also do, lets
     * callers display or compare the text directly.
     */
    public String getMsg() {
        return (msg == null) ? "" : msg;
    }

    public String getActionContent() {
        return (actionContent == null) ? "" : actionContent;
    }

    public String getActionUrl() {
        return (actionUrl == null) ? "" : actionUrl;
    }
}
