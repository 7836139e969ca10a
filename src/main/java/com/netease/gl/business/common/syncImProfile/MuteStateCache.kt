/*
 * Keeps a process-wide, thread-safe map from target id to a muted flag and its update time.
 * Callers read or write single entries, or merge database rows through mergeEntities; clear()
 * empties it.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * 单聊免打扰状态缓存（运行时）
 *
 * 以 targetId 为 key 保存免打扰状态及其更新时间：
 *  - 列表内 → isMuted = true
 *  - 缓存中已有更新的条目时保留缓存条目
 */
internal object MuteStateCache {

    /**
     * 单聊免打扰状态条目
     * @param isMuted 是否免打扰
     * @param updateTime 更新时间，用于判断新旧
     */
    data class MuteEntry(
        val isMuted: Boolean,
        val updateTime: Long
    ) {
        override fun toString(): String = "Entry(muted=$isMuted, updateTime=$updateTime)"
    }

    private val entries = ConcurrentHashMap<String, MuteEntry>()

    fun getEntry(targetId: String): MuteEntry? = entries[targetId]

    fun putEntry(targetId: String, muted: Boolean, updateTime: Long) {
        entries[targetId] = MuteEntry(muted, updateTime)
    }

    fun mergeEntities(entities: List<DoNotDisturbEntity>?) {
        // A null list is ignored, and an empty list changes nothing.
        if (entities == null) return
        for (entity in entities) {
            val existing = entries[entity.uid]
            // Merging only ever sets true and never removes; ids missing from the list keep
            // whatever entry they already had.
            if (existing == null || existing.updateTime <= entity.updateTime) {
                entries[entity.uid] = MuteEntry(true, entity.updateTime)
            }
        }
    }

    fun clear() {
        entries.clear()
    }
}
