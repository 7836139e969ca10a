/*
 * Starts the pre-requests configured for an identifier and passes their results to waiting
 * callbacks. load reads the identifier's JSON array from the cache's preferences on a pool thread
 * and caps it at loadCount entries. For each entry, loadInternal fills placeholders, builds the
 * urlKey and submits a GET through NetworkClient. When a request ends, main-thread code stores or
 * looks up the result in RNApiCache, removes the task entry and calls every callback that
 * addCallback attached meanwhile. clear cancels an identifier's outstanding tasks and drops their
 * callbacks.
 */
package com.netease.cloudmusic.reactnative.network

import android.annotation.SuppressLint
import com.netease.cloudmusic.module.reactnative.debug.RNLoadApiState
import com.netease.cloudmusic.module.reactnative.debug.RNPreApiDebugInfoManager
import com.netease.cloudmusic.reactnative.service.RNPreAiResult
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import com.netease.cloudmusic.reactnative.service.RNPreApiCallback
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 用于加载api接口
 */
internal class RNApiLoader(private val cache: RNApiCache) {

    /**
     * Identifier to urlKey to task; an entry exists only while its request is registered and not
     * yet finished.
     */
    private val tasks = mutableMapOf<String, MutableMap<String, RNApiTaskInfo>>()

    private val loadCount: Int by lazy {
        // Computed once per loader; 5 when no RNPreApiService is registered.
        RNServiceCenter.get(RNPreApiService::class.java)?.loadCountLimit() ?: 5
    }

    /**
     * 将依赖RNApi请求结果的回调添加进对应的任务中
     */
    fun addCallback(urlKey: String, callback: RNPreApiCallback): Boolean {
        // True only when a pending task holds urlKey; false when none does, for example because
        // the request never started or has already finished and removed its entry.
        for (values in tasks.values) {
            if (values.containsKey(urlKey)) {
                return values[urlKey]?.also {
                    it.callbackList.add(callback)
                } != null
            }
        }
        return false
    }


    fun clear(identifier: String) {
        RNPreApiDebugInfoManager.onRelease(identifier)
        // If a cancelled request still reaches its completion step, it finds the cleared map and
        // calls no callback.
        tasks.remove(identifier)?.let { map ->
            for (value in map.values) {
                value.task.cancel(true)
                value.callbackList.clear()
            }
            map.clear()
        }
    }

    @SuppressLint("CheckResult")
    fun load(identifier: String, params: MutableMap<String, String>) {
        // Created before the background work and captured by each request, so completion removes
        // from this same map.
        val taskMap = tasks.getOrPut(identifier) { mutableMapOf() }
        ReactNativeThreadPool.submitTask {
            val apiJsonStr = cache.apiPref.getString(identifier, null)

            if (apiJsonStr != null) {

                try {
                    val jsonArray = JSONArray(apiJsonStr)

                    // Example: 8 configured entries with a limit of 5 reports a count-out, loads
                    // the first 5 and ignores the rest.
                    var targetLoadCount = jsonArray.length()

                    if (targetLoadCount > loadCount) {
                        RNPreApiDebugInfoManager.loadApiCountOut(identifier, loadCount, targetLoadCount)
                    }
                    // 最多加载loadCount个
                    targetLoadCount = targetLoadCount.coerceAtMost(loadCount)
                    if (targetLoadCount > 0) {
                        RNPreApiDebugInfoManager.startLoadApi(identifier)
                        for (index in 0 until targetLoadCount) {
                            loadInternal(identifier, jsonArray.getJSONObject(index), params, taskMap)
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed array or a non-object entry stops the remaining entries;
                    // requests already submitted carry on.
                    e.printStackTrace()
                }
            } else {
                RNPreApiDebugInfoManager.notConfigLoadApi(identifier)
            }

        }
    }


    private fun loadInternal(
        identifier: String,
        obj: JSONObject,
        params: MutableMap<String, String>,
        taskMap: MutableMap<String, RNApiTaskInfo>
    ) {
        // An entry whose "url" cannot be read is skipped.
        val url: String? = try {
            obj.getString("url")
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        url?.let {
            // 根据params替换url中的占位符
            val targetUrl =
                RNApiCache.jsonToUrl(url, params)
            val queryParams: JSONObject? = obj.optJSONObject("params")
            // The same key is used by the cache, the task map and callback lookup, and it is built
            // after URL placeholders are filled, so it carries the actual values.
            val urlKey = RNApiCache.buildUrlKey(targetUrl, queryParams, params)
            RNPreApiDebugInfoManager.loadApiState(identifier, urlKey, RNLoadApiState.REQUEST)


            val customerInfoHeader = HashMap<String, String>()
            // Set and read on the main thread only.
            var finished = false
            val task = ReactNativeThreadPool.submitTask {
                try {
                    val response =
                        NetworkClient.requestSync(
                            targetUrl,
                            RNApiCache.jsonToBody(queryParams, params),
                            customerInfoHeader,
                            "GET"
                        )
                    val finalUrl = response.request.url
                    val httpStatus = response.code
                    val headers = response.headers.toMap()
                    val text: String? = response.body?.string()

                    if (text != null) {
                        // Any body is cached whatever the status, so callbacks can receive non-200
                        // results; only the debug state marks them FAILED.
                        cache.saveResult(identifier, urlKey, RNPreAiResult(httpStatus, text, headers, finalUrl.toString()))
                    }
                    if (text == null || httpStatus != 200) {
                        RNPreApiDebugInfoManager.loadApiState(identifier, urlKey, RNLoadApiState.FAILED)
                    } else {
                        RNPreApiDebugInfoManager.loadApiState(identifier, urlKey, RNLoadApiState.SUCCESS)
                    }
                } catch (e: Exception) {
                    RNPreApiDebugInfoManager.loadApiState(identifier, urlKey, RNLoadApiState.FAILED, e.message)
                    e.printStackTrace()
                } finally {
                    // Runs after success, failure or exception; callbacks get null when nothing
                    // was cached, and getResult removes the result so it is consumed here.
                    RNApiCache.doOnMainThread {
                        finished = true
                        taskMap.remove(urlKey)?.let {
                            if (it.callbackList.isNotEmpty()) {
                                val result = cache.getResult(urlKey)
                                for (api in it.callbackList) {
                                    api.onApiResult(result)
                                }
                                RNPreApiDebugInfoManager.hitApi(urlKey)
                                it.callbackList.clear()
                            }
                        }
                    }
                }
            }
            // Finished tasks are not registered; otherwise registration is posted and checks
            // finished first.
            if (!task.isDone) {
                RNApiCache.doOnMainThread {
                    if (!finished) {
                        taskMap[urlKey] = RNApiTaskInfo(task)
                    }
                }
            }
        }
    }

    /**
     * Records a debug hit only; no loader state changes.
     */
    fun onHit(urlKey: String) {
        RNPreApiDebugInfoManager.hitApi(urlKey)
    }


}
