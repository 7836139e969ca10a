/*
 * Holds one shared Gson and one JsonParser for the SDK and wraps parsing so that failures give
 * false or null instead of throwing. The class cannot be instantiated.
 */
package com.netease.epay.sdk.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SdkGson {
    private static Gson gson = new Gson();
    private static JsonParser jsonParser = new JsonParser();

    private SdkGson() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isValidJson(String json) {
        // Set to true whenever parsing does not throw, so arrays and primitives also count as
        // valid.
        boolean valid = false;
        try {
            JsonElement jsonElement = jsonParser.parse(json);
            jsonElement.isJsonObject();
            valid = true;
        } catch (Exception e) {
        }
        return valid;
    }


    public static JsonObject parse(String jsonStr) {
        JsonObject jsonObject = null;
        try {
            JsonElement element = jsonParser.parse(jsonStr);
            // Throws for any non-object element, so an array, like malformed input, results in
            // null.
            jsonObject = element.getAsJsonObject();
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01D3");
        }
        return jsonObject;
    }


    public static <T> T toObject(String jsonStr, Class<T> clazz) {
        T obj = null;
        try {
            // Returns null on failure after reporting; a valid JSON "null" also yields null.
            obj = getGson().fromJson(jsonStr, clazz);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01D2");
        }
        return obj;
    }
}
