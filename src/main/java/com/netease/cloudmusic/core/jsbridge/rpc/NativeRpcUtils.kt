/*
 * Stateless helpers for the JS bridge RPC layer. They tag request header maps with a router value,
 * strip a leading slash from paths, and convert between alternating key/value arguments,
 * JSONObjects, JSON text and maps. Members marked @JvmStatic are Java statics; the constants and
 * header helpers are reached from Java through Companion.
 */
package com.netease.cloudmusic.core.jsbridge.rpc

import org.json.JSONException
import org.json.JSONObject

class NativeRpcUtils {
    companion object {
        val ROUTER_NAME: String = "ROUTER_NAME"
        val HEADER_ROUTER_KEY = "X-MUSIC-LOC-SITE"
        val HEADER_PRE_ROUTER_VALUE = "300_"
        val RPC_REQUEST_HEADER_CONFIG_KEY = "network#addHeaderSampleRate"

        /**
         * Overwrites any existing router header, so routerName "home" sets X-MUSIC-LOC-SITE to
         * "300_home". A HashMap argument binds to this more specific overload.
         */
        fun addRouterNameHeader(headers: HashMap<String, String>, routerName: String) {
            headers[HEADER_ROUTER_KEY] = HEADER_PRE_ROUTER_VALUE + routerName
        }

        fun addRouterNameHeader(headers: MutableMap<String, String>, routerName: String) {
            headers[HEADER_ROUTER_KEY] = HEADER_PRE_ROUTER_VALUE + routerName
        }

        /**
         * Removes at most one leading slash: "/a/b" gives "a/b", "//a" gives "/a", and an empty
         * string comes back unchanged.
         */
        @JvmStatic
        fun convertPath(path: String): String {
            var convertPath: String = path
            if (convertPath.startsWith("/")) {
                convertPath = convertPath.substring(1)
            }
            return convertPath
        }

        /**
         * Arguments must alternate a String key and its value, with an even count. A wrong key
         * type or a missing last value throws, because only a JSONException from put is caught;
         * that case logs and returns the pairs built so far. json("a", 1, "b", "x") gives
         * {"a":1,"b":"x"}.
         */
        @JvmStatic
        fun json(vararg kvs: Any?): JSONObject {
            val obj = JSONObject()
            try {
                var i = 0
                while (i < kvs.size) {
                    obj.put(kvs[i] as String, kvs[i + 1])
                    i += 2
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj
        }

        @JvmStatic
        fun jsonStr(vararg kvs: Any?): String {
            return this.json(*kvs).toString()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToHashMap(jsonObject: JSONObject?): HashMap<String, String> {
            val map = HashMap<String, String>()
            if (jsonObject != null) {
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    val value: String = jsonObject[key].toString()
                    map[key] = value
                }
            }
            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToMap(jsonObject: JSONObject?): Map<String, String> {
            val map = mutableMapOf<String, String>()
            if (jsonObject != null) {
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    val value: String = jsonObject[key].toString()
                    map[key] = value
                }
            }
            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToObjectMap(jsonObject: JSONObject?): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            if (jsonObject != null) {
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    val value = jsonObject[key]
                    map[key] = value
                }
            }
            return map
        }

        @JvmStatic
        fun stringToJson(data: String?): JSONObject {
            var json: JSONObject
            try {
                json = JSONObject(data ?: "")
            } catch (e: JSONException) {
                e.printStackTrace()
                json = JSONObject()
            }
            return json
        }
    }
}
