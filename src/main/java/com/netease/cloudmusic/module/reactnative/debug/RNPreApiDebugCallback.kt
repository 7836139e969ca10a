package com.netease.cloudmusic.module.reactnative.debug

/**
 * Told how the API preload of one page (identify) goes.
 */
interface RNPreApiDebugCallback {
    fun loadApiCountOut(identify: String, moreCount: Int, configCount: Int)

    fun onApiLoadCallback(identify: String, urlKey: String, loadApiStateInfo: RNLoadApiState, message: String?)

    fun notOpenLoadApi(identify: String)

    fun notConfigLoadApi(identify: String)

    fun hitApi(urlKey: String)

    fun onStartLoadApi(identify: String)
}
