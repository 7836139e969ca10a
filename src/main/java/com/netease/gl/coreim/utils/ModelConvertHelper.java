/*
 * Converts a MemberPushOption to and from a JSON object with three keys, whose names come from
 * Util.d: a content string, a boolean flag and a string list. It also converts between JSON text
 * and maps with Gson. Exceptions are printed and swallowed everywhere. pushOption2String and
 * string2PushOption return whatever was built before the failure. json2Map falls back to an empty
 * HashMap, and map2Json and stringMap2Json fall back to "".
 */
package com.netease.gl.coreim.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.team.model.MemberPushOption;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelConvertHelper {

    public static String pushOption2String(MemberPushOption memberPushOption) {
        if (memberPushOption == null) {
            return null;
        }
        JsonObject result = new JsonObject();
        // These three key names must match the ones string2PushOption reads, or a round trip loses
        // the fields.
        String contentKey = Util.d("");
        String flagKey = Util.d("");
        String listKey = Util.d("");
        try {
            result.addProperty(contentKey, memberPushOption.getForcePushContent());
            result.addProperty(flagKey, memberPushOption.isForcePush());
            JsonArray jsonArray = new JsonArray();
            List<String> pushList = memberPushOption.getForcePushList();
            if (pushList != null) {
                for (String pushListItem : memberPushOption.getForcePushList()) {
                    jsonArray.add(pushListItem);
                }
                // An empty list is written as JSON null, not as [], so an empty list and a missing
                // list give the same output.
                result.add(listKey, jsonArray.size() == 0 ? null : jsonArray);
            } else {
                result.add(listKey, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even after a caught exception, in which case it holds only the properties added
        // before the failure.
        return result.toString();
    }

    public static MemberPushOption string2PushOption(String string) {
        String listKey = Util.d("");
        String contentKey = Util.d("");
        String flagKey = Util.d("");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        MemberPushOption memberPushOption = new MemberPushOption();
        // Defaults the flag to false, so JSON without the flag key reads back as not forced.
        memberPushOption.setForcePush(false);;
        try {
            JsonParser p = new JsonParser();
            // Malformed text or a JSON value that is not an object throws here; the caught
            // exception leaves the option with only the false flag set.
            JsonObject objRoot = p.parse(string).getAsJsonObject();
            if (objRoot.has(flagKey)) {
                memberPushOption.setForcePush(objRoot.get(flagKey).getAsBoolean());
            }
            if (objRoot.has(contentKey)) {
                memberPushOption.setForcePushContent(objRoot.get(contentKey).getAsString());
            }
            // When the key is present, the option gets a fresh list holding each element read as a
            // string; when it is absent, the list setter is not called.
            if (objRoot.has(listKey)) {
                JsonArray forceListJson = objRoot.getAsJsonArray(listKey);
                List<String> forceList = new ArrayList<>();
                if (forceListJson != null) {
                    for (int i = 0; i < forceListJson.size(); i++) {
                        forceList.add(forceListJson.get(i).getAsString());
                    }
                }
                memberPushOption.setForcePushList(forceList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberPushOption;
    }

    public static Map<String, Object> json2Map(String json) {
        Map<String, Object> retMap;
        try {
            Gson gson = new GsonBuilder().create();
            // Gson turns JSON numbers into Double here, so {"a":1} maps a to 1.0. Null or empty
            // input makes Gson return null without throwing, so retMap can be null.
            retMap = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            retMap = new HashMap<>();
        }
        return retMap;
    }

    public static String map2Json(Map<String, Object> map) {
        String json = "";
        try {
            Gson gson = new Gson();
            // Gson writes a null map as the text "null", not as "".
            json = gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String stringMap2Json(Map<String, String> map) {
        String json = "";
        try {
            Gson gson = new Gson();
            // Same conversion as map2Json, for maps whose values are all strings.
            json = gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
