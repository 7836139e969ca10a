/*
 * Implements the pre-API service by forwarding each call to RNApiAgent, except debug callback
 * registration, which goes to RNPreApiDebugInfoManager. The class keeps no state of its own, so
 * all caching and config live in those singletons.
 */
package com.netease.cloudmusic.reactnative.dependency

import com.netease.cloudmusic.module.reactnative.debug.RNPreApiDebugCallback
import com.netease.cloudmusic.module.reactnative.debug.RNPreApiDebugInfoManager
import com.netease.cloudmusic.reactnative.network.RNApiAgent
import com.netease.cloudmusic.reactnative.service.RNPreApiCallback
import com.netease.cloudmusic.reactnative.service.RNPreApiService
import org.json.JSONException
import org.json.JSONObject

class RNPreApiServiceDefault : RNPreApiService {
    @Throws(JSONException::class)
    override fun getApiResult(path: String, query: JSONObject?, callback: RNPreApiCallback): Boolean {
        // Returns the agent's Boolean unchanged, and callback is handed through as is.
        return RNApiAgent.getApiResult(path, query, callback)
    }

    override fun loadApi(identifier: String, params: Map<String, String>) {
        RNApiAgent.loadApi(identifier, params)
    }

    /**
     * 预下载时最多同时允许几个组件
     *
     * @return number
     */
    override fun loadCountLimit(): Int {
        // A fixed limit; override the method to change it.
        return 5
    }

    override fun saveApiConfig(configStr: String) {
        RNApiAgent.saveApiConfig(configStr)
    }

    override fun getApiList(identifier: String): List<String> {
        return RNApiAgent.getApiList(identifier)
    }

    override fun onRelease(identifier: String) {
        RNApiAgent.onRelease(identifier)
    }

    override fun registerCallback(identify: String, callback: RNPreApiDebugCallback) {
        // The key is passed on as identify, so a second registration under the same key is handled
        // by the manager.
        RNPreApiDebugInfoManager.registerCallback(identify, callback)
    }
}
