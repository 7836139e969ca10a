/*
 * Keeps thread-safe, in-memory boolean states with update times in one process-wide map, keyed per
 * user, message type and target. Unlike the folded and mute caches, it has no bulk merge and no
 * clear: callers put, read or remove one entry at a time.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.service.base.helper.RepoHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * 作用域状态缓存
 *
 * 以 uid|msgType|targetId 作为 key，存储布尔状态及其更新时间。
 */
internal object ScopedStateCache {

    /**
     * 作用域状态条目
     * @param isValue 状态值
     * @param updateTime 更新时间戳
     */
    data class ScopedEntry(
        val isValue: Boolean,
        val updateTime: Long
    ) {
        override fun toString(): String = "Entry(value=$isValue, updateTime=$updateTime)"
    }

    private val entries = ConcurrentHashMap<String, ScopedEntry>()

    /**
     * The uid is read again on each call, so entries written under one uid are not found once it
     * changes.
     */
    private fun buildKey(msgType: String, targetId: String): String =
        "${RepoHelper.getUid()}|$msgType|$targetId"

    fun getEntry(msgType: String, targetId: String): ScopedEntry? =
        entries[buildKey(msgType, targetId)]

    fun putEntry(msgType: String, targetId: String, value: Boolean, updateTime: Long) {
        entries[buildKey(msgType, targetId)] = ScopedEntry(value, updateTime)
    }

    fun removeEntry(msgType: String, targetId: String) {
        entries.remove(buildKey(msgType, targetId))
    }
}
