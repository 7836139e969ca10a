/*
 * Caches entities by key through weak references, so the pool never keeps an entity alive; both
 * methods lock on the pool instance.
 */
package com.netease.cc.svgaplayer

import java.lang.ref.WeakReference

class WeakRefEntityCachePool {

    private val cachePool = mutableMapOf<String, WeakReference<SVGAVideoEntity>>()

    fun cacheItem(key: String, item: SVGAVideoEntity) {
        synchronized(this) {
            cachePool[key] = WeakReference(item)
            SVGALogs.i("SVGAParser", "cache $key $item")
        }
    }

    fun getCache(key: String): SVGAVideoEntity? {
         var item: SVGAVideoEntity? = null
        synchronized(this) {
            // Null comes from either an unknown key or a collected referent; in both cases the key
            // is removed.
            item = cachePool[key]?.get()
            // 避免空的 WeakReference 占用内存
            if (item == null) {
                cachePool.remove(key)
            }
        }
        return item
    }
}
