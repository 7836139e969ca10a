/*
 * Per-session chat settings stored in gameChatConfigs, keyed by type and sessionId, with the
 * settings kept as a JSON string in the config column. getConfigMap and setConfigMap convert
 * between that string and a map of at most two boolean entries whose keys come from Util.d.
 * getSessionType maps the type string onto SessionTypeEnum. Each of these three methods first
 * calls the Robust PatchProxy, and when the proxy reports the call as supported, its result
 * replaces the method body.
 */
package com.netease.gl.service.base.db.entity;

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

@Entity(tableName = "gameChatConfigs", primaryKeys = {"type", "sessionId"})
public class GameChatConfig {

    public static final String MUTE = "MUTE";

    public static final String BLOCK = "BLOCK";

    public static final String TYPE_SINGLE = "single";

    public static final String TYPE_GROUP = "group";

    // Static hook read by the PatchProxy calls below; Room does not map static fields, so it is
    // not a column.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Both key parts default to the empty string, so a newly built row already satisfies the
    // NonNull primary-key columns.
    @Expose
    @ColumnInfo(name = "type")
    @NonNull
    private String type = "";
    @Expose
    @ColumnInfo(name = "sessionId")
    @NonNull
    private String sessionId = "";

    // JSON object holding the boolean chat settings
    @Expose
    @ColumnInfo(name = "config")
    @Nullable
    private String config;


    @Nullable
    public String getConfig() {
        return config;
    }

    public void setConfig(@Nullable String config) {
        this.config = config;
    }

    // Only the two known keys are copied, each only if present, and optBoolean turns a value that
    // is neither a boolean nor a boolean-like string into false; for config {"k":true}, with k one
    // of them, the map is {k=true}. A null or invalid config throws inside the JSONObject
    // constructor, and that exception is logged, so an empty map is returned.
    public HashMap<String, Boolean> getConfigMap(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87105, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        else {
            HashMap map = new HashMap();
            String s = Util.d("");
            String s1 = Util.d("");
            try {
                JSONObject json = new JSONObject(config);
                if (json.has(s1)) {
                    map.put(s1, Boolean.valueOf(json.optBoolean(s1, false)));
                }
                if (json.has(s)) {
                    map.put(s, Boolean.valueOf(json.optBoolean(s, false)));
                }
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(),Util.d(""),e);
            }

            return map;
        }
    }

    // Builds a fresh JSON object from the two known keys only and skips keys that are absent or
    // null, so other map entries are dropped and an empty map stores "{}". A null map makes
    // map.get throw; that exception is logged and config keeps its previous value.
    public void setConfigMap(HashMap<String, Boolean> map){
        ChangeQuickRedirect changeQuickRedirect = GameChatConfig.changeQuickRedirect;
        Class[] clsArray = {HashMap.class};
        Class<Void> clsRet = void.class;
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 87106, clsArray, clsRet).isSupported) {
            String s = Util.d("");
            String s1 = Util.d("");
            try {
                JSONObject jsonObject = new JSONObject();
                Boolean firstValue = map.get(s1);
                Boolean secondValue = map.get(s);
                if(firstValue != null){
                    jsonObject.put(s1,firstValue);
                }
                if(secondValue != null){
                    jsonObject.put(s,secondValue);
                }
                config = jsonObject.toString();
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(),Util.d(""),e);
            }


        }

    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    // A type equal to the string from Util.d maps to GameGang; any other type, including the empty
    // default, maps to Game.
    public SessionTypeEnum getSessionType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87107, new Class[0], SessionTypeEnum.class);
        return proxy.isSupported ? (SessionTypeEnum) proxy.result : TextUtils.equals(type, Util.d("")) ? SessionTypeEnum.GameGang : SessionTypeEnum.Game;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }


}
