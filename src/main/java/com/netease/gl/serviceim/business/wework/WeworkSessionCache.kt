/*
 * Keeps session entities in memory, keyed by godUid, in a concurrent map shared by every caller;
 * adding an entity whose godUid is already stored replaces the earlier one.
 */
package com.netease.gl.serviceim.business.wework

import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import java.util.concurrent.ConcurrentHashMap

object WeworkSessionCache {
    private val idToEntityMap = ConcurrentHashMap<String, WeworkSessionEntity>()

    fun addSession(sessionEntity: WeworkSessionEntity?) {
        // Null entities and blank godUids are dropped, so a blank key never enters the map and
        // getSession returns null for it.
        if (sessionEntity == null || sessionEntity.godUid.isBlank()) {
            return
        }
        idToEntityMap[sessionEntity.godUid] = sessionEntity
    }

    fun getSession(godUid: String?): WeworkSessionEntity? {
        return if (godUid.isNullOrBlank()) {
            null
        } else idToEntityMap[godUid]
    }
}
