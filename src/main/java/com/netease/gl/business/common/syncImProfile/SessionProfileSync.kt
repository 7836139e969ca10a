/*
 * Runs session profile sync rounds. startSync takes the syncing lock and asks SessionPinSyncer for
 * pending entities. If there are any, it pushes them with syncProfile and then fetches the full
 * list with getAllMute; if not, it goes straight to getAllMute. Snapshot entries are dispatched by
 * userProfileType to the pin, mute and fold syncers. Admin sync feed entries are batched for
 * AdminSyncFeedCache on the Android main thread. finishSync releases the lock and starts another
 * round if dirty was set meanwhile. fetchProfile reads a single profile and reports it through
 * runOnScheduler.
 */
package com.netease.gl.business.common.syncImProfile

import io.reactivex.Scheduler
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.business.teammanage.cache.AdminSyncFeedCache
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity
import com.netease.gl.serviceuser.proto.model.MuteEntity
import com.netease.gl.serviceuser.repo.UInfoRepo
import api.ApiResult
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 单会话成员资料同步管理器（免打扰/置顶 + SyncProfile + GetAllMute）。
 *
 * - 有待同步项 → 先 SyncProfile 推送，再 GetAllMute 全量拉取
 * - 无待同步项 → 直接 GetAllMute 全量拉取
 *
 * 拉取结果统一在单线程 applyScheduler 上串行应用。
 */
object SessionProfileSync {

