package com.netease.epay.brick.seclib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One finding of the runtime environment check: its type (root, simulator, debug, hook, virtual)
 * and the flag reported for it.
 */
public class EnvInfo {

    public String type;
    public String falg;

    /** Reads {"type": ..., "flag": ...}. */
    public static EnvInfo toEnvInfo(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        EnvInfo info = new EnvInfo();
        info.type = obj.optString("type", null);
        info.falg = obj.optString("flag", null);
        return info;
    }

    /** Reads a JSON array of findings; an empty list when the content is missing or malformed. */
    public static List<EnvInfo> toEnvInfoList(String content) {
        List<EnvInfo> list = new ArrayList<>();
        if (content == null || content.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                EnvInfo info = toEnvInfo(array.optJSONObject(i));
                if (info != null) {
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
