/*
 * Keeps three persisted JSON datasets in the shared data store: a list of failed report records, a
 * set of already-reported notification keys, and per-day push counts by notification type. Each
 * dataset has its own read/write lock. Every change reads the whole value, edits it in memory and
 * writes all of it back while holding the write lock. The private "Internal" helpers take no lock,
 * so they may only be called by methods that already hold the matching lock. Failures are logged
 * and swallowed, and failed reads fall back to an empty dataset.
 */
package com.netease.gl.servicegamecenter.notification

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * 游戏监控服务数据存储工具类
 * 用于存储和管理游戏通知上报的相关数据
 */
object GameMonitorStorage {

    private const val TAG = "GameMonitorStorage"
    private const val KEY_REPORTED_RECORDS = "game_reported_records"
    private const val KEY_REPORT_FAILED_LIST = "game_report_failed_list"
    private const val KEY_DAILY_PUSH_STATS = "game_daily_push_stats"
    /**
     * One Gson instance serves every serialize and parse call in this object.
     */
    private val gson = Gson()

    // 分别用于保护不同数据的读写锁
    private val failedReportsLock = ReentrantReadWriteLock()
    /**
     * Separate locks let work on one dataset run without blocking the other two; they guard only
     * callers inside this process.
     */
    private val reportedRecordsLock = ReentrantReadWriteLock()
    private val dailyStatsLock = ReentrantReadWriteLock()

    /**
     * 获取数据存储实例
     */
    private fun getStorage(): IDataStore {
        // The store is looked up again on every operation rather than cached in a field.
        return Sdks.serviceCacheSdk.gameConfig
    }

    // ========== 上报失败列表相关方法 ==========

