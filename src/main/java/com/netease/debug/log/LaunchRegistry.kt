/*
 * Keeps a persistent registry of app launches in the debug config data store. Each LaunchRecord is
 * saved under "launch_" plus its launch id, and a comma-joined list of ids under "launch_ids"
 * serves as the index. Every update reads the record, changes a field and writes the whole record
 * back. createRecord first closes out earlier records left without an end time, then stores the
 * new one and makes it current. Queries walk the index, and cleanExpiredRecords prunes both
 * records and index.
 */
package com.netease.debug.log

import com.netease.debug.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.runtime.datastore.IDataStore
import java.io.File
import java.util.concurrent.TimeUnit

object LaunchRegistry {
    private const val TAG = "LaunchRegistry"
    private const val KEY_LAUNCH_IDS = "launch_ids"
    private const val KEY_PREFIX = "launch_"
    private const val DEFAULT_MAX_AGE_DAYS = 7

    /**
     * Set only by createRecord; empty until a record has been created in this process.
     */
    var currentLaunchId: String = ""
        private set
    /**
     * Time part of the current launch id as HHmmss text, or empty when the id has no underscore.
     */
    var currentStartTime: String = ""
        private set

    private fun debugConfig(): IDataStore {
        return Sdks.serviceCacheSdk.debugConfig
    }

    fun createRecord(record: LaunchRecord) {
        // Runs before the new record is saved, so only earlier launches are closed out here.
        recoverUnfinishedRecords()
        currentLaunchId = record.launchId
        currentStartTime = extractStartTime(record.launchId)
        debugConfig().putObject("$KEY_PREFIX${record.launchId}", record)
        addLaunchId(record.launchId)
    }

    /**
     * Unknown ids are ignored; this attaches the uid once known, since a launch may be recorded
     * with an empty uid.
     */
    fun updateUid(launchId: String, uid: String) {
        val record = getRecord(launchId) ?: return
        record.uid = uid
        debugConfig().putObject("$KEY_PREFIX$launchId", record)
    }

    /**
     * A null fileUrl keeps any URL already stored.
     */
    fun updateUploadStatus(launchId: String, status: UploadStatus, fileUrl: String? = null) {
        val record = getRecord(launchId) ?: return
        record.uploadStatus = status
        if (fileUrl != null) {
            record.fileUrl = fileUrl
        }
        debugConfig().putObject("$KEY_PREFIX$launchId", record)
    }

    fun updateEndTime(launchId: String, endTime: Long) {
        val record = getRecord(launchId) ?: return
        record.endTime = endTime
        debugConfig().putObject("$KEY_PREFIX$launchId", record)
    }

    fun getPendingRecords(): List<LaunchRecord> {
        // FAILED records count as pending, so they are retried until incrementRetryCount marks
        // them ABANDONED.
        return allRecords.filter { it.uploadStatus == UploadStatus.PENDING || it.uploadStatus == UploadStatus.FAILED }
    }

    private fun getRecord(launchId: String): LaunchRecord? {
        // Null when nothing is stored under the record's key.
        return debugConfig().getObject("$KEY_PREFIX$launchId", LaunchRecord::class.java as Class<LaunchRecord?>, null)
    }

    fun findRecords(uid: String, date: String): List<LaunchRecord> {
        // The date test is a plain prefix match on the launch id, so a yyyyMMdd string selects
        // that day and a shorter prefix selects more; uid must match exactly, so records still
        // holding an empty uid are missed.
        return allRecords.filter { it.uid == uid && it.launchId.startsWith(date) }
    }

    private fun addLaunchId(id: String) {
        val ids = getLaunchIds().toMutableList()
        // Keeps the index free of duplicates, in creation order.
        if (id !in ids) {
            ids.add(id)
            saveLaunchIds(ids)
        }
    }

