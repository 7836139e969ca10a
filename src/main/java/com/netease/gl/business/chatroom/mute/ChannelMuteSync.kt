/*
 * Applies incoming mute records on the SessionProfileSync scheduler. Each record is validated,
 * then compared with the cached version and the current profile value. It is then pushed into
 * ChatRoomManager by scope, and notification work is posted to TaskExecutor. The cached updateTime
 * is written only after a change is applied, so it gates later records.
 */
package com.netease.gl.business.chatroom.mute

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.syncImProfile.SessionProfileSync
import com.netease.gl.business.teammanage.cache.GroupArchiveManager
import com.netease.gl.glbase.util.log.Logger
import executor.TaskExecutor

object ChannelMuteSync {

    private const val TAG = "ChannelMuteSync"

    fun postRecord(record: ChannelMuteRecord) {
        SessionProfileSync.runOnScheduler {
            applyRecord(record)
        }
    }

    private fun applyRecord(record: ChannelMuteRecord) {
        if (!ChannelMuteRules.isValidValue(record.useScope, record.value)) {
            Logger.log(TAG, "ignore invalid channel mute: ${record.useScope}:${record.targetId}:${record.value}")
            return
        }
        if (record.updateTime <= 0) {
            Logger.log(TAG, "ignore invalid updateTime for ${record.useScope}:${record.targetId}")
            return
        }

        // Missing cache entries read as 0, and updateTime must be positive, so the first valid
        // record for a target always passes the version check.
        val currentVersion = MuteCache.getUpdateTime(record.useScope, record.targetId)
        val currentValue = getCurrentProfileValue(record)
        // Older records are dropped, but an equal version still applies when the value differs.
        // For example, version 5 cached with "1" and an incoming version 5 with "3" is applied.
        if (record.updateTime < currentVersion) {
            return
        }
        if (record.updateTime == currentVersion && record.value == currentValue) {
            return
        }

        when (record.useScope) {
            "CHANNEL" -> applyChannelMute(record)
            "SERVER" -> applyServerMute(record)
            else -> return
        }

        // Written only after applying, so records skipped above never advance the version.
        MuteCache.putUpdateTime(record.useScope, record.targetId, record.updateTime)
    }

    private fun applyChannelMute(record: ChannelMuteRecord) {
        val setting = ChannelMuteRules.parseSetting(record.value)
        val channel = ChatRoomManager.getChannel(record.targetId)
        // Null when ChatRoomManager has no such channel; the update and the notification still run
        // with that null.
        val teamId = channel?.serverId
        ChatRoomManager.updateChannelMuteSetting(teamId, record.targetId, setting.all, setting.onlyAt, setting.fold, false)
        TaskExecutor.getInstance().post(SettingApplyTask(teamId, record, setting))
    }

    private fun applyServerMute(record: ChannelMuteRecord) {
        // Server scope keeps only whether the value is "0"; "1" sets the flag to false.
        ChatRoomManager.setServerMute(record.targetId, ChannelMuteRules.isOnlyAt(record.value))
        TaskExecutor.getInstance().post(MuteClearTask(record))
    }

    private fun getCurrentProfileValue(record: ChannelMuteRecord): String? {
        return when (record.useScope) {
            "CHANNEL" -> ChatRoomManager.getChannelMuteProfile(record.targetId)?.value
            "SERVER" -> ChatRoomManager.getServerProfile(record.targetId, ChannelMuteRecord.PROFILE_TYPE_MUTE)?.value
            else -> null
        }
    }

    private class SettingApplyTask(
        private val teamId: String?,
        private val record: ChannelMuteRecord,
        private val setting: ChannelMuteRules.ChannelSetting
    ) : Runnable {
        override fun run() {
            ChatRoomManager.notifyMuteChanged(teamId, record.targetId)
            // Only value "3" folds; every other channel value unfolds the channel.
            if (setting.fold) {
                GroupArchiveManager.foldChannel(record.targetId)
            } else {
                GroupArchiveManager.unfoldChannel(record.targetId)
            }
        }
    }

    private class MuteClearTask(private val record: ChannelMuteRecord) : Runnable {
        override fun run() {
            // The server id goes in the first argument, with null in the second.
            ChatRoomManager.notifyMuteChanged(record.targetId, null)
        }
    }
}
