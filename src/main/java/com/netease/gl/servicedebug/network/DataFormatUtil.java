package com.netease.gl.servicedebug.network;

import org.json.JSONObject;

import java.util.Map;

/**
 * Formats the network records for the disk log.
 */
public final class DataFormatUtil {
    private DataFormatUtil() {
    }

    /**
     * The map as one JSON object.
     */
    public static String getStringByMap(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
