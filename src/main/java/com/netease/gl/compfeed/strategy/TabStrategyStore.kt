/*
 * Answers daily and per-tab quota checks for the current user from one cached TabStrategyRecord
 * and counts each strategy hit. Each call resolves a user id and reuses the cached record only
 * while the user is unchanged and the record passes isToday(). Otherwise it loads a new one. A
 * recorded hit is saved straight back.
 */
package com.netease.gl.compfeed.strategy

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.glbase.build.YXFDeviceInfo

class TabStrategyStore private constructor() {

    private var currentUserId: String? = null
    private var currentRecord: TabStrategyRecord? = null

    /**
     * A user change drops the cache first, so a record is never reused across users.
     */
    private fun getOrCreateRecord(userId: String): TabStrategyRecord {
        if (userId != currentUserId) {
            currentRecord = null
            currentUserId = userId
        }
        val existing = currentRecord
        if (existing != null && existing.isToday()) return existing
        val record = TabStrategyRecord.load(userId)
        currentRecord = record
        return record
    }

    /**
     * Logged-out users get a key based on the device id, or one fixed key when the device id is
     * empty.
     */
    private fun resolveUserId(): String {
        val uid = RepoHelper.getUid()
        if (!uid.isNullOrEmpty()) return uid
        val deviceId = YXFDeviceInfo.getDeviceId().orEmpty()
        return if (deviceId.isNotEmpty()) "anonymous_$deviceId" else "anonymous_default"
    }

    private fun saveRecord(userId: String, record: TabStrategyRecord) {
        TabStrategyRecord.save(userId, record)
    }

    /**
     * Unlike isEligibleForTab, this returns false without a logged-in uid rather than using an
     * anonymous key.
     */
    fun isEligibleForCurrentUser(config: TabStrategyConfig): Boolean {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty()) return false
        return getOrCreateRecord(uid).hasDailyQuota(config)
    }

    fun isEligibleForTab(tabId: String, config: TabStrategyConfig): Boolean {
        val userId = resolveUserId()
        val record = getOrCreateRecord(userId)
        return record.hasDailyQuota(config) && record.hasTabQuota(tabId, config)
    }

    fun switchUserIfNeeded() {
        val newUserId = resolveUserId()
        if (newUserId != currentUserId) {
            currentRecord = null
            currentUserId = newUserId
        }
    }

    fun recordStrategyHit(tabId: String, strategyId: String) {
        val userId = resolveUserId()
        val record = getOrCreateRecord(userId)
        record.recordShow(tabId, strategyId)
        saveRecord(userId, record)
    }

    companion object {
        @Volatile
        private var instance: TabStrategyStore? = null

        /**
         * Double-checked locking on the volatile field creates the single instance at most once.
         */
        fun getOrCreateInstance(): TabStrategyStore {
            return instance ?: synchronized(this) {
                instance ?: TabStrategyStore().also { instance = it }
            }
        }
    }
}
