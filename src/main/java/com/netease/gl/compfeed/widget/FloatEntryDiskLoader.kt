/*
 * Restores floating-entry cards for the current user from the disk store into the shared card
 * queue. It reads on the IO dispatcher and applies the results on the main thread.
 * ensureLoadedFromDiskAsync blocks overlapping loads with a flag and collects one-shot callbacks;
 * its finally block then either reloads for a newer UID or reports the outcome.
 * restoreFromDiskAsync always rereads. When the UID differs from the last restored one, the old
 * entries are removed and the host layer is told before the list is reordered.
 */
package com.netease.gl.compfeed.widget

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 磁盘恢复链路，从落盘数据恢复浮标条目。
 */
class FloatEntryDiskLoader(
    private val queue: FloatCardStore,
    private val hiddenEntryIds: MutableSet<String>,
    private val instances: WebViewInstancePool,
    private val hostLayer: FloatHostLayer
) {

    /** 标记 [FloatWebEntryStore.loadForUid] 是否正在 IO 线程执行（防重入）。 */
    @Volatile
    private var diskLoadInFlight = false

    /** 最近一次恢复到队列的 UID。 */
    @Volatile
    private var loadedForUid: String? = null

    /**
     * A SupervisorJob keeps one failed load from cancelling the scope, so later launches still
     * run.
     */
    private val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** [ensureLoadedFromDiskAsync] 传入的一次性回调列表，通知后清空。 */
    private val loadCallbacks: MutableList<(Boolean) -> Unit> = mutableListOf()

    /**
     * 通知所有等待中的回调页面初始化结果。
     */
    private fun notifyLoadComplete(success: Boolean) {
        // The list is copied before clearing, so a callback that registers another callback adds
        // it to the fresh list instead of changing the list being iterated.
        val callbacks = loadCallbacks.toList()
        loadCallbacks.clear()
        for (callback in callbacks) {
            try {
                callback(success)
            } catch (e: RuntimeException) {
                Logger.e("FloatWebFloatManager", "notifyLoadComplete: 页面初始化回调失败", e)
            }
        }
    }

    /**
     * 批量移除条目；仅对队列中实际移除的条目释放实例、隐藏标记和缩略图，
     * 有移除时统一通知 [hostLayer]。
     */
    private fun removeAppliedEntries(ids: List<String>): Int {
        var removed = 0
        for (id in ids) {
            // Any result other than APPLIED skips the cleanup, and that id is not counted.
            if (queue.apply(FloatCardOp.Remove(id)) != FloatCardOpResult.APPLIED) {
                continue
            }
            instances.releaseInstance(id)
            hiddenEntryIds.remove(id)
            FloatThumbnailCapturer.evictEntry(id)
            removed++
        }
        // The host layer is notified once per batch and not at all when nothing was removed.
        if (removed > 0) {
            hostLayer.onEntriesRemoved()
        }
        return removed
    }

    /**
     * 异步从磁盘恢复当前 UID 的条目到队列。
     *
     * - 加载期间再次调用只登记 [onLoaded]，加载结束后统一回调。
     * - UID 与上次恢复的不同时，先移除 [idsBeforeRead] 中的条目。
     */
    fun ensureLoadedFromDiskAsync(
        idsBeforeRead: List<String>,
        onLoaded: ((Boolean) -> Unit)? = null
    ) {
        // The callback is registered even when a load is already running, so that load reports to
        // it when it finishes.
        if (onLoaded != null) {
            loadCallbacks.add(onLoaded)
        }

        // A re-entrant call returns here, and its idsBeforeRead are ignored.
        if (diskLoadInFlight) return

        diskLoadInFlight = true
        ioScope.launch {
            var requestedUid: String? = null
            var loadSucceeded = false
            try {
                // A null or empty UID falls back to the fixed "anonym" key.
                val currentUid = RepoHelper.getUid().orEmpty().ifEmpty { "anonym" }
                requestedUid = currentUid
                // The disk read is skipped only when this UID was already restored and the store
                // still holds it. That path counts as success.
                if (loadedForUid != currentUid || !FloatWebEntryStore.isLoadedFor(currentUid)) {
                    // The previous UID is captured before the read, so the comparison uses the UID
                    // that was restored before this load began.
                    val previousUid = loadedForUid
                    val snapshot = FloatWebEntryStore.loadForUid(currentUid)
                    withContext(Dispatchers.Main) {
                        // If the store no longer holds this UID (it changed during the read), the
                        // snapshot is dropped and loadSucceeded stays false.
                        if (!FloatWebEntryStore.isLoadedFor(currentUid)) {
                            return@withContext
                        }
                        if (previousUid != currentUid) {
                            // This removes the ids the caller captured before the read, not the
                            // current queue contents.
                            removeAppliedEntries(idsBeforeRead)
                            hostLayer.onUidSwitched()
                        }

                        snapshot.forEach { entry -> queue.apply(FloatCardOp.Add(entry)) }
                        loadedForUid = currentUid
                        loadSucceeded = true
                        notifyLoadComplete(true)

                        hostLayer.reorderEntryList()

                        Logger.i("FloatWebFloatManager", "ensureLoadedFromDiskAsync: uid=$currentUid 恢复 ${snapshot.size} 条")
                    }
                } else {
                    loadSucceeded = true
                }
            } catch (e: RuntimeException) {
                Logger.e("FloatWebFloatManager", "ensureLoadedFromDiskAsync: 读取失败，保留原状态等待重试", e)
            } finally {
                withContext(Dispatchers.Main) {
                    diskLoadInFlight = false
                    val storeUid = FloatWebEntryStore.currentUid()
                    val requested = requestedUid
                    // Example: the request was for "u1" and the store now reports "u2". The flag
                    // is already cleared, so the call reloads for "u2", and pending callbacks wait
                    // for that run.
                    if (requested != null && storeUid != null && storeUid != requested) {
                        // 加载期间 UID 已变化，按新的 UID 重新加载
                        ensureLoadedFromDiskAsync(queue.entries().map { it.id })
                    } else {
                        // Success also requires that the restored UID is still the one the store
                        // holds.
                        notifyLoadComplete(loadSucceeded && hasValidLoadedUid())
                    }
                }
            }
        }
    }

    /**
     * 异步从磁盘恢复当前 UID 的条目到队列；UID 变化时先清空队列中的现有条目。
     */
    fun restoreFromDiskAsync() {
        // There is no in-flight guard here, so this can overlap an ensureLoadedFromDiskAsync load.
        // A successful restore notifies no callbacks.
        ioScope.launch {
            try {
                val currentUid = RepoHelper.getUid().orEmpty().ifEmpty { "anonym" }
                val snapshot = FloatWebEntryStore.loadForUid(currentUid)
                withContext(Dispatchers.Main) {
                    if (!FloatWebEntryStore.isLoadedFor(currentUid)) {
                        return@withContext
                    }
                    if (loadedForUid != currentUid) {
                        // On a UID change, every entry currently queued is removed, not a
                        // caller-supplied list.
                        removeAppliedEntries(queue.entries().map { it.id })
                        hostLayer.onUidSwitched()
                    }

                    snapshot.forEach { entry -> queue.apply(FloatCardOp.Add(entry)) }
                    loadedForUid = currentUid

                    hostLayer.reorderEntryList()

                    Logger.i("FloatWebFloatManager", "restoreFromDiskAsync: 队列恢复 ${snapshot.size} 条（全冷）")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the RuntimeException handler can catch it.
                throw e
            } catch (e: RuntimeException) {
                Logger.e("FloatWebFloatManager", "restoreFromDiskAsync: 恢复失败，等待重试", e)
                withContext(Dispatchers.Main) {
                    // Waiting callbacks receive false only when this restore fails.
                    notifyLoadComplete(false)
                }
            }
        }
    }

    /** 是否正在从磁盘读取。 */
    val isDiskLoadInFlight: Boolean
        get() = diskLoadInFlight

    /** 已恢复的 UID 是否仍与存储中已加载的 UID 一致。 */
    fun hasValidLoadedUid(): Boolean {
        // If nothing has been restored yet, the result is false.
        val uid = loadedForUid ?: return false
        return FloatWebEntryStore.isLoadedFor(uid)
    }
}
