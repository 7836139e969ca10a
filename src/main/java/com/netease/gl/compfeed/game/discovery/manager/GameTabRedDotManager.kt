/*
 * Keeps an in-memory list of game tab red-dot records, filled by updateCache from server data and
 * backed by a per-device JSON setting block in the home repository. updateCache keeps at most one
 * entry of a supported type, drops it if its id is already stored, saves what remains and caches
 * the records not capped for today. The getters read the cached list without locking. Click and
 * consume marks rewrite the cached list and merge it back into storage. A separate stored click
 * time hides the download red dot for the rest of that day. Until updateCache runs the cache is
 * null, so the record getters return null.
 */
package com.netease.gl.compfeed.game.discovery.manager

import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.model.DownloadRedDotConfig
import com.netease.gl.compfeed.discovery.model.GameTabRedDotData
import com.netease.gl.compfeed.discovery.model.GameTabRedDotRecord
import com.netease.gl.compfeed.discovery.model.IGameTabRedDotConfig
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 游戏Tab红点管理器
 *
 * 核心功能：
 * 1. 缓存服务端下发的红点数据，将 GameTabRedDotData 转换为 GameTabRedDotRecord 使用
 * 2. 在本地（RepoHelper）按设备维度存储红点记录及下载红点点击时间
 */
object GameTabRedDotManager {
    private const val TAG = ""

    // 支持的红点类型
    private val SUPPORTED_RED_DOT_TYPES = setOf(
        StringDecrept.de(""),
        StringDecrept.de("")
    )

    // 内存缓存
    @Volatile
    private var cachedRedDotRecords: List<GameTabRedDotRecord>? = null
    /**
     * Set to the current epoch millis on each updateCache run and reset to 0 by clearCache; within
     * this object it is only written and logged.
     */
    @Volatile
    private var cacheUpdateTime: Long = 0

    /**
     * 获取红点记录列表的设备维度存储 key
     */
    private fun getDeviceStorageKey(): String {
        return Util.d("")
    }

    /**
     * 红点广告 AB 实验命中结果（懒加载）
     */
    private val abMatch: Boolean by lazy {
        // Evaluated once, on the first read of isRedDotAdMatch, and then kept for the lifetime of
        // the object.
        Sdks.serviceConfigSdk.abtestHelper().isRedDotAd()
    }

    /**
     * 判断用户是否命中红点广告 AB 实验
     */
    val isRedDotAdMatch: Boolean get() = abMatch

    // ==================== 缓存管理 ====================

