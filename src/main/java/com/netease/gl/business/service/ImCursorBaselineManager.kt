/*
 * Works out, once per user, a baseline message time for each conversation when the device has no
 * local chat data, and hands it to ChatExtRepo. startBaseline resets the shared state under one
 * lock and starts collecting inbound chat keys. A background evaluation then either finishes at
 * once, because the done flag is stored or local chat exists, or moves IDLE to QUERYING and sends
 * a timed cursor query. A successful reply moves to READY, and reconcile runs only once both that
 * reply and onSyncFinished have arrived, in either order. Reconcile works on a copied snapshot and
 * stores a per-user flag so later starts skip the work.
 */
package com.netease.gl.business.service

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.ChatExtRepo
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.net.MsgCursorQueryProto
import com.netease.gl.serviceim.net.model.MsgCursorEntity
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * IM 全局游标基线管理器：本地无会话数据时通过一次全局游标查询获取各会话的基线时间，
 * 同步完成后应用到 ChatExtRepo。
 */
object ImCursorBaselineManager {

    private const val TAG = "ImCursorBaseline"
    /**
     * Joined with the uid to form a per-user setting whose value "1" marks the baseline as
     * finished for that user.
     */
    private const val KEY_DONE_PREFIX = "im_cursor_baseline_done_"
    /**
     * If the reply takes longer than this, timeout emits an error that handleQueryError turns into
     * a failed query.
     */
    private const val QUERY_TIMEOUT_MS = 3_000L
    /** inbound 消息 chatKey 采集上限，防内存无界增长。 */
    private const val MAX_COLLECTED_MESSAGES = 20_000

    /**
     * IDLE waits for evaluation, QUERYING waits for the cursor reply, READY holds the baseline
     * until sync finishes, and DONE ignores further signals until startBaseline resets to IDLE.
     */
    private enum class State { IDLE, QUERYING, READY, DONE }

    /**
     * Guards state, syncFinished, queryDisposable, baselineTimes and userReadSessions; collecting
     * and inboundChatKeys are also read and written without it.
     */
    private val lock = Any()
    private var state = State.IDLE
    /**
     * Remembers a sync-finished signal that arrives before the query reply, so onQueryFinished can
     * start reconcile itself.
     */
    private var syncFinished = false
    private var queryDisposable: Disposable? = null
    /**
     * Maps chatKey to message time from the cursor reply and is filled only when the query
     * succeeds.
     */
    private val baselineTimes = HashMap<String, Long>()
    /**
     * Session keys the user read while the query was pending or while its result waited for sync.
     */
    private val userReadSessions = HashSet<String>()
    /**
     * Volatile because recordInboundChatKey reads it without taking the lock.
     */
    @Volatile
    private var collecting = false
    private var collectOverflowLogged = false
    /**
     * A concurrent map because recordInboundChatKey writes it without the lock; it is keyed by
     * message uuid, so a repeated uuid overwrites its chatKey.
     */
    private val inboundChatKeys = ConcurrentHashMap<String, String>()

    /** 重置状态并开始采集，随后在后台评估是否需要执行游标基线。 */
    @JvmStatic
    fun startBaseline(uid: String?) {
        if (uid.isNullOrEmpty()) return
        // Without these executors there is nowhere to run the evaluation, so nothing is reset and
        // any earlier run keeps its state.
        val executors = (RepoHelper.getUInfoRepo() as? UserRepoImp)?.executors
        if (executors == null) {
            Logger.warn(TAG, "start skipped: executors unavailable")
            return
        }
        synchronized(lock) {
            // Resetting disposes any pending query from an earlier run, so its result is not
            // delivered into this one.
            resetState()
            collecting = true
        }
        executors.backgroundExecutor().execute { evaluateBaseline(uid) }
    }

    private fun evaluateBaseline(uid: String) {
        synchronized(lock) {
            // Only a freshly reset run goes on; a second evaluation, or one after a concurrent
            // reset, stops here.
            if (state != State.IDLE) return
        }
        if (isBaselineDone(uid)) {
            synchronized(lock) {
                if (state == State.IDLE) {
                    state = State.DONE
                    resetCollection()
                }
            }
            return
        }
        val chatRepo = RepoHelper.getChatExtRepo()
        if (chatRepo == null) {
            // Collection stops but the state stays IDLE and no done flag is written, so the next
            // startBaseline tries again.
            deferBaseline()
            Logger.warn(TAG, "cursor baseline deferred: chat repo unavailable")
            return
        }
        val hasLocalChat = try {
            chatRepo.hasLocalChatData()
        } catch (e: RuntimeException) {
            deferBaseline()
            Logger.error(TAG, "read local chat data state failed", e)
            return
        }
        if (hasLocalChat) {
            Logger.info(TAG, "cursor baseline not applicable: local chat data exists")
            // The flag is stored so that later logins go straight to DONE through isBaselineDone.
            markBaselineDone(uid)
            synchronized(lock) {
                if (state == State.IDLE) {
                    state = State.DONE
                    resetCollection()
                }
            }
            return
        }
        synchronized(lock) {
            // Checked again because startBaseline may have reset the state while the done flag and
            // the repo were being read.
            if (state != State.IDLE) return
            state = State.QUERYING
            collecting = true
        }
        queryCursors(uid)
    }

