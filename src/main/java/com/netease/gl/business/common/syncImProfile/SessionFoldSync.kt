/*
 * Applies remote session-fold records to local state. onFoldEntity accepts only TEAM_ASSISTANT
 * entities and runs inline, while submitFoldRecord defers the same work to SessionProfileSync's
 * scheduler. handleFoldRecord resolves the local id and reads the local state from the cache or
 * the archive list, then lets ProfileSyncRules decide. applyFoldRecord then writes the repo,
 * updates FoldedStateCache and posts a FoldSyncTask that changes GroupArchiveManager.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.business.teammanage.cache.GroupArchiveManager
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.MuteEntity
import executor.TaskExecutor

object SessionFoldSync {
    private const val TAG = "SessionFoldSync"

    fun onFoldEntity(entity: MuteEntity, source: ProfileSource) {
        if ("TEAM_ASSISTANT" != entity.userProfileType) return
        val msgType = entity.msgType ?: return
        val targetId = entity.targetId ?: return
        val value = entity.value ?: return
        val updateTime = entity.updateTime
        // Entities with an updateTime of zero or less stop here; handleFoldRecord repeats the
        // check for records that come through submitFoldRecord.
        if (updateTime <= 0) return
        handleFoldRecord(
            SessionProfileRecord(
                msgType = msgType,
                targetId = targetId,
                value = value,
                updateTime = updateTime
            ), source
        )
    }

    fun submitFoldRecord(record: SessionProfileRecord, source: ProfileSource) {
        SessionProfileSync.runOnScheduler { handleFoldRecord(record, source) }
    }

    private fun handleFoldRecord(record: SessionProfileRecord, source: ProfileSource) {
        val folded = SessionProfileSync.flagToBoolean(record.value)
        if (folded == null) {
            Logger.warn(TAG, "ignore unknown fold value: ${record.value}")
            return
        }
        // The value is parsed first, so an unknown value logs a different warning than a wrong
        // type or time.
        if (!MsgTypeHelper.isSyncMsgType(record.msgType) || record.updateTime <= 0) {
            Logger.warn(
                TAG,
                "ignore invalid fold record: ${record.msgType}:${record.targetId}"
            )
            return
        }
        val localId = MsgTypeHelper.resolveTargetId(record.msgType, record.targetId) ?: return
        val cachedFoldEntry = FoldedStateCache.getEntry(localId)
        // With no cache entry, the folded state comes from membership in the archive list and
        // localUpdateTime becomes 0L.
        val localFolded = if (cachedFoldEntry != null) {
            cachedFoldEntry.isFolded
        } else {
            GroupArchiveManager.inGroupArchiveList.contains(localId)
        }
        val localUpdateTime = cachedFoldEntry?.updateTime ?: 0L
        val decision = ProfileSyncRules.decideApply(
            source,
            localFolded,
            localUpdateTime,
            false,
            folded,
            record.updateTime
        )
        // DOWNGRADE_TIME：沿用本地折叠状态，仅采用远端时间
        val appliedFolded = when (decision) {
            ApplyDecision.APPLY -> folded
            // DOWNGRADE_TIME still goes through applyFoldRecord, so the repo, cache and archive
            // task all run with the local flag.
            ApplyDecision.DOWNGRADE_TIME -> localFolded
            ApplyDecision.DROP -> return
        }
        applyFoldRecord(localId, record, appliedFolded, record.updateTime)
    }

    private fun applyFoldRecord(
        localId: String,
        record: SessionProfileRecord,
        folded: Boolean,
        updateTime: Long
    ) {
        // The repo is keyed by the remote targetId and msgType, while the cache and
        // GroupArchiveManager use localId; for GAME_GUILD_CHAT the two ids differ.
        RepoHelper.getUInfoRepo()?.updateSessionFold(record.targetId, record.msgType, folded, updateTime)
        FoldedStateCache.putEntry(localId, folded, updateTime)
        // The archive change runs later on TaskExecutor, after the repo and cache already hold the
        // new state.
        TaskExecutor.getInstance().post(FoldSyncTask(localId, folded))
    }

    /**
     * Folding mutes the session, marks the archive list as changed and archives the session;
     * unfolding delegates to onUnfold.
     */
    internal class FoldSyncTask(private val localId: String, private val folded: Boolean) :
        Runnable {
        override fun run() {
            if (folded) {
                GroupArchiveManager.setMuted(localId, true)
                GroupArchiveManager.setArchiveChanged(true)
                GroupArchiveManager.archiveSession(localId)
            } else {
                GroupArchiveManager.onUnfold(localId)
            }
        }
    }
}