    private const val TAG = "SessionProfileSync"
    /**
     * Built on a single-thread executor, so work run by this scheduler runs on one thread named
     * session-profile-sync, in submission order.
     */
    private val applyScheduler: Scheduler = io.reactivex.schedulers.Schedulers.from(
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "session-profile-sync")
        }
    )

    /**
     * Lock for one sync round; set by startSync and cleared only in finishSync.
     */
    private val syncing = AtomicBoolean(false)

    /**
     * Set when startSync is called during a round; finishSync consumes it to run one more round.
     */
    private val dirty = AtomicBoolean(false)

    // ==================== 全量同步（GetAllMute） ====================

    fun startSync() {
        if (!syncing.compareAndSet(false, true)) {
            dirty.set(true)
            // The round may have ended before the mark was set, so try the lock once more.
            if (!syncing.compareAndSet(false, true)) return
        }
        dirty.set(false)

        // Whether this list is empty picks the push-then-fetch path or the fetch-only path.
        val pendingEntities = SessionPinSyncer.collectPendingEntities()
        if (pendingEntities.isEmpty()) {
            // 无待同步项，直接走全量拉取
            fetchAllMute()
        } else {
            // 有待同步项，先推送再拉取
            syncPending(pendingEntities)
        }
    }

    /** 推送待同步条目，然后全量拉取兜底 */
    private fun syncPending(pending: List<MuteEntity>) {
        val svc = RepoHelper.getUInfoRepo()
        if (svc == null) {
            finishSync()
            return
        }
        // subscribeOn(io) keeps the network call off the caller's thread.
        svc.syncProfile(pending)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { apiResult -> onSyncResult(pending, apiResult) },
                { throwable -> onSyncError(throwable) },
            )
    }

    private fun onSyncResult(pending: List<MuteEntity>, apiResult: ApiResult<List<MuteEntity>?>) {
        // A failed push still falls through to the full fetch, so the round ends through
        // finishSync.
        if (!apiResult.isSuccess) {
            Logger.warn(TAG, "syncProfile failed: ${apiResult.error?.code} ${apiResult.error?.message}")
            fetchAllMute()
            return
        }
        // Null data becomes an empty list, so only reconcilePending runs.
        val merged = apiResult.data.orEmpty()
        runOnScheduler {
            for (entity in merged) {
                SessionPinSyncer.applyMuteEntity(entity, ProfileSource.SYNC_PROFILE)
            }
            // Runs after the merged entities in the same block, with the list that was sent.
            SessionPinSyncer.reconcilePending(pending)
        }
        // Called right after the block is handed over, not after the block has run.
        fetchAllMute()
    }

    private fun onSyncError(throwable: Throwable) {
        Logger.warn(TAG, "syncProfile error: ${throwable.message}")
        // A push error also ends in the full fetch.
        fetchAllMute()
    }

    /** 单次 GetAllMute 拉取，结果经 runOnScheduler 串行到 applyScheduler */
    private fun fetchAllMute() {
        val muteService = RepoHelper.getUInfoRepo()
        // Without a repo the round ends at once, so the lock is released.
        if (muteService == null) {
            finishSync()
            return
        }
        muteService.getAllMute()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { muteList -> applySnapshot(muteService, muteList) },
                { throwable -> onGetAllMuteError(throwable) },
            )
    }

    /** 将快照结果提交到串行调度器，然后结束本轮同步 */
    private fun applySnapshot(service: UInfoRepo, muteList: List<MuteEntity>) {
        applyScheduler.b {
            applyMuteList(service, muteList)
        }
        // finishSync is called in this same call right after the hand-off to b.
        finishSync()
    }

    /** 写入快照并按 profile 类型分发，收集 ADMIN_SYNC_FEED 条目 */
    private fun applyMuteList(service: UInfoRepo, muteList: List<MuteEntity>) {
        // Only failures of the storage write are handled (logged); the dispatch loop below does
        // not wait for this write.
        service.applyMuteSnapshot(muteList)
            .e(
                {},
                { throwable ->
                    onApplyMuteError(throwable)
                },
            )

        val adminSyncFeedUpdates = mutableListOf<AdminSyncFeedEntity>()
        for (mute in muteList) {
            // Entries of any other type are not dispatched, but they still reach the admin sync
            // feed check.
            when (mute.userProfileType) {
                PROFILE_TYPE_TOP -> SessionPinSyncer.applyMuteEntity(mute, ProfileSource.GET_ALL_MUTE)
                "MUTE" -> SessionMuteSync.onMuteEntity(mute, ProfileSource.GET_ALL_MUTE)
                "TEAM_ASSISTANT" -> SessionFoldSync.onFoldEntity(mute, ProfileSource.GET_ALL_MUTE)
            }
            // This check is independent of userProfileType, so one entry can be dispatched and
            // collected.
            if (mute.isAdminSyncFeed()) {
                adminSyncFeedUpdates.add(
                    AdminSyncFeedEntity(mute.getTargetId(), mute.updateTime, mute.value)
                )
            }
        }

        // 批量更新管理员同步订阅缓存
        if (adminSyncFeedUpdates.isNotEmpty()) {
            // One batch per snapshot, sent only when at least one entry matched.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
                AdminSyncFeedCache.syncFeeds(adminSyncFeedUpdates)
            }
        }
    }

    /** 应用快照到存储失败：记录日志 */
    private fun onApplyMuteError(throwable: Throwable) {
        Logger.warn(TAG, "applyMuteSnapshot failed: ${throwable.message}")
    }

    /** 全量拉取失败：记录日志，走 finishSync 保持状态连续 */
    private fun onGetAllMuteError(throwable: Throwable) {
        Logger.warn(TAG, "getAllMute failed: ${throwable.message}")
        // A failed fetch still calls finishSync, so the lock is released and a pending dirty round
        // still runs.
        finishSync()
    }

    /** 同步收尾：释放锁，若有脏标志则重新触发 */
    private fun finishSync() {
        syncing.set(false)
        if (dirty.compareAndSet(true, false)) {
            startSync()
        }
    }

    // ==================== 工具方法 ====================

    fun flagToBoolean(value: String?): Boolean? = when (value) {
        "1" -> true
        "0" -> false
        else -> null
    }

    /**
     * Inverse of flagToBoolean: true gives "1" and false gives "0", so both round-trip.
     */
    fun boolToFlag(value: Boolean): String =
        if (value) "1" else "0"

    // ==================== 单项查询 ====================

    /**
     * 通过 FunctionServiceRepo.getMessageProfile 获取指定 profileType 的 value 与 updateTime。
     * 类型匹配、value 非空且 updateTime > 0 时才在串行调度器上回调。
     */
    fun fetchProfile(msgType: String, targetId: String, profileType: String, onProfile: (String, Long) -> Unit) {
        // Without the function service repo, nothing is requested and onProfile is never called.
        val functionService = RepoHelper.getUserRepos()?.functionServiceRepo ?: return
        functionService.getMessageProfile(msgType, targetId, profileType)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { apiResult -> onProfileFetched(profileType, onProfile, apiResult) },
                { throwable -> onGetProfileError(throwable) },
            )
    }

    /** 处理响应：校验 updateTime 有效后派发到串行调度器 */
    private fun onProfileFetched(profileType: String, onProfile: (String, Long) -> Unit, apiResult: ApiResult<ProfileEntity?>) {
        val entity = apiResult.data ?: return
        val serverType = entity.userProfileType
        // A null server type is accepted; a different type drops the response.
        if (serverType != null && serverType != profileType) return
        val value = entity.value ?: return
        val updateTime = entity.updateTime
        // updateTime 0 or below drops the response, so onProfile only ever sees positive times.
        if (updateTime <= 0) return
        runOnScheduler { invokeProfileCallback(onProfile, value, updateTime) }
    }

    /** 在串行调度器线程上触发回调 */
    private fun invokeProfileCallback(onProfile: (String, Long) -> Unit, value: String, time: Long) {
        onProfile(value, time)
    }

    /** 请求失败：记录日志 */
    private fun onGetProfileError(throwable: Throwable) {
        Logger.warn(TAG, "getProfile failed: ${throwable.message}")
    }

    /**
     * Shared hand-off to applyScheduler.b; onSyncResult and onProfileFetched both route their work
     * through it.
     */
    fun runOnScheduler(block: () -> Unit) {
        applyScheduler.b(block)
    }
}
