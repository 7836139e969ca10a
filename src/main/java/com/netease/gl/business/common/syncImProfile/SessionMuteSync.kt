/*
 * Applies remote mute records for P2P, TEAM and SERVICE_ACCOUNT sessions. onMuteEntity accepts
 * only MUTE entities and runs inline, submitMuteRecord defers to SessionProfileSync's scheduler,
 * and both reach applyMuteRecord. That method compares the parsed remote state with the
 * MuteStateCache entry or, if there is none, the local do-not-disturb row, and ProfileSyncRules
 * picks the outcome. Only APPLY pushes the change into the session itself: the notify level and
 * GroupArchiveManager for TEAM, and the recent-contact extension and session service for the other
 * types.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.privatemessage.PrivateMessageHelper
import com.netease.gl.business.teammanage.cache.GroupArchiveManager
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity
import com.netease.gl.serviceuser.proto.model.MuteEntity
import executor.TaskExecutor
import im.AppConfigCenter

object SessionMuteSync {
    private const val TAG = "SessionMuteSync"
    private const val MSG_TYPE_P2P = "P2P"
    private const val MSG_TYPE_TEAM = "TEAM"
    private const val MSG_TYPE_SERVICE_ACCOUNT = "SERVICE_ACCOUNT"

    fun onMuteEntity(entity: MuteEntity, source: ProfileSource) {
        if ("MUTE" != entity.userProfileType) return
        val msgType = entity.msgType ?: return
        // The type is checked before the record is built; records from submitMuteRecord skip this
        // check, and other types then fail in parseMuteValue.
        if (!isMuteMsgType(msgType)) return
        val targetId = entity.targetId ?: return
        val value = entity.value ?: return
        val updateTime = entity.updateTime
        if (updateTime <= 0) return
        applyMuteRecord(
            SessionProfileRecord(
                msgType = msgType,
                targetId = targetId,
                value = value,
                updateTime = updateTime
            ), source
        )
    }

    fun submitMuteRecord(record: SessionProfileRecord, source: ProfileSource) {
        SessionProfileSync.runOnScheduler { applyMuteRecord(record, source) }
    }

    private fun applyMuteRecord(record: SessionProfileRecord, source: ProfileSource) {
        val muted = MuteValueParser.parseMuteValue(record.msgType, record.value)
        if (muted == null) {
            Logger.warn(TAG, "ignore unknown mute record: ${record.msgType}:${record.value}")
            return
        }
        // This repeats the time check for records from submitMuteRecord, which bypass
        // onMuteEntity.
        if (record.updateTime <= 0) return

        val cachedMuteEntry = MuteStateCache.getEntry(record.targetId)
        val localEntity = queryLocalDoNotDisturbEntity(record.targetId)
        // The cache wins over the database; without a cache entry, an existing do-not-disturb row
        // counts as muted.
        val localMuted = if (cachedMuteEntry != null) {
            cachedMuteEntry.isMuted
        } else {
            localEntity != null
        }
        // Time falls back from cache to row to 0L; for example, no cache and a row with updateTime
        // 500 gives localMuted true and localUpdateTime 500.
        val localUpdateTime = cachedMuteEntry?.updateTime ?: localEntity?.updateTime ?: 0L
        val decision = ProfileSyncRules.decideApply(
            source,
            localMuted,
            localUpdateTime,
            false,
            muted,
            record.updateTime
        )
        when (decision) {
            ApplyDecision.APPLY -> {
                applyMuteState(record.targetId, muted, record.updateTime)
                applyMuteToSession(record.msgType, record.targetId, muted, record.value)
            }
            // Keeps the local flag but stores the remote time; session-level mute is not touched.
            ApplyDecision.DOWNGRADE_TIME -> {
                applyMuteState(record.targetId, localMuted, record.updateTime)
            }
            ApplyDecision.DROP -> {
                // 全量拉取时远端记录较旧且状态不一致，以本地状态回写
                if (source == ProfileSource.GET_ALL_MUTE &&
                    record.updateTime < localUpdateTime &&
                    muted != localMuted
                ) {
                    // Rewrites the local flag with its own newer time; for example, local muted at
                    // 200 against remote unmuted at 100 stores muted at 200 again.
                    applyMuteState(record.targetId, localMuted, localUpdateTime)
                }
            }
        }
    }

    private fun queryLocalDoNotDisturbEntity(targetId: String): DoNotDisturbEntity? {
        return try {
            RepoHelper.getUInfoRepo()?.queryDoNotDisturb(targetId, "MUTE")
        } catch (e: IllegalStateException) {
            Logger.warn(TAG, "query local mute failed: ${e.message}")
            null
        }
    }

    private fun applyMuteState(targetId: String, muted: Boolean, updateTime: Long) {
        // The cache is written before the repo and keeps the new state even when getUInfoRepo
        // returns null.
        MuteStateCache.putEntry(targetId, muted, updateTime)
        RepoHelper.getUInfoRepo()?.updateSessionMute(targetId, muted, updateTime)
    }

    private fun applyMuteToSession(
        msgType: String,
        targetId: String,
        muted: Boolean,
        remoteValue: String
    ) {
        if (msgType == MSG_TYPE_TEAM) {
            applyTeamMute(targetId, muted, remoteValue)
            return
        }
        // If SessionTypeCodec cannot map the type, the session stays as it was, although the state
        // has already been stored.
        val sessionTypeEnum = SessionTypeCodec.fromMsgType(msgType) ?: return
        applyPrivateMute(targetId, muted, sessionTypeEnum)
    }

    private fun applyPrivateMute(
        targetId: String,
        muted: Boolean,
        sessionTypeEnum: SessionTypeEnum
    ) {
        val recentContact = try {
            // A failed lookup only skips the recent-contact extension; the PrivateMuteTask is
            // still posted.
            AppConfigCenter.getInstance().msgService().queryRecentContact(targetId, sessionTypeEnum.value)
        } catch (e: IllegalStateException) {
            Logger.warn(TAG, "query recent failed: ${e.message}")
            null
        }
        if (recentContact != null) {
            RecentContactHelper.setExtensionValue(recentContact, "mute", muted)
        }

        TaskExecutor.getInstance().post(PrivateMuteTask(sessionTypeEnum, targetId, muted))
    }

    private fun applyTeamMute(teamId: String, muted: Boolean, remoteValue: String) {
        // The remote string chooses the exact notify level, so MANAGER stores the Manager level
        // even though muted is false.
        val notify = parseTeamNotifyType(remoteValue) ?: if (muted) {
            TeamMessageNotifyTypeEnum.Mute.value
        } else {
            TeamMessageNotifyTypeEnum.All.value
        }
        RepoHelper.getChatExtRepo()?.updateTeamMuteState(teamId, notify)
        TaskExecutor.getInstance().post(TeamMuteTask(teamId, muted))
    }

    private fun parseTeamNotifyType(value: String?): Int? {
        return when (value) {
            "ALL" -> TeamMessageNotifyTypeEnum.All.value
            "MUTE" -> TeamMessageNotifyTypeEnum.Mute.value
            "MANAGER" -> TeamMessageNotifyTypeEnum.Manager.value
            else -> null
        }
    }

    /**
     * Public, and used by onMuteEntity to reject other types before any parsing.
     */
    fun isMuteMsgType(msgType: String?): Boolean {
        return msgType == MSG_TYPE_P2P || msgType == MSG_TYPE_TEAM || msgType == MSG_TYPE_SERVICE_ACCOUNT
    }

    /**
     * Runs on TaskExecutor; it updates the private-message helper first and then sets the
     * session's muted flag through the session service.
     */
    private class PrivateMuteTask(
        private val sessionTypeEnum: SessionTypeEnum,
        private val targetId: String,
        private val muted: Boolean
    ) : Runnable {
        override fun run() {
            PrivateMessageHelper.updateMute(sessionTypeEnum.value, targetId, muted)
            AppConfigCenter.getInstance().sessionService().setSessionMuted(sessionTypeEnum, targetId, muted)
        }
    }

    /**
     * Only sets the muted flag in GroupArchiveManager; the team's notify level has already been
     * written to the chat repo.
     */
    private class TeamMuteTask(
        private val teamId: String,
        private val muted: Boolean
    ) : Runnable {
        override fun run() {
            GroupArchiveManager.setMuted(teamId, muted)
        }
    }
}
