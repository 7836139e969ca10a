package com.netease.cloudmusic.reactnative.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

public class JSONUtils {
    /**
     * buildJson.
     *
     * @param kv an array of {@link java.lang.Object} object.
     * @return a {@link JSONObject} object.
     */
    public static JSONObject buildJson(Object... kv) {
        // Arguments are key, value, key, value. A trailing key without a value is ignored, and
        // pairs with a null value are skipped; e.g. buildJson("a", 1, "b", null, "c") gives
        // {"a":1}.
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < kv.length - 1; i += 2) {
            Object v = kv[i + 1];
            if (v != null) {
                // Keys may be any object; toString() becomes the JSON key.
                jsonObject.put(kv[i].toString(), v);
            }
        }
        return jsonObject;
    }

    /**
     * buildJsonString.
     *
     * @param kv an array of {@link java.lang.String} object.
     * @return a {@link java.lang.String} object.
     */
    public static String buildJsonString(String... kv) {
        return buildJson(kv).toString();
    }

    /**
     * 将json解析为对象
     *
     * @param reference 变量类型
     * @param requestJson 请求json
     * @return 返回结果
     */
    public static <T> T getObjectByJsonStr(final TypeReference<T> reference, final String requestJson) {
        T result = null;
        try {
            // Returns null on any parse failure, so callers cannot tell bad JSON from a JSON null.
            result = JSON.parseObject(requestJson, reference);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将json解析为对象
     *
     * @param clazz 变量类
     * @param requestJson 请求json
     * @return 返回结果
     */
    public static <T> T jsonStrToObject(final Class<T> clazz, final String requestJson) {
        T result = null;
        try {
            result = JSON.parseObject(requestJson, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据对象构造json
     *
     * @param data 任意对象
     * @return 返回json
     */
    public static String objectToJsonStr(final Object data) {
        // Serialization failure yields "" here, while toJson below yields null.
        String result = "";
        try {
            result = JSON.toJSONString(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object data) {
        String res = null;
        try {
            res = JSON.toJSONString(data);
        } catch (Exception e) {
            // do nothing
        }
        return res;
    }

}
