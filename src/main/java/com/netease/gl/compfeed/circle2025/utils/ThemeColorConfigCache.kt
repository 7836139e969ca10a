/*
 * Keeps one shared, in-memory list of ThemeColorConfig and treats it as absent once ten minutes
 * have passed since the last updateCache call.
 */
package com.netease.gl.compfeed.circle2025.utils

import com.netease.gl.servicefeed.feed.model.ThemeColorConfig

/**
 * 主题色配置缓存
 * 负责缓存 ThemeColorConfig 数据
 */
object ThemeColorConfigCache {
    
    private var cachedConfigs: List<ThemeColorConfig>? = null
    private var lastFetchTime: Long = 0L
    private const val CACHE_DURATION = 10 * 60 * 1000L // 10分钟缓存
    
    /**
     * 检查缓存是否有效
     */
    fun isCacheValid(): Boolean {
        // Storing null through updateCache also makes this false; for example, a list stored at
        // time t stays valid until t + 600000 ms.
        return cachedConfigs != null && 
               (System.currentTimeMillis() - lastFetchTime) < CACHE_DURATION
    }
    
    /**
     * 获取缓存的配置
     */
    fun getCachedConfigs(): List<ThemeColorConfig>? {
        return if (isCacheValid()) cachedConfigs else null
    }
    
    /**
     * 更新缓存
     */
    fun updateCache(configs: List<ThemeColorConfig>?) {
        // Each update restarts the ten-minute window, even when the same list is stored again.
        cachedConfigs = configs
        lastFetchTime = System.currentTimeMillis()
    }
    
    /**
     * 清除缓存
     */
    fun clearCache() {
        cachedConfigs = null
        lastFetchTime = 0L
    }
}
