package com.netease.cloudmusic.module.reactnative.debug

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the API preload's progress to the debug callback registered for the page (identify); hits,
 * which carry no page, go to every callback.
 */
object RNPreApiDebugInfoManager {
    private val callbacks = ConcurrentHashMap<String, RNPreApiDebugCallback>()

    fun registerCallback(identify: String, callback: RNPreApiDebugCallback) {
        callbacks[identify] = callback
    }

    fun onRelease(identify: String) {
        callbacks.remove(identify)
    }

    fun loadApiCountOut(identify: String, moreCount: Int, configCount: Int) {
        callbacks[identify]?.loadApiCountOut(identify, moreCount, configCount)
    }

    fun startLoadApi(identify: String) {
        callbacks[identify]?.onStartLoadApi(identify)
    }

    fun notConfigLoadApi(identify: String) {
        callbacks[identify]?.notConfigLoadApi(identify)
    }

    fun notOpenLoadApi(identify: String) {
        callbacks[identify]?.notOpenLoadApi(identify)
    }

    fun loadApiState(identify: String, urlKey: String, state: RNLoadApiState, message: String? = null) {
        callbacks[identify]?.onApiLoadCallback(identify, urlKey, state, message)
    }

    fun hitApi(urlKey: String) {
        callbacks.values.forEach { it.hitApi(urlKey) }
    }
}