    private fun recoverUnfinishedRecords() {
        for (id in getLaunchIds()) {
            val record = getRecord(id) ?: continue
            // endTime 0 marks a launch that never reached updateEndTime; its end is then taken
            // from the log file's last modification, or the current time when there is no file.
            if (record.endTime == 0L) {
                // 崩溃场景：endTime 等于 logFile 最近修改时间
                val logFile = record.logFile
                record.endTime = if (logFile != null) {
                    val file = File(logFile)
                    if (file.exists()) file.lastModified() else System.currentTimeMillis()
                } else {
                    System.currentTimeMillis()
                }
                // FAILED is reset to PENDING while retryCount is kept, so the three-failure limit
                // still applies.
                if (record.uploadStatus == UploadStatus.PENDING || record.uploadStatus == UploadStatus.FAILED) {
                    record.uploadStatus = UploadStatus.PENDING
                }
                debugConfig().putObject("$KEY_PREFIX$id", record)
            }
        }
    }

    /**
     * 更新上传重试次数。失败达到 3 次后标为 ABANDONED。
     */
    fun incrementRetryCount(launchId: String) {
        val record = getRecord(launchId) ?: return
        // Counts up from 0: the first and second failures give FAILED, the third gives ABANDONED.
        record.retryCount++
        if (record.retryCount >= 3) {
            record.uploadStatus = UploadStatus.ABANDONED
        } else {
            record.uploadStatus = UploadStatus.FAILED
        }
        debugConfig().putObject("$KEY_PREFIX$launchId", record)
    }

    /**
     * 清理过期记录，删除 logFile 并从 registry 移除。
     *
     * @param maxAgeDays 保留天数，默认 7
     */
    fun cleanExpiredRecords(maxAgeDays: Int = DEFAULT_MAX_AGE_DAYS) {
        val now = System.currentTimeMillis()
        // With the default 7 days the cutoff is now minus 604,800,000 ms; age is judged by
        // createdAt, not startTime.
        val cutoff = now - maxAgeDays.toLong() * TimeUnit.DAYS.toMillis(1)
        val ids = getLaunchIds().toMutableList()
        val removed = mutableListOf<String>()

        for (id in ids) {
            val record = getRecord(id)
            // Ids whose record can no longer be read are dropped from the index too.
            if (record == null || record.createdAt < cutoff) {
                // 删除日志文件
                val logFile = record?.logFile
                if (logFile != null) {
                    try {
                        File(logFile).delete()
                    } catch (e: Exception) {
                        LogUtil.w(TAG, "删除过期日志文件失败: ${record?.logFile}")
                    }
                }
                // 删除 registry 记录
                debugConfig().putBlock("$KEY_PREFIX$id", null)
                removed.add(id)
            }
        }

        // The index is rewritten only when something was removed.
        if (removed.isNotEmpty()) {
            ids.removeAll(removed.toSet())
            saveLaunchIds(ids)
        }
    }

    private fun getLaunchIds(): List<String> {
        // No stored index means no launches.
        val raw = debugConfig().getStringBlock(KEY_LAUNCH_IDS, null) ?: return emptyList()
        return try {
            // Blank pieces from an empty or trailing-comma string are dropped; ids built by
            // LogFullUploadInitializer hold only digits and underscores, so the comma split is
            // unambiguous.
            raw.split(",").filter { it.isNotBlank() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun saveLaunchIds(ids: List<String>) {
        debugConfig().putBlock(KEY_LAUNCH_IDS, ids.joinToString(","))
    }

    /**
     * Recomputed on every access by reading each record from the store; ids without a stored
     * record are skipped.
     */
    private val allRecords: List<LaunchRecord>
        get() = getLaunchIds().mapNotNull { getRecord(it) }

    private fun extractStartTime(launchId: String): String {
        // launchId format: yyyyMMdd_HHmmss_xxxx, extract HHmmss
        val parts = launchId.split("_")
        // An id such as D_103045_2345 yields "103045"; an id without an underscore yields an empty
        // string.
        return if (parts.size >= 2) parts[1] else ""
    }
}
