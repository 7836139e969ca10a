/*
 * Keeps P2P block state in step with the server and runs full blacklist syncs one at a time.
 * applyRecord checks each record against a per-target watermark, moves the watermark inside
 * ConcurrentHashMap.compute, then writes the blacklist through the user info repo, and rolls the
 * watermark back if that write fails. startSync and finishSync share the syncing and dirty flags,
 * so a request made during a round causes one more round after it. reset clears the watermarks and
 * both flags.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 单聊黑名单（P2P block）同步处理器。
 *
 * - 按 updateTime 水位应用黑名单记录
 * - 黑名单全量同步串行执行，同步中再次触发时置脏标志并在结束后重跑
 */
internal object SessionBlockSync {

    private const val TAG = "SessionBlockSync"

    data class Entry(
        val blocked: Boolean,
        val updateTime: Long,
    )

    /**
     * Keyed by targetId; holds the last accepted block value and its updateTime.
     */
    private val watermarks = ConcurrentHashMap<String, Entry>()
    private val syncing = AtomicBoolean(false)
    private val dirty = AtomicBoolean(false)

    // ==================== Public API ====================

    fun applyRecord(record: SessionProfileRecord) {
        /**
         * Values other than "1" and "0" are ignored before the watermarks are touched.
         */
        val blocked = when (record.value) {
            "1" -> true
            "0" -> false
            else -> return
        }
        val service = RepoHelper.getUInfoRepo() ?: return

        val entry = Entry(blocked, record.updateTime)
        var existing: Entry? = null
        var accepted = false
        /**
         * compute runs atomically per key, so two records for one target cannot both pass against
         * the same old entry; existing keeps the old entry for rollback.
         */
        watermarks.compute(record.targetId) { _, current ->
            existing = current
            // Example with current (true, 100): (false, 100) is accepted, (true, 100) is rejected,
            // and any record at 99 is rejected.
            accepted = current == null || record.updateTime > current.updateTime ||
                (record.updateTime == current.updateTime && current.blocked != blocked)
            if (accepted) entry else current
        }
        if (!accepted) return

        service.updateBlacklist(record.targetId, blocked)
            .e(
                {
                    // Watermark is set before storage; a failed update restores the previous
                    // value, so the same record can be applied again.
                },
                { th ->
                    val prev = existing
                    if (prev == null) {
                        // The remove and replace below take entry as the expected value, so a
                        // newer watermark stored in the meantime is left in place.
                        watermarks.remove(record.targetId, entry)
                    } else {
                        watermarks.replace(record.targetId, entry, prev)
                    }
                    onBlacklistApplyError(th)
                }
            )
    }

    fun reset() {
        watermarks.clear()
        syncing.set(false)
        dirty.set(false)
    }

    fun startSync() {
        // The first caller takes the lock; a caller that fails marks the round dirty.
        if (!syncing.compareAndSet(false, true)) {
            dirty.set(true)
            // The round may have ended before the mark was set, so try the lock once more.
            if (!syncing.compareAndSet(false, true)) return
        }
        // Cleared once the lock is held, because this round already covers earlier requests.
        dirty.set(false)

        val ops = RepoHelper.getUInfoRepo()
        if (ops == null) {
            syncing.set(false)
            return
        }
        ops.syncBlacklist()
            .U { finishSync() }
            .f1(
                { result ->
                    onBlacklistApplied(result)
                },
                { throwable ->
                    onBlacklistSyncError(throwable)
                }
            )
    }

    /** 释放同步锁，若有脏标志则重新触发一轮 */
    private fun finishSync() {
        syncing.set(false)
        // compareAndSet consumes the mark, so one dirty mark starts at most one extra round.
        if (dirty.compareAndSet(true, false)) {
            startSync()
        }
    }

    /** 黑名单同步成功，无需处理 */
    private fun onBlacklistApplied(result: Boolean?) {
    }

    /** 黑名单同步出错：记录日志 */
    private fun onBlacklistSyncError(it: Throwable) {
        Logger.error(TAG, "sync blacklist failed", it)
    }

    /** 应用黑名单记录出错：记录日志 */
    private fun onBlacklistApplyError(it: Throwable) {
        Logger.error(TAG, "apply blacklist notification failed", it)
    }
}
