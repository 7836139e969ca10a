/*
 * Loads the config and posts it to configLiveData. On any exception it posts the default config
 * instead, so observers always receive a value.
 */
package com.netease.gl.selfv2.config

import android.os.SystemClock
import com.netease.gl.glbase.util.log.Logger

/**
 * 加载配置并推送给 LiveData，失败时推送默认配置
 */
internal suspend fun requestUpdateConfig() {
    // The start time is only read for the failure log.
    val startTime = SystemClock.elapsedRealtime()
    Logger.info("V2VipConfigManager", "开始异步加载配置")

    try {
        val config = fetchConfig()
        Logger.info("V2VipConfigManager", "配置加载成功: $config")
        // postValue may be called from any thread, and observers receive the value on the main
        // thread.
        V2VipConfigManager.configLiveData.postValue(config)
    } catch (e: Exception) {
        val duration = SystemClock.elapsedRealtime() - startTime
        Logger.error("V2VipConfigManager", "配置加载失败, 总耗时: ${duration}ms, 错误: ${e.message}", e)
        V2VipConfigManager.configLiveData.postValue(AutoplayDismissRecord.defaultConfig())
    }
}
