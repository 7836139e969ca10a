/*
 * Room entity, keyed by the pair of type and sessionId, that keeps per-session chat flags as a
 * small JSON object in the config column. getConfigMap and setConfigMap translate between that
 * JSON and a map holding at most two boolean keys, copying only the keys that are present.
 * getSessionType maps the type string to one of two SessionTypeEnum values. Errors in either
 * translation are logged, and they leave the returned map empty or the stored config unchanged.
 */
package com.netease.gl.serviceim.entity;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.xcrash.Util;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The key is composite, so the same sessionId can have one row per type value.
 */
@Entity(tableName = "gameChatConfigs", primaryKeys = {"type", "sessionId"})
public class GameChatConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BLOCK = "BLOCK";
    public static final String MUTE = "MUTE";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_SINGLE = "single";

    @ColumnInfo(name = "config")
    @Nullable
    @Expose
    private String config;

    // Starts as an empty string so the non-null key column has a value before setSessionId runs.
    @ColumnInfo(name = "sessionId")
    @NonNull
    @Expose
    private String sessionId = "";

    // Starts as an empty string for the same reason as sessionId, since it is the other half of
    // the key.
    @ColumnInfo(name = "type")
    @NonNull
    @Expose
    private String type = "";

    @Nullable
    public String getConfig() {
        return this.config;
    }

    // Builds a new map on every call from the stored JSON. A key missing from the JSON is missing
    // from the map, so get returns null for it. A config holding only one of the keys set to true
    // gives a one-entry map; a null or malformed config throws inside the try and yields an empty
    // map.
    public HashMap<String, Boolean> getConfigMap() {
        String configKey = Util.d("");
        String configKey2 = Util.d("");
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114180, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        HashMap<String, Boolean> hashMap = new HashMap<>();
        try {
            JSONObject jSONObject = new JSONObject(this.config);
            if (jSONObject.has(configKey2)) {
                // optBoolean with default false turns a present key whose value is not a boolean
                // into false rather than failing.
                hashMap.put(configKey2, jSONObject.optBoolean(configKey2, false));
            }
            if (jSONObject.has(configKey)) {
                hashMap.put(configKey, jSONObject.optBoolean(configKey, false));
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return hashMap;
    }

    @NonNull
    public String getSessionId() {
        return this.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114182, new Class[0], SessionTypeEnum.class);
        if (proxy.isSupported) {
            return (SessionTypeEnum) proxy.result;
        }
        // Only one exact type string yields GameGang; every other value, unknown ones included,
        // falls through to Game.
        if (TextUtils.equals(this.type, Util.d(""))) {
            return SessionTypeEnum.GameGang;
        }
        return SessionTypeEnum.Game;
    }

    @NonNull
    public String getType() {
        return this.type;
    }

    public void setConfig(@Nullable String config) {
        this.config = config;
    }

    // Rebuilds the JSON from scratch, so anything else in the old config is dropped. A key that is
    // absent or null in the map is removed, and an empty map stores "{}". A null map throws inside
    // the try and leaves config as it was.
    public void setConfigMap(HashMap<String, Boolean> hashMap) {
        String configKey = Util.d("");
        String configKey2 = Util.d("");
        ChangeQuickRedirect changeQuickRedirect = GameChatConfig.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = HashMap.class;
        if (PatchProxy.proxy(new Object[]{hashMap}, this, changeQuickRedirect, false, 114181, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            Boolean bool = hashMap.get(configKey2);
            Boolean bool2 = hashMap.get(configKey);
            if (bool != null) {
                jSONObject.put(configKey2, bool);
            }
            if (bool2 != null) {
                jSONObject.put(configKey, bool2);
            }
            // Assigned only after the whole object is built, so a failure part way through never
            // stores a half-written config.
            this.config = jSONObject.toString();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }
}
