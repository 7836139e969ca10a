/*
 * Holds one process-wide, thread-safe map from square id to welfare gift info, which putAll fills
 * in bulk, get reads per id, and clear empties.
 */
package com.netease.gl.compfeed.game.category.cache

import com.netease.gl.compfeed.game.category.model.WelfareGiftInfo
import java.util.concurrent.ConcurrentHashMap

object VipRewardBagCache {
    private val cache: ConcurrentHashMap<String, WelfareGiftInfo> =
        ConcurrentHashMap<String, WelfareGiftInfo>()

    operator fun get(squareId: String): WelfareGiftInfo? {
        return cache[squareId]
    }

    /**
     * Keys already present are overwritten, and keys not in data keep their old entries.
     */
    fun putAll(data: Map<String, WelfareGiftInfo>) {
        cache.putAll(data)
    }

    fun clear() {
        cache.clear()
    }
}