    /** 采集期间记录 inbound 消息 uuid 对应的 chatKey。 */
    @JvmStatic
    fun recordInboundChatKey(uuid: String?, chatKey: String?) {
        if (!collecting || uuid.isNullOrEmpty() || chatKey.isNullOrEmpty()) return
        // Once 20,000 uuids are held, further messages are dropped, and the warning is logged once
        // until resetCollection clears the flag.
        if (inboundChatKeys.size >= MAX_COLLECTED_MESSAGES) {
            if (!collectOverflowLogged) {
                collectOverflowLogged = true
                Logger.warn(TAG, "inbound chat key collection overflow, size=$MAX_COLLECTED_MESSAGES")
            }
            return
        }
        inboundChatKeys[uuid] = chatKey
    }

    /** 查询中或就绪状态下记录用户已读的会话。 */
    @JvmStatic
    fun markSessionRead(sessionId: String?, sessionType: Int) {
        if (sessionId.isNullOrEmpty()) return
        synchronized(lock) {
            // Reads in other states are ignored: before QUERYING no query is pending, and after
            // the snapshot the reconcile already holds its copy.
            if (state == State.QUERYING || state == State.READY) {
                userReadSessions.add(ChatExtRepo.sessionKey(sessionId, sessionType))
            }
        }
    }

    /** sync finish 信号入口，两种顺序均触发 reconcile。 */
    @JvmStatic
    fun onSyncFinished() {
        // Sync may finish before or after the query. While IDLE or QUERYING, the flag makes
        // onQueryFinished schedule reconcile; if already READY, reconcile now. In other states the
        // signal is dropped.
        var ready = false
        synchronized(lock) {
            when (state) {
                State.IDLE, State.QUERYING -> syncFinished = true
                State.READY -> ready = true
                else -> {}
            }
        }
        if (ready) scheduleReconcile()
    }

    /**
     * Entries lacking a gameCode or chatId, or with a missing, zero or negative msgTime, are
     * skipped. When two entries share a chatKey the later one wins, so times 100 and then 50 leave
     * 50.
     */
    private fun buildBaselineMap(cursors: List<MsgCursorEntity>?): Map<String, Long> {
        if (cursors.isNullOrEmpty()) return emptyMap()
        val map = HashMap<String, Long>()
        for (entity in cursors) {
            val chatId = entity.chatId
            val msgTime = entity.msgTime
            if (entity.gameCode.isNullOrEmpty()) continue
            if (chatId.isNullOrEmpty()) continue
            if (msgTime == null || msgTime <= 0) continue
            map[entity.chatKey] = msgTime
        }
        return map
    }

