/*
 * Keeps ad entity lists in memory, keyed by square id in a concurrent map, and empties the whole
 * map whenever an AuthEvent is received. Callers store lists with save and read them back whole
 * with get, or filtered by type with queryByType. Every method ignores a null or empty square id.
 */
package com.netease.gl.compfeed.ad

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

object BeidouAdCache {

    init {
        // The subscription starts when the object is first accessed, so auth events only clear the
        // cache after that.
        EventbusUtil.register(this)
    }

    private val cache = ConcurrentHashMap<String, List<BeidouAdEntity>>()

    fun clear(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        cache.remove(squareId)
    }

    fun clearAll() {
        cache.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        clearAll()
    }

    fun get(squareId: String?): List<BeidouAdEntity>? {
        if (squareId.isNullOrEmpty()) {
            return null
        }
        return cache[squareId]
    }

    fun queryByType(squareId: String?, type: String): List<BeidouAdEntity> {
        if (squareId.isNullOrEmpty()) {
            return emptyList()
        }
        return cache[squareId]?.filter { it.type == type } ?: emptyList()
    }

    fun save(squareId: String?, list: List<BeidouAdEntity>?) {
        if (squareId.isNullOrEmpty()) return
        // A null or empty list removes the entry, so get then returns null, not an empty list.
        if (list.isNullOrEmpty()) {
            cache.remove(squareId)
        } else {
            cache[squareId] = list
        }
    }

}
