package com.netease.gl.servicegamecenter.cache

/**
 * 单个包的缓存信息
 */
data class PackageCacheItem(val packageName: String, val cacheTime: Long) {
    /**
     * 判断缓存是否有效
     * @param currentTime 当前时间戳
     * @param expirationDuration 过期时长
     */
    fun isValid(currentTime: Long, expirationDuration: Long): Boolean =
      !isExpired(currentTime, expirationDuration)

    /**
     * 判断缓存是否过期
     */
    fun isExpired(currentTime: Long, expirationDuration: Long): Boolean =
      currentTime - cacheTime >= expirationDuration
}
