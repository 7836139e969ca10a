/*
 * Parses a JSON response string into masked identity details, an age flag, an error code and
 * action text, then reports whether the result carries an error or enough data to use. build never
 * returns null: empty or unparseable input yields an instance whose fields keep their defaults.
 * The boxed gte14 and errorCode stay null when build does not set them, and isExistError and
 * isInfoValid rely on that null.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class RealNameInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String appealLink;
    public String appealMsg;
    public String butText;
    /**
     * Boxed so that a missing key, left as null, can be told apart from an explicit false.
     */
    public Boolean gte14;
    public String idNumMask;
    public String nameMask;
    public Integer errorCode;
    public boolean actionEnable = false;

    public static RealNameInfo build(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 75719, new Class[]{String.class}, RealNameInfo.class);
        if (proxy.isSupported) {
            return (RealNameInfo) proxy.result;
        }
        RealNameInfo info = new RealNameInfo();
        // Null and zero-length input both skip parsing and return the all-default instance.
        if (!TextUtils.isEmpty(json)) {
            JSONObject obj = JsonOrgUtils.createJsonObject(json);
            if (obj != null) {
                String key;
                // server result
                key = Util.d("");
                // Each field is read only if its key is present, so missing keys leave the
                // defaults: null for the object fields and false for actionEnable.
                if (obj.has(key)) {
                    info.appealLink = JsonOrgUtils.getString(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.appealMsg = JsonOrgUtils.getString(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.gte14 = JsonOrgUtils.getBooleanExact(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.idNumMask = JsonOrgUtils.getString(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.nameMask = JsonOrgUtils.getString(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.errorCode = JsonOrgUtils.getInt(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.butText = JsonOrgUtils.getString(obj, key);
                }
                key = Util.d("");
                if (obj.has(key)) {
                    info.actionEnable = JsonOrgUtils.getBoolean(obj, key);
                }
            }
        }
        return info;
    }

    /**
     * A null errorCode means build did not assign one.
     */
    public boolean isExistError() {
        return (errorCode != null);
    }

    /**
     * Valid only with no error code, both masks non-empty and gte14 present. For example, a
     * response with both masks but no age key fails, because gte14 is still null.
     */
    public boolean isInfoValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75720, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return (errorCode == null
                && !TextUtils.isEmpty(idNumMask)
                && !TextUtils.isEmpty(nameMask)
                && gte14 != null);
    }
}
