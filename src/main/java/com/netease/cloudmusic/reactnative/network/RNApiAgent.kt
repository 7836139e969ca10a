/*
 * Entry point for pre-requested APIs. It stores API configuration through RNApiCache and starts
 * loads through RNApiLoader. Page queries are answered from cached results or by registering a
 * callback for later delivery. Every operation except getApiList and onRelease is skipped while
 * isOpenLoadApi is false, which only code in this module can change.
 */
package com.netease.cloudmusic.reactnative.network

import com.netease.cloudmusic.core.reactnative.IRNNoProguard
import com.netease.cloudmusic.module.reactnative.debug.RNPreApiDebugInfoManager
import com.netease.cloudmusic.reactnative.service.RNPreApiCallback
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RNApiAgent : IRNNoProguard {

    private val apiCache = RNApiCache()

    private val apiLoader = RNApiLoader(apiCache)

    var isOpenLoadApi = true
        internal set

    fun getApiList(identifier: String): List<String> {
        val requestList = ArrayList<String>()
        // The value stored under an identifier is a JSON array of objects; entries without a
        // non-empty url are dropped.
        val apiConfigStr = apiCache.apiPref.getString(identifier, null)
        if (apiConfigStr != null) {
            try {
                val apiConfigArr = JSONArray(apiConfigStr)
                for (i in 0 until apiConfigArr.length()) {
                    val apiItem = apiConfigArr.getJSONObject(i)
                    if (!apiItem.isNull("url")) {
                        val url = apiItem.optString("url")
                        if (url.isNotEmpty()) {
                            requestList.add(url)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // Malformed config is rethrown only in debug builds; otherwise the urls parsed so
                // far are returned.
                if (isAppDebug()) {
                    throw e
                }
            }
        }
        return requestList
    }

    @Throws(JSONException::class)
    fun getApiResult(path: String, query: JSONObject?, callback: RNPreApiCallback): Boolean {
        if (!isOpenLoadApi) {
            return false
        }
        val key = RNApiCache.buildUrlKey(path, query, mutableMapOf())
        val resultJson = apiCache.getResult(key)
        return if (resultJson != null) {
            // A cache hit is delivered synchronously and reported as true.
            apiLoader.onHit(key)
            callback.onApiResult(resultJson)
            true
        } else {
            // On a miss, the loader's return value tells whether the callback was accepted.
            apiLoader.addCallback(key, callback)
        }
    }

    fun loadApi(identifier: String, params: Map<String, String>) {
        if (!isOpenLoadApi) {
            RNPreApiDebugInfoManager.notOpenLoadApi(identifier)
            return
        }
        // Copied into a mutable map, so the loader works on its own copy and the caller's map
        // stays untouched.
        apiLoader.load(identifier, params.toMutableMap())
    }

    fun onRelease(identifier: String) {
        apiCache.clear(identifier)
        apiLoader.clear(identifier)
    }

    fun saveApiConfig(configStr: String) {
        try {
            saveApiConfigInternal(JSONObject(configStr))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    internal fun saveApiConfigInternal(configJSON: JSONObject) {
        if (!isOpenLoadApi) {
            return
        }
        apiCache.saveApiConfig(configJSON)
    }

}
