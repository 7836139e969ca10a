/*
 * Holds a process-wide, thread-safe map from squareId to its auto-reserve switch item; entries
 * persist until clear is called.
 */
package com.netease.gl.servicegamecenter.mygame.helper

import com.netease.gl.servicegamecenter.bean.GameAutoReserveSwitchItem
import java.util.concurrent.ConcurrentHashMap

object AutoReserveSwitchCacheHelper {

    private val cache = ConcurrentHashMap<String, GameAutoReserveSwitchItem>()

    fun put(squareId: String?, item: GameAutoReserveSwitchItem?) {
        // Empty ids and null items are ignored, so they never enter the cache.
        if (squareId.isNullOrEmpty() || item == null) return
        cache[squareId] = item
    }

    fun get(squareId: String?): GameAutoReserveSwitchItem? {
        if (squareId.isNullOrEmpty()) return null
        return cache[squareId]
    }

    fun haveNotSet(squareId: String?): Boolean {
        val item = get(squareId)
        // An uncached id returns false, not true.
        return item != null && !item.haveEverSet() && !item.isSwitchOn()
    }

    fun clear() {
        cache.clear()
    }
}