    /** calls OUTSIDE lock */
    private fun queryCursors(uid: String) {
        val imp = RepoHelper.getUInfoRepo() as? UserRepoImp
        val executor = imp?.protoExecutor
        if (executor == null) {
            Logger.warn(TAG, "cursor query skipped: proto executor unavailable")
            // Reporting failure moves the state to DONE and stops collection without storing the
            // done flag.
            onQueryFinished(false, emptyMap())
            return
        }
        Logger.info(TAG, "cursor query start, uid=$uid")
        val disposable = Single.fromCallable<MsgCursorQueryProto> { executor.executeSynchronous(MsgCursorQueryProto()) }
            .subscribeOn(Schedulers.io())
            .timeout(QUERY_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .subscribe(
                { resp -> handleQueryResponse(resp) },
                { error -> handleQueryError(error) }
            )
        // The reply may already have arrived on the io thread; then the state is no longer
        // QUERYING and the finished subscription is just disposed.
        synchronized(lock) {
            if (state == State.QUERYING) {
                queryDisposable = disposable
            } else {
                disposable.dispose()
            }
        }
    }

    private fun handleQueryResponse(resp: MsgCursorQueryProto?) {
        // A null response or a null result counts as failure.
        val success = resp?.result?.isSuccess() == true
        val newBaseline = if (success) buildBaselineMap(resp?.cursors) else emptyMap()
        if (success) {
            Logger.info(TAG, "cursor query success, size=${newBaseline.size}")
        } else {
            Logger.warn(TAG, "cursor query failed")
        }
        onQueryFinished(success, newBaseline)
    }

    private fun handleQueryError(error: Throwable?) {
        Logger.warn(TAG, "cursor query error: ${error?.message}")
        onQueryFinished(false, emptyMap())
    }

    private fun onQueryFinished(success: Boolean, newBaseline: Map<String, Long>) {
        var triggerReconcile = false
        synchronized(lock) {
            // A callback from a query that startBaseline has since reset must not touch the new run.
            if (state != State.QUERYING) return
            if (success) {
                baselineTimes.clear()
                baselineTimes.putAll(newBaseline)
                state = State.READY
                // If sync has not finished yet, reconcile waits until onSyncFinished calls
                // scheduleReconcile.
                triggerReconcile = syncFinished
            } else {
                // A failed or timed-out query ends the run without the done flag, so the next
                // startBaseline queries again.
                state = State.DONE
                baselineTimes.clear()
                userReadSessions.clear()
                resetCollection()
            }
            queryDisposable = null
        }
        if (triggerReconcile) scheduleReconcile()
    }

    /** calls OUTSIDE lock */
    private fun scheduleReconcile() {
        // Taking the snapshot moves the state to DONE, so a second trigger finds no READY state
        // and schedules nothing.
        val snapshot = takeSnapshot() ?: return
        val imp = RepoHelper.getUInfoRepo() as? UserRepoImp
        val executors = imp?.executors
        if (executors != null) {
            executors.backgroundExecutor().execute(ReconcileTask(snapshot))
        }
    }

    private fun takeSnapshot(): Snapshot? {
        synchronized(lock) {
            if (state != State.READY) return null
            val uid = RepoHelper.getUid()!!
            if (uid.isEmpty()) return null
            // The collections are copied because resetState below clears the originals, and this
            // leaves the background task with data that later calls cannot change.
            val snapshot = Snapshot(
                uid,
                HashMap(baselineTimes),
                HashSet(userReadSessions),
                HashMap(inboundChatKeys)
            )
            // resetState also stops collection and clears syncFinished; setting DONE afterwards
            // keeps later signals from acting until the next startBaseline.
            resetState()
            state = State.DONE
            return snapshot
        }
    }

    private fun deferBaseline() {
        synchronized(lock) {
            resetCollection()
        }
    }

    /**
     * 清空已采集的 chatKey 并停止采集。
     * 调用方持有 lock。
     */
    private fun resetCollection() {
        inboundChatKeys.clear()
        collecting = false
        collectOverflowLogged = false
    }

    private fun resetState() {
        // Both callers hold the lock; this cancels a pending query and clears all per-run data.
        state = State.IDLE
        baselineTimes.clear()
        userReadSessions.clear()
        syncFinished = false
        queryDisposable?.dispose()
        queryDisposable = null
        resetCollection()
    }

    private fun isBaselineDone(uid: String): Boolean {
        return try {
            // A failed read is treated as not done, so the baseline is evaluated again rather than
            // skipped.
            RepoHelper.getUInfoRepo()?.getSettingSync(KEY_DONE_PREFIX + uid) == "1"
        } catch (e: RuntimeException) {
            Logger.error(TAG, "read done key failed", e)
            false
        }
    }

    private fun markBaselineDone(uid: String) {
        try {
            RepoHelper.getUInfoRepo()?.updateSettingSync(KEY_DONE_PREFIX + uid, "1")
        } catch (e: RuntimeException) {
            // A failed write is only logged, so the next start repeats the evaluation.
            Logger.error(TAG, "write done key failed", e)
        }
    }

    private class ReconcileTask(private val snapshot: Snapshot) : Runnable {

        override fun run() {
            // The snapshot is dropped if a different user is logged in by the time the task runs.
            if (snapshot.uid != RepoHelper.getUid()) {
                Logger.warn(TAG, "cursor baseline reconcile skipped: uid changed")
                return
            }
            val chatRepo = RepoHelper.getChatExtRepo()
            if (chatRepo == null) {
                Logger.warn(TAG, "cursor baseline reconcile skipped: chat repo unavailable")
                return
            }
            // With an empty baseline nothing is applied, but the run is still marked done.
            if (snapshot.baselineTimes.isNotEmpty()) {
                try {
                    chatRepo.applyHistoryBaseline(
                        snapshot.baselineTimes, snapshot.readKeys, snapshot.chatKeys
                    )
                } catch (e: RuntimeException) {
                    Logger.error(TAG, "apply history baseline failed", e)
                    // Returning before markBaselineDone leaves the flag unset, so a later
                    // startBaseline retries the whole baseline.
                    return
                }
            }
            markBaselineDone(snapshot.uid)
            Logger.info(TAG, "cursor baseline done, uid=${snapshot.uid}")
        }
    }

    /**
     * Fixed copy of one run's data, passed from takeSnapshot to ReconcileTask.
     */
    private class Snapshot(
        val uid: String,
        val baselineTimes: Map<String, Long>,
        val readKeys: Set<String>,
        val chatKeys: Map<String, String>
    )
}