    /**
     * 更新缓存
     *
     * 处理流程：
     * 1. 筛选支持的类型
     * 2. 限制仅取第一个数据
     * 3. 排除本地已存在（同 ID）的数据
     * 4. 转换为记录并过滤不应展示的记录
     * 5. 持久化有效记录，并将当天未达上限的记录存入内存缓存
     *
     * @param redDotList 服务端下发的红点数据列表（可以为空列表）
     */
    fun updateCache(redDotList: List<GameTabRedDotData>) {
        // Locking serializes updateCache against clearCache; readers take no lock and rely on
        // @Volatile to see a fully replaced list.
        synchronized(this) {
            // 1. 筛选支持的类型
            val filteredList = redDotList
                .filter { SUPPORTED_RED_DOT_TYPES.contains(it.adType) }
                .take(1)  // 仅取第一个数据

            // 2. 处理空列表情况：将缓存置为空列表
            if (filteredList.isEmpty()) {
                // An empty list, unlike the null left by clearCache, shows that an update ran;
                // getCurrentRedDot still returns null for it and does not fall back to the
                // download red dot.
                cachedRedDotRecords = emptyList()
                cacheUpdateTime = System.currentTimeMillis()
                LogUtil.i(Util.d(""), Util.d("") + redDotList.size)
                return
            }

            // 3. 加载本地持久化数据
            val localRecords = loadDeviceRecords()

            // 4. 排除本地已存在（同 ID）的数据
            val newRecords = filteredList
                .filter { redDotData -> GameTabRedDotRecord.find(localRecords, redDotData.id) == null }
                .map { GameTabRedDotRecord.fromRedDotData(it) }

            // 5. 过滤不应展示的记录
            val validRecords = newRecords.filter { it.shouldShowRedDot() }

            // 6. 存入内存缓存
            if (validRecords.isEmpty()) {
                // Example: the server sends supported entries A and B; only A is kept, and if A's
                // id is already in the device records nothing is new, so the cache is emptied
                // rather than keeping older records.
                cachedRedDotRecords = emptyList()
                cacheUpdateTime = System.currentTimeMillis()
                LogUtil.i(Util.d(""), Util.d(""))
            } else {
                // Saving happens before the today-limit filter, so a record capped for today is
                // still stored, and its id keeps it out of later updates.
                saveLocalRecords(validRecords)
                // 过滤掉当天已达展示上限的记录
                cachedRedDotRecords = validRecords.filter { !it.isTodayLimited() }
                cacheUpdateTime = System.currentTimeMillis()
                LogUtil.i(Util.d(""), Util.d("") + validRecords.size + Util.d("") + cacheUpdateTime)
            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() = synchronized(this) {
        cachedRedDotRecords = null
        cacheUpdateTime = 0
        LogUtil.i(Util.d(""), Util.d(""))
    }

    // ==================== 红点获取 ====================

    /**
     * 获取当前应该展示的红点
     *
     * 返回：
     * - 缓存未加载或为空时返回 null
     * - 否则返回按优先级降序排列后第一个有效且应展示的记录
     * - 没有这样的记录时返回下载红点（我的游戏已下载），不满足条件则为 null
     */
    @WorkerThread
    fun getCurrentRedDot(): IGameTabRedDotConfig? {
        val cachedRecords = cachedRedDotRecords

        if (cachedRecords.isNullOrEmpty()) {
            return null
        }

        // Invalid records are dropped before sorting, then the first showable one by descending
        // priority wins. With priorities 5 and 3 where 5 cannot show, 3 is returned. If none
        // qualifies, the download red dot is checked.
        return cachedRecords
            .filter { it.isValid() }
            .sortedByDescending { it.priority }
            .firstOrNull { it.shouldShowRedDot() }
            ?: getDownloadRedDotConfig()
    }

    /**
     * 通过 adId 查找红点配置
     */
    @WorkerThread
    fun findRedDotByAdId(adId: String): IGameTabRedDotConfig? {
        val cachedRecords = cachedRedDotRecords ?: return null

        // Only the id is compared; validity, consumption and today limits are ignored, so this can
        // return a record that getCurrentRedDot would skip.
        return cachedRecords.firstOrNull { it.redDotData.id == adId }
    }

    /**
     * 获取下载红点（我的游戏已下载）
     * 满足条件时返回配置，不满足时返回 null
     */
    @WorkerThread
    fun getDownloadRedDotConfig(): DownloadRedDotConfig? {
        val hasMyGameRedDot = Sdks.serviceGameCenterSdk.hasMyGameRedDot()
        // A missing or unparsable click time reads as 0, which is never the same day as now, so
        // the dot shows until the first click of the day.
        return if (hasMyGameRedDot && !TimeUtil.isSameDay(loadDownloadRedDotClickTime(), System.currentTimeMillis())) {
            DownloadRedDotConfig(System.currentTimeMillis(), 0L)
        } else {
            null
        }
    }

    // ==================== 其他场景使用 ====================

    /**
     * 获取其他场景使用的红点（独立于 Tab 红点）
     *
     * 获取逻辑：
     * - 筛选在展示时间范围内的 records
     * - includeConsumed 为 false 时排除已消费的记录
     * - adType 不为空时仅保留该类型的记录
     * - 按优先级降序取第一个
     *
     * 注意：
     * - 此方法不依赖 abMatch 配置
     *
     * @param adType 指定的 adType，为空表示获取所有类型
     * @return 符合条件的 record，无则返回 null
     */
    @WorkerThread
    fun getRedDotForOtherScenes(
        adType: String? = null,
        includeConsumed: Boolean = false,
    ): IGameTabRedDotConfig? {
        val cachedRecords = cachedRedDotRecords ?: return null

        // Only the display period and the consumed flag are checked here; isValid and
        // shouldShowRedDot are skipped, and there is no download fallback.
        return cachedRecords
            .filter { it.isInValidPeriod() }
            .filter { includeConsumed || !it.isConsumed }
            .filter { adType == null || it.adType == adType }
            .sortedByDescending { it.priority }
            .firstOrNull()
    }

    // ==================== 状态更新 ====================

    /**
     * 更新下载红点点击状态
     *
     * 点击后当天内不再显示
     */
    @WorkerThread
    fun markDownloadRedDotAsClicked() {
        val currentTime = System.currentTimeMillis()
        // The time is stored as decimal epoch millis, which loadDownloadRedDotClickTime parses
        // back.
        saveDownloadRedDotClickTime(currentTime)
        LogUtil.i(Util.d(""), Util.d(""))
    }

    /**
     * 标记红点为已点击
     */
    @WorkerThread
    fun markAsClicked(redDotId: String) {
        if (redDotId == Util.d("")) {
            return
        }
        // Effective only when the id is in the in-memory cache; with a null cache nothing changes
        // in memory or in storage.
        updateRecordState(redDotId) { it.markAsClicked() }
        LogUtil.i(Util.d(""), Util.d("") + redDotId)
    }

    /**
     * 标记红点为已消费
     */
    @WorkerThread
    fun markAsConsumed(redDotId: String) {
        updateRecordState(redDotId) { it.markAsConsumed() }
        LogUtil.i(Util.d(""), Util.d("") + redDotId)
    }

    // ==================== 数据存取 ====================

    /**
     * 从 RepoHelper 读取设备维度的持久化数据
     */
    @WorkerThread
    private fun loadDeviceRecords(): List<GameTabRedDotRecord> {
        // With no home repository every incoming entry counts as new in updateCache.
        val homeRepo = RepoHelper.getHomeRepo() ?: return emptyList()
        val json = homeRepo.querySettingBlock(getDeviceStorageKey())
        return GameTabRedDotRecord.fromJson(json)
    }

    /**
     * 保存红点记录到本地（设备维度）
     * 按 redDotId 去重后过滤并写入
     */
    @WorkerThread
    private fun saveLocalRecords(records: List<GameTabRedDotRecord>) {
        val homeRepo = RepoHelper.getHomeRepo() ?: return
        // An empty list never overwrites storage, so updating an empty cache leaves the stored
        // records as they are.
        if (records.isEmpty()) return

        // 读取现有数据并去重
        val localRecords = loadDeviceRecords().associateBy { it.redDotId }.toMutableMap()

        // 覆盖相同 redDotId 的记录
        for (record in records) {
            // Incoming records replace stored ones with the same redDotId, so the newer state
            // wins, while stored records with other ids are kept.
            localRecords[record.redDotId] = record
        }

        // The merged set goes through GameTabRedDotRecord.filter and then overwrites the whole
        // setting block.
        val validRecords = GameTabRedDotRecord.filter(localRecords.values.toList())
        val json = GameTabRedDotRecord.toJson(validRecords)
        homeRepo.updateSettingBlock(getDeviceStorageKey(), json)
    }

    /**
     * 更新红点记录状态（内存+持久化）
     */
    @WorkerThread
    private fun updateRecordState(redDotId: String, update: (GameTabRedDotRecord) -> GameTabRedDotRecord) {
        val cached = cachedRedDotRecords ?: return

        // 1. 更新内存缓存
        val updatedCache = cached.map { record ->
            if (record.redDotId == redDotId) update(record) else record
        }
        // The new list is published before saving, so readers see the change even if no repository
        // is available and nothing is persisted.
        cachedRedDotRecords = updatedCache

        // 2. 更新本地存储
        saveLocalRecords(updatedCache)
    }

    /**
     * 加载下载红点最后点击时间
     */
    @WorkerThread
    private fun loadDownloadRedDotClickTime(): Long {
        val repo = RepoHelper.getHomeRepo() ?: return 0L
        val value = repo.querySettingBlock(Util.d("")) ?: return 0L
        // A missing repository, a missing value or non-numeric text all give 0.
        return value.toLongOrNull() ?: 0L
    }

    /**
     * 保存下载红点最后点击时间
     */
    @WorkerThread
    private fun saveDownloadRedDotClickTime(time: Long) {
        val repo = RepoHelper.getHomeRepo() ?: return
        repo.updateSettingBlock(Util.d(""), time.toString())
    }

}
