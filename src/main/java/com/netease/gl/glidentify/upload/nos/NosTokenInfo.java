/*
 * Holds one upload token with its object name, bucket, expiry and preview URL, and converts tokens
 * to and from JSON. build reads a server reply, uses only the first object of its array, and sets
 * each field only when its key is present. toJson and fromJsonArr write and read a list of tokens
 * in their own array form, so a list written by one can be read by the other.
 */
package com.netease.gl.glidentify.upload.nos;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NosTokenInfo {

    private String token;
    private String name;
    private String bucket;
    private long expireAt;
    private String previewUrl;

    /**
     * Returns null for empty input, when JsonOrgUtils.createJsonArray yields null or an empty
     * array, or when the first element is not an object. Otherwise it returns a token whose absent
     * keys leave those fields at null or 0.
     */
    public static NosTokenInfo build(String tokenJsonArray) {
        NosTokenInfo info = null;
        if (!TextUtils.isEmpty(tokenJsonArray)) {
            JSONArray jsonArray = JsonOrgUtils.createJsonArray(tokenJsonArray);
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                if (jsonObject != null) {
                    info = new NosTokenInfo();
                    if (jsonObject.has(Util.d(""))) {
                        info.setBucket(JsonOrgUtils.getString(jsonObject, Util.d("")));
                    }
                    if (jsonObject.has(Util.d(""))) {
                        info.setExpireAt(JsonOrgUtils.getInt(jsonObject, Util.d("")));
                    }
                    if (jsonObject.has(Util.d(""))) {
                        info.setName(JsonOrgUtils.getString(jsonObject, Util.d("")));
                    }
                    if (jsonObject.has(Util.d(""))) {
                        info.setPreviewUrl(JsonOrgUtils.getString(jsonObject, Util.d("")));
                    }
                    if (jsonObject.has(Util.d(""))) {
                        info.setToken(JsonOrgUtils.getString(jsonObject, Util.d("")));
                    }
                }
            }

        }
        return info;
    }


    public String getBucket() {
        return bucket;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getToken() {
        return token;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Produces an array with one object per token, in list order, each written by the single-token
     * toJson below.
     */
    public static synchronized String toJson(List<NosTokenInfo> results) {
        JSONArray array = new JSONArray();
        for (NosTokenInfo info : results) {
            array.put(toJson(info));
        }
        return array.toString();
    }

    /**
     * Never returns null: empty input gives an empty list. A parse failure or a non-object element
     * stops the loop, and the tokens added before it are kept; a missing key inside an element is
     * handled in fromJsonObj and does not stop the loop.
     */
    public static List<NosTokenInfo> fromJsonArr(String json) {
        List<NosTokenInfo> infos = new LinkedList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i ++) {
                    infos.add(fromJsonObj(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    /**
     * Writes all five fields. With org.json, putting a null value removes the key, so null fields
     * are left out of the output.
     */
    private static JSONObject toJson(NosTokenInfo info) {
        JSONObject object = new JSONObject();
        try {
            object.put(Util.d(""), info.getName());
            object.put(Util.d(""), info.getToken());
            object.put(Util.d(""), info.getBucket());
            object.put(Util.d(""), info.getExpireAt());
            object.put(Util.d(""), info.getPreviewUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reads name, token, bucket and expiry in that order with the throwing getters, so a missing
     * key stops there, leaves the later fields unset and still returns the partly filled token.
     * The preview URL uses optString and becomes an empty string when it is absent.
     */
    private static NosTokenInfo fromJsonObj(JSONObject object) {
        NosTokenInfo info = new NosTokenInfo();
        try {
            info.setName(object.getString(Util.d("")));
            info.setToken(object.getString(Util.d("")));
            info.setBucket(object.getString(Util.d("")));
            info.setExpireAt(object.getLong(Util.d("")));
            info.setPreviewUrl(object.optString(Util.d("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
