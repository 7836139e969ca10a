/*
 * Reads one string value from JSON text with org.json, either strictly (getString can throw) or
 * leniently (optString returns a default instead).
 */
package com.netease.gl.util

import org.json.JSONException
import org.json.JSONObject

object JsonparseUtil {
    @JvmStatic
    @Throws(JSONException::class)
    fun getString(json: String?, key: String?): String {
        // Throws JSONException when the text cannot be parsed or when the key has no mapping.
        return JSONObject(json).getString(key)
    }

    @JvmStatic
    fun optString(json: String?, key: String?): String? {
        return optString(json, key, "")
    }

    // 解析失败时返回默认值
    @JvmStatic
    fun optString(json: String?, key: String?, defaultValue: String?): String? {
        val obj: JSONObject
        try {
            obj = JSONObject(json)
        }catch (e: JSONException){
            e.printStackTrace()
            return defaultValue
        }
        // When parsing succeeds but the key is missing, org.json returns defaultValue here too.
        return obj.optString(key, defaultValue)
    }
}