    /**
     * 保存上报失败记录
     * @param record 失败记录
     */
    fun saveFailedReport(record: GameMonitorReportRecord) {
        // The write lock covers both the read and the put, so two concurrent saves cannot each
        // overwrite the other's change.
        failedReportsLock.write {
            try {
                val storage = getStorage()
                // The internal reader is used here because this method already holds the lock.
                val existingReports = getAllFailedReportsInternal().toMutableList()
                
                // 移除相同的记录（避免重复）
                existingReports.removeAll { 
                    // Deduplicates on gameId plus notificationType. For example, saving a new
                    // install record for game A to [A/install, A/update] gives [A/update,
                    // A/install(new)], so the replaced record moves to the end.
                    it.gameId == record.gameId && it.notificationType == record.notificationType
                }
                
                // 添加新记录
                existingReports.add(record)
                
                val json = gson.toJson(existingReports)
                storage.put(Util.d(""), json)
                LogUtil.i(Util.d(""), "${Util.d("")}${record.notificationType}${Util.d("")}${record.gameId}")
            } catch (e: Exception) {
                // Errors are not rethrown, so the caller cannot tell whether the record was
                // stored.
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }

    /**
     * 获取失败的上报列表（内部方法，不需要获取锁）
     * @return 失败记录列表
     */
    private fun getAllFailedReportsInternal(): List<GameMonitorReportRecord> {
        return try {
            val storage = getStorage()
            // A missing value gives an empty list. A parse failure is caught below and also gives
            // an empty list, so the next save replaces the unreadable value.
            val json = storage.getStringBlock(Util.d(""), null)
            if (json != null) {
                val type = object : TypeToken<List<GameMonitorReportRecord>>() {}.type
                val reports: List<GameMonitorReportRecord> = gson.fromJson(json, type)
                LogUtil.d(Util.d(""), "${Util.d("")}${reports.size}${Util.d("")}")
                reports
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            emptyList()
        }
    }

    /**
     * 获取失败的上报列表
     * @return 失败记录列表
     */
    fun getAllFailedReports(): List<GameMonitorReportRecord> {
        // The read lock lets readers run at the same time. Each call parses the stored JSON again
        // and returns a new list.
        return failedReportsLock.read {
            getAllFailedReportsInternal()
        }
    }

    /**
     * 移除上报失败记录
     * @param notificationType 通知类型
     * @param gameId 游戏ID
     */
    fun removeFailedReport(notificationType: String, gameId: String) {
        // If no record matches, the unchanged list is still serialized and written back.
        failedReportsLock.write {
            try {
                val storage = getStorage()
                val existingReports = getAllFailedReportsInternal().toMutableList()
                
                // 移除匹配的记录
                existingReports.removeAll { record ->
                    record.gameId == gameId && record.notificationType == notificationType
                }
                
                val json = gson.toJson(existingReports)
                storage.put(Util.d(""), json)
                LogUtil.i(Util.d(""), "${Util.d("")}$notificationType${Util.d("")}$gameId")
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }

    /**
     * 清空所有失败的上报记录
     */
    fun clearAllFailedReports() {
        failedReportsLock.write {
            try {
                val storage = getStorage()
                // 直接清空数据
                storage.put(Util.d(""), null)
                LogUtil.i(Util.d(""), Util.d(""))
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }

    /**
     * 生成通知记录的唯一标识
     */
    private fun buildReportedKey(
        notificationType: String,
        gameId: String,
        downloadTaskId: String
    ): String {
        // The key joins its three parts with underscores, e.g. ("start", "42", "7") gives
        // "start_42_7". clearReportedRecordsForGame relies on this format.
        return "${notificationType}_${gameId}_${downloadTaskId}"
    }

    /**
     * 获取通知记录集合（内部方法，不需要获取锁）
     */
    private fun getReportedRecordsInternal(): MutableSet<String> {
        return try {
            val storage = getStorage()
            val json = storage.getStringBlock(Util.d(""), null)
            if (json != null) {
                val type = object : TypeToken<Set<String>>() {}.type
                val records: Set<String> = gson.fromJson(json, type)
                // A mutable copy is returned so markNotificationReported can add to it directly.
                records.toMutableSet()
            } else {
                mutableSetOf()
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            mutableSetOf()
        }
    }

    /**
     * 保存通知记录集合（内部方法，不需要获取锁）
     */
    private fun saveReportedRecordsInternal(records: Set<String>) {
        try {
            val json = gson.toJson(records)
            // Errors are only logged, so a failed save leaves callers believing the set was
            // written.
            getStorage().put(Util.d(""), json)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 根据类型、游戏和下载任务判断通知是否已上报
     */
    fun isNotificationReported(
        notificationType: String,
        gameId: String,
        downloadTaskId: String
    ): Boolean {
        // Each check re-reads and parses the whole stored set; a parse or store error yields
        // false.
        return reportedRecordsLock.read {
            try {
                val key = buildReportedKey(notificationType, gameId, downloadTaskId)
                val result = getReportedRecordsInternal().contains(key)
                LogUtil.d(Util.d(""), "${Util.d("")}$key${Util.d("")}$result")
                result
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
                false
            }
        }
    }

    /**
     * 标记指定类型、游戏和下载任务的通知已上报
     */
    fun markNotificationReported(
        notificationType: String,
        gameId: String,
        downloadTaskId: String
    ) {
        // Adding a key that is already present leaves the set unchanged, but it is still written
        // back.
        reportedRecordsLock.write {
            try {
                val key = buildReportedKey(notificationType, gameId, downloadTaskId)
                val records = getReportedRecordsInternal()
                records.add(key)
                saveReportedRecordsInternal(records)
                LogUtil.i(Util.d(""), "${Util.d("")}$key")
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }

    /**
     * 清空所有已上报记录
     */
    fun clearAllReportedRecords() {
        reportedRecordsLock.write {
            try {
                val storage = getStorage()
                storage.put(Util.d(""), null)
                LogUtil.i(Util.d(""), Util.d(""))
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }

    /**
     * 清理指定游戏的已上报记录
     * @param gameId 游戏ID
     */
    fun clearReportedRecordsForGame(gameId: String) {
        reportedRecordsLock.write {
            try {
                // The removed count in the log comes from comparing this size with the filtered
                // set's size.
                val originalRecords = getReportedRecordsInternal()
                val originalSize = originalRecords.size

                // 保留不包含该游戏ID的记录（key格式：type_gameId_taskId）
                val updatedRecords = originalRecords.filter { record ->
                    !record.contains("_${gameId}_")
                }.toMutableSet()

                saveReportedRecordsInternal(updatedRecords)
                LogUtil.i(
                    Util.d(""),
                    "${Util.d("")}${originalSize - updatedRecords.size}${Util.d("")}$gameId"
                )
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), "${Util.d("")}$gameId", e)
            }
        }
    }

    // ========== 每日推送统计相关方法 ==========

    /**
     * 每日推送统计数据结构
     */
    data class DailyPushStats(
        val date: String,          // 日期
        val counts: MutableMap<String, Int>  // 各类型推送计数
    )

    /**
     * 获取当前日期字符串
     */
    private val dateFormat = SimpleDateFormat(StringDecrept.de(""), Locale.getDefault())
    
    /**
     * The day is identified by the formatted string alone, so a new day is detected whenever this
     * string differs from the stored date.
     */
    private fun getTodayDateString(): String = dateFormat.format(Date())

    /**
     * 读取每日推送统计数据（内部方法，不需要获取锁）
     */
    private fun readDailyStatsInternal(): DailyPushStats {
        /**
         * A missing, empty or null-parsing value and any exception all produce fresh stats dated
         * today with no counts.
         */
        return try {
            val json = getStorage().getStringBlock(Util.d(""), null)
            if (!json.isNullOrEmpty()) {
                val type = object : TypeToken<DailyPushStats>() {}.type
                gson.fromJson<DailyPushStats>(json, type) ?: DailyPushStats(getTodayDateString(), mutableMapOf())
            } else {
                DailyPushStats(getTodayDateString(), mutableMapOf())
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            DailyPushStats(getTodayDateString(), mutableMapOf())
        }
    }

    /**
     * 判断今日指定类型的推送总次数是否已达到上限
     */
    fun isDailyLimitReached(types: List<String>, maxCount: Int): Boolean {
        // Counts are summed over all given types. With stored counts {a:2, b:1}, types [a, b, c]
        // and maxCount 3, the sum is 3, so the result is true.
        return dailyStatsLock.read {
            try {
                val stats = readDailyStatsInternal()
                val today = getTodayDateString()
                
                if (stats.date != today) {
                    // Stats stored under another date mean nothing has been pushed today. The
                    // non-local return is safe because read is inline and releases the lock in its
                    // finally block.
                    return false
                }
                
                val currentCount = types.sumOf { type -> stats.counts[type] ?: 0 }
                val result = currentCount >= maxCount
                
                result
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
                // On error the limit is treated as not reached, which allows the push.
                false
            }
        }
    }

    /**
     * 增加今日指定类型的推送计数
     */
    fun incrementDailyPushCount(notificationType: String) {
        // The write lock keeps two concurrent increments from reading the same count and losing
        // one.
        dailyStatsLock.write {
            try {
                val storage = getStorage()
                val today = getTodayDateString()
                val stats = readDailyStatsInternal()
                
                // On a new day the old counts are dropped. For example, stored {yesterday, a:5}
                // incremented for a becomes {today, a:1}.
                val counts = if (stats.date != today) {
                    mutableMapOf()
                } else {
                    stats.counts
                }
                
                // A type with no entry yet starts from 0, so its first push stores 1.
                counts[notificationType] = (counts[notificationType] ?: 0) + 1
                
                val newStats = DailyPushStats(today, counts)
                storage.put(Util.d(""), gson.toJson(newStats))
                LogUtil.i(Util.d(""), "${Util.d("")}$notificationType${Util.d("")}${counts[notificationType]}")
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d(""), e)
            }
        }
    }
}
