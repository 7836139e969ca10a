/*
 * Tracks, for the current user or device, how many strategies were shown today in total and per
 * tab, and which strategy ids were already shown. It uses this to decide whether another may be
 * shown under a TabStrategyConfig. One shared instance caches a single TabStrategyRecord together
 * with the id it belongs to. Each public call resolves an id first, then getOrLoadRecord reloads
 * the record whenever the id changed or the cached record is not from today.
 */
package com.netease.gl.compfeed.strategy

import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

/**
 * 策略频次控制器
 *
 * 按用户记录策略展示情况：
 * - 每天总展示次数
 * - 每个Tab的展示次数
 * - 已展示过的策略ID
 * - 跨天刷新数据
 */
class TabStrategyFrequencyController private constructor() {

    /**
     * The cached record is valid only for currentUserId. onUserChanged and getOrLoadRecord always
     * reset the two fields together.
     */
    private var currentUserId: String? = null
    private var currentRecord: TabStrategyRecord? = null

    /* -------- 公开接口 -------- */

    /**
     * 仅登录用户可展示策略，按当日记录校验是否可展示
     */
    fun canShowStrategy(config: TabStrategyConfig): Boolean {
        val uid = RepoHelper.getUid()
        // Only the login uid is checked here, so a logged-out device still gets false, even though
        // the other methods keep a record for it.
        if (uid.isNullOrEmpty()) return false
        return getOrLoadRecord(uid).canShow(config)
    }

    /**
     * 可展示某 Tab 具体策略
     */
    fun canShowTab(tabId: String, config: TabStrategyConfig): Boolean {
        val uid = resolveRecordUserId()
        val record = getOrLoadRecord(uid)
        // The daily total is checked again here, so a tab passes only when both the total and that
        // tab's own count are under their limits.
        return record.canShow(config) && record.canShowTab(tabId, config)
    }

    /**
     * 是否已经展示过该唯一ID的策略
     */
    fun hasShownStrategy(strategyId: String): Boolean {
        val uid = resolveRecordUserId()
        val record = getOrLoadRecord(uid)
        return record.shownStrategyIds.contains(strategyId)
    }

    /**
     * 记录具体策略展示
     */
    fun recordStrategyShow(tabId: String, strategyId: String) {
        val uid = resolveRecordUserId()
        val record = getOrLoadRecord(uid)
        record.recordShow(tabId, strategyId)
        // The record is saved right after it is changed, because a later reload replaces the cache
        // with whatever load returns.
        saveRecord(uid, record)
    }

    /**
     * 用户切换时丢弃缓存的记录
     */
    fun onUserChanged() {
        val uid = resolveRecordUserId()
        if (uid != currentUserId) {
            currentRecord = null
            currentUserId = uid
        }
    }

    /**
     * 清除当日记录
     */
    fun clearDailyRecord() {
        val uid = resolveRecordUserId()
        // Any stored counts for this id are overwritten by a fresh record for today.
        currentRecord = TabStrategyRecord.today()
        saveRecord(uid, currentRecord!!)
    }

    /* -------- 查询接口 -------- */

    fun getDailyShowCount(): Int {
        return getOrLoadRecord(resolveRecordUserId()).dailyShowCount
    }

    fun getTabShowCount(tabId: String): Int {
        return getOrLoadRecord(resolveRecordUserId()).tabShowCountMap[tabId] ?: 0
    }

    /* -------- 内部方法 -------- */

    /**
     * 未登录时按设备ID记录，设备ID为空时使用固定ID
     */
    private fun resolveRecordUserId(): String {
        // Tried in order: a non-empty login uid, then the device id with a Util.d prefix, then one
        // fixed Util.d id shared by every device that has no id.
        return RepoHelper.getUid()?.takeIf { it.isNotEmpty() }
            ?: YXFDeviceInfo.getDeviceId().orEmpty().let { deviceId ->
                if (deviceId.isNotEmpty()) Util.d("") + deviceId else Util.d("")
            }
    }

    /**
     * Example: uid A's record is cached and a call comes with uid B, so the cache is cleared and
     * B's record is loaded. If A's cached record is from yesterday, isToday() fails and load runs
     * again.
     */
    private fun getOrLoadRecord(userId: String): TabStrategyRecord {
        // 用户切换时丢弃缓存
        if (userId != currentUserId) {
            currentRecord = null
            currentUserId = userId
        }
        // 跨天刷新数据
        if (currentRecord == null || !currentRecord!!.isToday()) {
            currentRecord = TabStrategyRecord.load(userId)
        }
        return currentRecord!!
    }

    private fun saveRecord(userId: String, record: TabStrategyRecord) {
        TabStrategyRecord.save(userId, record)
    }

    companion object {
        @Volatile
        private var instance: TabStrategyFrequencyController? = null

        fun getInstance(): TabStrategyFrequencyController =
            instance ?: synchronized(this) {
                instance ?: TabStrategyFrequencyController().also { instance = it }
            }
    }
}
