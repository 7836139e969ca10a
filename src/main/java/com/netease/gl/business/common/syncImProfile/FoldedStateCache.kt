/*
 * Holds one process-wide, thread-safe map from an id to a folded flag plus its update time.
 * Callers read or write single entries, or merge database rows through mergeEntities; clear()
 * empties it.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * 运行时 folded 状态缓存
 *
 * 以 localId 为 key 保存折叠状态及其更新时间。
 */
internal object FoldedStateCache {

    /**
     * @param isFolded 是否折叠
     * @param updateTime 更新时间戳
     */
    data class FoldedEntry(
        val isFolded: Boolean,
        val updateTime: Long
    ) {
        override fun toString(): String = "Entry(folded=$isFolded, updateTime=$updateTime)"
    }

    /**
     * Shared by all callers, because the object is a singleton.
     */
    private val entries = ConcurrentHashMap<String, FoldedEntry>()

    fun getEntry(localId: String): FoldedEntry? = entries[localId]

    fun putEntry(localId: String, folded: Boolean, updateTime: Long) {
        entries[localId] = FoldedEntry(folded, updateTime)
    }

    /**
     * 合并多个 DB 实体到全局缓存（仅更新 folded 状态）
     * 规则：列表内存在 → folded=true；缓存中已有更新的条目时保留缓存条目
     */
    fun mergeEntities(entities: List<DoNotDisturbEntity>?) {
        if (entities == null) return
        for (entity in entities) {
            val existing = entries[entity.uid]
            // The row wins when its time is equal or newer, so a cached time of 100 is replaced by
            // a row timed 100 but kept against a row timed 90; rows always store true.
            if (existing == null || existing.updateTime <= entity.updateTime) {
                // 列表内存在 → isFolded = true
                entries[entity.uid] = FoldedEntry(true, entity.updateTime)
            }
        }
    }

    fun clear() {
        entries.clear()
    }
}
