/*
 * Holds a process-wide ad list guarded by one private lock, keeping only ads whose time window
 * contains the moment they are stored. A volatile exposure flag is kept separately.
 */
package com.netease.gl.business.ad.cache

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * 聊天页面广告信息缓存
 */
object ChatADCache {
    private val lock = Object()

    // 广告是否已曝光
    @Volatile
    var exposed = false

    // 广告列表
    private var chatAdList = mutableListOf<AdData>()

    /**
     * 检查广告是否在有效期内
     */
    private fun isValidAd(ad: AdData): Boolean {
        val now = System.currentTimeMillis()
        // Both bounds are inclusive, and the check runs only when ads are stored, so ads that
        // expire later stay cached.
        return ad.startTime <= now && ad.endTime >= now
    }

    /**
     * 检查缓存是否为空
     */
    fun cacheIsEmpty(): Boolean {
        return synchronized(lock) {
            chatAdList.isEmpty()
        }
    }

    /**
     * 设置广告列表
     * @param list 新的广告列表
     */
    fun setAdList(list: List<AdData>?) {
        synchronized(lock) {
            // Clearing first means a null, empty or all-expired input leaves the cache empty.
            chatAdList.clear()
            list?.filter { isValidAd(it) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { chatAdList.addAll(it) }
        }
    }

    /**
     * 清空缓存
     */
    fun clear() {
        synchronized(lock) {
            chatAdList.clear()
        }
    }

    /**
     * 获取当前缓存的广告列表
     * @return 广告列表
     */
    fun getChatAdList(): List<AdData> {
        return synchronized(lock) {
            // Returns a copy so callers can iterate outside the lock.
            chatAdList.toList()
        }
    }

    /**
     * 获取广告数量
     * @return 广告数量
     */
    fun getAdCount(): Int {
        return synchronized(lock) {
            chatAdList.size
        }
    }
}
