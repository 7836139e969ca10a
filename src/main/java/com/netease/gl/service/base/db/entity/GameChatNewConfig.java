/*
 * In-memory, unpersisted holder of chat switches for one session and message type, kept alongside
 * public string constants. setConfigResult parses a JSON string into configMap, and getConfigValue
 * reads single entries from it. Both methods call the Robust PatchProxy first and skip their own
 * body when it reports the call as supported.
 */
package com.netease.gl.service.base.db.entity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class GameChatNewConfig {
    public static final String CONFIG_TYPE_L10_HOME_VISITOR_UD = "L10_HOME_VISITOR";
    public static final String CONFIG_TYPE_L10_HOME_PLANT_UD = "L10_HOME_PLANT";
    public static final String CONFIG_TYPE_L10_HOME_CONSTRUCTION_UD = "L10_HOME_CONSTRUCTION";
    public static final String CONFIG_TYPE_L10_HOME_VISITOR = "homeVisitorMsg";
    public static final String CONFIG_TYPE_L10_HOME_PLANT = "homePlantMsg";
    public static final String CONFIG_TYPE_L10_HOME_CONSTRUCTION = "homeConstructionMsg";
    public static final String MSG_TYPE_GROUP = "group";
    public static final String MSG_TYPE_SINGLE = "single";
    public static final String MSG_TYPE_SYSTEM = "GAME_SYSTEM";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String msgType;

    private String sessionId;

    /**
     * Null until setConfigResult first runs; after that it holds only the keys present in the last
     * parsed JSON.
     */
    private HashMap<String,Boolean> configMap;

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMsgType(@NonNull String msgType) {
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setConfigResult(String configResult){
          ChangeQuickRedirect changeQuickRedirect = GameChatNewConfig.changeQuickRedirect;
          Class[] clsArray = {String.class};
          Class<Void> clsRet = void.class;
          if (!PatchProxy.proxy(new Object[]{configResult}, this, changeQuickRedirect, false, 87108, clsArray, clsRet).isSupported) {
              // The map is emptied before parsing, so entries from an earlier call never survive,
              // even when the new string fails to parse.
              if(configMap == null){
                  configMap = new HashMap<>();
              }else{
                  configMap.clear();
              }
              String s = Util.d("");
              String s1 = Util.d("");
              String s2 = Util.d("");
              // Three keys from Util.d are read, each stored only if present, with optBoolean
              // mapping an unusable value to false; a null or malformed configResult is logged and
              // leaves the map empty.
              try {
                  JSONObject json = new JSONObject(configResult);
                  if(json.has(s2)){
                      configMap.put(s2,Boolean.valueOf(json.optBoolean(s2, false)));
                  }
                  if(json.has(s1)){
                      configMap.put(s1,Boolean.valueOf(json.optBoolean(s1, false)));
                  }
                  if(json.has(s)){
                      configMap.put(s,Boolean.valueOf(json.optBoolean(s, false)));
                  }
              } catch (Exception e) {
              Log.e(getClass().getSimpleName(),Util.d(""),e);
              }

          }
      }

    public Boolean getConfigValue(String key){
        ChangeQuickRedirect changeQuickRedirect = GameChatNewConfig.changeQuickRedirect;
        Class<Boolean> clsRet = Boolean.class;
        Class[] clsArray = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 87109, clsArray, clsRet);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Returns null both before any setConfigResult call and when the key was absent from the
        // parsed JSON, so callers can tell a missing setting apart from an explicit false.
        if(configMap == null){
            return null;
        }
        return configMap.get(key);
    }

}
