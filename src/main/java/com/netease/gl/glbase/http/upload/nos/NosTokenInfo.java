/*
 * Models one upload token entry (name, token, bucket, expiry time and preview address) and
 * converts lists of entries to and from JSON array text. fromJsonArr parses each array element
 * through fromJsonObj. toJson(List) builds the array through the private toJson(NosTokenInfo),
 * which writes the same five fields. Parsing problems are printed and swallowed, so a caller may
 * get a shorter list or partly filled entries instead of an exception.
 */
package com.netease.gl.glbase.http.upload.nos;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NosTokenInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;
    private String token;
    private String bucket;
    private long expireAt;
    private String previewUrl; //预览地址

    public static List<NosTokenInfo> fromJsonArr(String jsonArr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonArr}, null, changeQuickRedirect, true, 73356, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A null or empty input returns this empty list, never null.
        List<NosTokenInfo> result = new LinkedList<>();
        if (!TextUtils.isEmpty(jsonArr)) {
            try {
                JSONArray arr = new JSONArray(jsonArr);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    NosTokenInfo nosTokenInfo = fromJsonObj(obj);
                    result.add(nosTokenInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static NosTokenInfo fromJsonObj(JSONObject obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 73358, new Class[]{JSONObject.class}, NosTokenInfo.class);
        if (result.isSupported) {
            return (NosTokenInfo) result.result;
        }
        NosTokenInfo info = new NosTokenInfo();
        try {
            // getString and getLong throw when a key is missing, which skips every later setter.
            // The entry is still returned with only the fields set before the failure. optString
            // gives an empty string when the preview address is missing.
            info.setName(obj.getString(Util.d("")));
            info.setToken(obj.getString(Util.d("")));
            info.setBucket(obj.getString(Util.d("")));
            info.setExpireAt(obj.getLong(Util.d("")));
            info.setPreviewUrl(obj.optString(Util.d("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Synchronized on the class. infoList must not be null because it is iterated directly. Each
     * entry becomes one JSON object, in list order.
     */
    synchronized public static String toJson(List<NosTokenInfo> infoList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{infoList}, null, changeQuickRedirect, true, 73355, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        JSONArray arr = new JSONArray();
        for (NosTokenInfo info : infoList) {
            arr.put(toJson(info));
        }

        return arr.toString();
    }

    private static JSONObject toJson(NosTokenInfo obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 73357, new Class[]{NosTokenInfo.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject info = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so null fields are left out of the
            // output rather than written as null.
            info.put(Util.d(""), obj.getName());
            info.put(Util.d(""), obj.getToken());
            info.put(Util.d(""), obj.getBucket());
            info.put(Util.d(""), obj.getExpireAt());
            info.put(Util.d(""), obj.getPreviewUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
