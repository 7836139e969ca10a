/*
 * Caches pre-request results by identifier and urlKey, keeps each identifier's API config list in
 * SharedPreferences, and provides helpers that fill ${name} placeholders and build the urlKey.
 * saveResult moves its write onto the main thread through doOnMainThread, and getResult is marked
 * @MainThread. getResult removes what it returns, so each stored result is handed out at most
 * once. RNApiLoader reads the config through apiPref and builds its keys with these helpers.
 */
package com.netease.cloudmusic.reactnative.network

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import androidx.annotation.MainThread
import com.netease.cloudmusic.reactnative.MusicRN
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNPreAiResult
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import org.json.JSONException
import org.json.JSONObject

/**
 * 用于缓存请求的api接口结果
 */
internal class RNApiCache {

    // 返回结果缓存,key为identify,value为urlKey到请求结果的映射
    private val results = mutableMapOf<String, MutableMap<String, RNPreAiResult?>>()


    /**
     * Drops every cached result for the identifier; an unknown identifier does nothing.
     */
    fun clear(identify: String) {
        results.remove(identify)?.clear()
    }


    /**
     * Resolved on each access: the preference from RNEnvService when that service is registered
     * and returns one, otherwise the app's private SharedPreferences file named PREF_NAME.
     */
    val apiPref: SharedPreferences
        get() {
            return RNServiceCenter.get(RNEnvService::class.java)?.getPreference(MusicRN.getApplication(), PREF_NAME, true)
                ?: MusicRN.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }

    @MainThread
    fun getResult(urlKey: String): RNPreAiResult? {
        // Searches all identifiers and removes the first match, so a second call for the same
        // urlKey returns null.
        for (values in results.values) {
            if (values.containsKey(urlKey)) {
                return values.remove(urlKey)
            }
        }
        return null
    }

    /**
     * 保存RN预请求需要的api列表
     * RN加载时按identifier读取对应的配置内容
     */
    fun saveApiConfig(configJSON: JSONObject) {
        // Each top-level key is an identifier whose value must be a JSON array, stored as its text
        // for RNApiLoader.load; a key whose value is not an array throws JSONException and is
        // skipped while the others are still saved.
        val pref = apiPref.edit()
        for (key in configJSON.keys()) {
            try {
                val filter = configJSON.getJSONArray(key).toString()
                pref.putString(key, filter).apply()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        pref.apply()
    }


    fun saveResult(identify: String, urlKey: String, result: RNPreAiResult) {
        doOnMainThread {
            // A later save for the same identifier and urlKey replaces the earlier result.
            results.getOrPut(identify) { mutableMapOf() }[urlKey] = result
        }
    }

    companion object {
        private const val PREF_NAME = "core_webcache_api"


        /**
         * 解析url中的查询参数
         */
        fun getParamsFromUrl(url: String): MutableMap<String, String> {
            val map = HashMap<String, String>()
            val parse = Uri.parse(url)
            // A parameter without a value maps to an empty string, and a repeated name keeps only
            // the first value that getQueryParameter returns.
            parse?.queryParameterNames?.forEach {
                map[it] = parse.getQueryParameter(it).orEmpty()
            }
            return map
        }


        internal fun buildUrlKey(url: String, query: JSONObject?, params: MutableMap<String, String>): String {
            // The query is copied through its text, so the caller's object is not changed.
            val queryJSON = query?.let {
                JSONObject(it.toString())
            } ?: JSONObject()
            val uri = Uri.parse(url)
            //首先添加url中查询到的的参数占位符
            uri.queryParameterNames.forEach {
                if (queryJSON.isNull(it)) {
                    queryJSON.put(it, uri.getQueryParameter(it))
                }
            }
            val builder = uri.buildUpon().clearQuery()
            val body = jsonToBody(queryJSON, params)
            for ((key, value) in body.toSortedMap()) {
                builder.appendQueryParameter(key, value.toString())
            }
            return builder.build().toString()
        }

        internal fun doOnMainThread(block: () -> Unit) {
            // On the main looper the block runs before this returns; otherwise it is posted and
            // runs later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                block.invoke()
            } else {
                ReactNativeThreadPool.postonUI { block.invoke() }
            }
        }

        /**
         * json中形如 ${key} 的属性值,替换为params中key对应的值
         * params中没有对应值时保留原属性值
         */
        internal fun jsonToBody(jsonObject: JSONObject?, params: MutableMap<String, String>): Map<String, String> {
            val body = mutableMapOf<String, String>()
            jsonObject?.let {
                val jsonKeys = jsonObject.keys() ?: return@let
                while (jsonKeys.hasNext()) {
                    val key = jsonKeys.next()
                    val any = jsonObject.get(key).toString()
                    val match = (any as? String)?.let {
                        // Only a value that is exactly ${name} is replaced, with the name trimmed;
                        // "a${x}" stays as it is. Example: {"id":"${ uid }"} with {uid=7} gives
                        // id=7. Nested objects and arrays become their JSON text.
                        if (it.startsWith("\${") && it.endsWith("}")) {
                            params[it.substring(2, it.length - 1).trim().toString()]
                        } else {
                            it
                        }
                    } ?: any
                    body[key] = match
                }
            }
            return body
        }

        /** url 替换 形如(${configName}) */
        internal fun jsonToUrl(url: String, params: MutableMap<String, String>): String {
            var targetUrl = url
            for ((k, v) in params) {
                val key = "\${$k}"

                if (targetUrl.contains(key)) {
                    targetUrl = targetUrl.replace(key, v)
                }
            }
            return targetUrl
        }
    }


}
