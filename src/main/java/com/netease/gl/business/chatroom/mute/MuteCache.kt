/*
 * Concurrent in-memory store of the last applied updateTime per scope, target and profile type,
 * keyed by joining the three with "|". Absent entries read as 0.
 */
package com.netease.gl.business.chatroom.mute

import java.util.concurrent.ConcurrentHashMap

object MuteCache {
    private val entries = ConcurrentHashMap<String, Long>()

    fun getUpdateTime(useScope: String, targetId: String, profileType: String = ChannelMuteRecord.PROFILE_TYPE_MUTE): Long {
        return entries[buildKey(useScope, targetId, profileType)] ?: 0L
    }

    fun putUpdateTime(useScope: String, targetId: String, updateTime: Long, profileType: String = ChannelMuteRecord.PROFILE_TYPE_MUTE) {
        entries[buildKey(useScope, targetId, profileType)] = updateTime
    }

    /**
     * After clearing, every target accepts its next valid record again.
     */
    fun clear() {
        entries.clear()
    }

    private fun buildKey(useScope: String, targetId: String, profileType: String): String {
        return useScope + "|" + targetId + "|" + profileType
    }
}
