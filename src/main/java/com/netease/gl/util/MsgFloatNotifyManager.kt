/*
 * Tracks which chat screens are currently showing a conversation and whether the message tab is
 * visible, then uses that state with user settings to decide whether an incoming IM message or
 * channel record gets an in-app float notification. Screens register themselves with
 * addActiveSession and unregister with removeActiveSession. The map is keyed by each Activity's
 * identity hash. The two should* checks consult that map so that a conversation already open on
 * screen never pops up. Entries hold the Activity only weakly, and entries whose Activity is gone
 * are pruned lazily during IM checks.
 */
package com.netease.gl.util

import android.app.Activity
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.business.home.teammessage.TeamTabHelper
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.base.utils.GLAssistantHelper
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 应用内消息通知管理器
 * 负责管理会话状态、判断通知显示条件
 */
object MsgFloatNotifyManager {

    private const val TAG = "InAppNotify"

    // 消息tab是否可见（用于判断是否显示通知）
    private var isMessageTabVisible = false

    // 存储当前活跃会话，使用Activity的identityHashCode作为key
    private val activeChattingSessions = ConcurrentHashMap<Int, SessionInfo>()

    /**
     * Holds the Activity through a WeakReference so the registry does not keep a finished screen
     * alive; entries whose referent has been collected are dropped in isMessageInAnyActiveSession.
     */
    data class SessionInfo(
        val sessionId: String,
        val sessionType: SessionTypeEnum,
        val activityRef: WeakReference<Activity>
    )

    /**
     * 添加活跃会话
     */
    @JvmStatic
    fun addActiveSession(activity: Activity, sessionId: String?, sessionType: SessionTypeEnum) {
        // A null or empty id is never registered, so such a screen can never suppress a
        // notification.
        if (sessionId.isNullOrEmpty()) {
            LogUtil.w(TAG, Util.d(""))
            return
        }
        // Keying by identity hash gives one entry per Activity instance. Registering the same
        // Activity again replaces its previous session instead of adding a second one.
        val activityHash = System.identityHashCode(activity)
        activeChattingSessions[activityHash] = SessionInfo(
            sessionId,
            sessionType,
            WeakReference(activity)
        )
        LogUtil.d(TAG, Util.d("") + sessionId + Util.d("") + sessionType + Util.d("") + activity.javaClass.simpleName + Util.d("") + activeChattingSessions.size)
    }

    /**
     * 移除活跃会话
     */
    @JvmStatic
    fun removeActiveSession(activity: Activity) {
        val activityHash = System.identityHashCode(activity)
        // The same identity hash is used as on add. An Activity that was never registered, for
        // example because its id was empty, only produces a warning.
        val sessionInfo = activeChattingSessions.remove(activityHash)
        if (sessionInfo != null) {
            LogUtil.d(TAG, Util.d("") + sessionInfo.sessionId + Util.d("") + sessionInfo.sessionType + Util.d("") + activity.javaClass.simpleName + Util.d("") + activeChattingSessions.size)
        } else {
            LogUtil.w(TAG, Util.d("") + activity.javaClass.simpleName)
        }
    }

    /**
     * 设置消息tab可见性
     */
    fun setMessageTabVisible(visible: Boolean) {
        // This has no @JvmStatic, unlike the other entry points, so Java callers must reach it
        // through INSTANCE.
        isMessageTabVisible = visible
    }


    /**
     * 判断频道消息是否应该显示应用内通知
     */
    @JvmStatic
    fun shouldShowChannelNotification(record: ChatRoomMsgRecord): Boolean {
        // 1. 检查消息tab是否可见，可见则不显示
        if (isMessageTabVisible) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 2. 自己发送的消息不显示
        if (record.fromUid == RepoHelper.getUid()) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 3. 频道已打开，禁止弹出应用内通知弹窗
        val channelSessionId = ChatRoomManager.getSessionId(record.serverId, record.channelId)
        // Only Chatroom-typed entries can match here. The id comes from
        // ChatRoomManager.getSessionId built from serverId and channelId, so the screen must
        // register with that same id.
        if (isChannelInActiveSession(channelSessionId)) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 4. 检查应用内通知功能是否开启
        val messageNotifyEnabled = GlobalSettingHelper.getMsgFloatNotifySetting() == Util.d("")
        if (!messageNotifyEnabled) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }
        // 5. 仅当启用IMV2时才显示新样式
        if (!Sdks.serviceConfig.abtestHelper().isIMV2) {
            // This rejection is not logged, unlike the other early returns.
            return false
        }
        // 6. 两个通知状态都为false时不显示（通过getChannelNotifyStatus判断）
        val (effectMsgMute, isAtMe) = ChatRoomManager.getChannelNotifyStatus(record.channelId)
        // With neither a mute-affecting state nor a mention, the channel never notifies.
        if (!effectMsgMute && !isAtMe) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }
        //走到这里说明effectMsgMute或isAtMe至少有一个为true，isAtMe时需要比较record.mentionMeMaxMsgId和record.maxMsgId
        //两者相同且大于0说明最新消息是对自己的提醒，才需要通知
        if (isAtMe) {
            val mentionMeMaxMsgId: Long = record.mentionMeMaxMsgId
            val maxMsgId: Long = record.maxMsgId
            // If isAtMe is true, this check decides the result even when effectMsgMute is also
            // true. For example, mentionMeMaxMsgId 57 with maxMsgId 57 gives true. A value of 57
            // against 60 means a newer non-mention message is latest, which gives false. A value
            // of 0 always gives false.
            val isAtMeMsg = mentionMeMaxMsgId > 0 && mentionMeMaxMsgId == maxMsgId
            LogUtil.d(TAG, Util.d("") + isAtMeMsg)
            return isAtMeMsg
        }
        // This is reached only when effectMsgMute is true and isAtMe is false.
        return true
    }

    /**
     * 判断IM消息是否应该显示应用内通知
     */
    @JvmStatic
    fun shouldShowInAppNotification(message: IMMessage): Boolean {
        // 1. 检查消息tab是否可见，可见则不显示
        if (isMessageTabVisible) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 2. 自己发送的消息不显示
        if (message.getDirect() === MsgDirectionEnum.Out) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 3. 检查会话是否在前台（正在聊天），如果在则不显示
        if (isMessageInAnyActiveSession(message)) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 4. 检查是否是支持的消息类型（私聊、群聊、游戏）
        val supportedTypes = setOf<SessionTypeEnum>(
            SessionTypeEnum.P2P,
            SessionTypeEnum.Team,
            SessionTypeEnum.Game,
            SessionTypeEnum.GameGang,
            SessionTypeEnum.GameGroup
        )
        // Chatroom is not in this set, so channel traffic is handled only by
        // shouldShowChannelNotification.
        if (!supportedTypes.contains(message.getSessionType())) {
            LogUtil.d(TAG, Util.d("") + message.getSessionType())
            return false
        }

        // 5.检查消息是否被禁言
        if (!checkConfiguration(message)) {
            // This covers assistant sessions, the IMV2 switch and per-conversation mute; see
            // checkConfiguration.
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        // 6. 检查应用内通知功能是否开启
        val messageNotifyEnabled = GlobalSettingHelper.getMsgFloatNotifySetting() == Util.d("")
        if (!messageNotifyEnabled) {
            LogUtil.d(TAG, Util.d(""))
            return false
        }

        LogUtil.d(TAG, Util.d("") + message.getSessionId() + Util.d("") + message.getSessionType() + ")")
        return true
    }

    /**
     * Returns false for assistant sessions, when IMV2 is off, or when the conversation is muted.
     * Team, GameGang and GameGroup use TeamTabHelper. P2P and Game use
     * PrivateMessageContactSettingCache. Game is the only other supported type, and it passes once
     * the first two checks pass.
     */
    private fun checkConfiguration(message: IMMessage): Boolean {
        if (GLAssistantHelper.isAssistant(message.getSessionId())) {
            return false
        }
        if (!Sdks.serviceConfig.abtestHelper().isIMV2) {
            return false
        }
        // Mute state is looked up on a RecentContact derived from the message through
        // SessionEntity, not on the message itself.
        val sessionEntity = SessionEntity.parse(message)
        val contact: RecentContact? = sessionEntity.toRecentContact()
        //战队和游戏群的禁言要单独判断
        if ((message.getSessionType() === SessionTypeEnum.Team && TeamTabHelper.isMute(contact)) ||
            message.getSessionType() === SessionTypeEnum.GameGang && TeamTabHelper.isMute(contact) ||
            message.getSessionType() === SessionTypeEnum.GameGroup && TeamTabHelper.isMute(
                contact
            )
        ) {
            return false
        }

        //单聊和游戏单聊要判断是否在消息设置中禁言
        if ((message.getSessionType() === SessionTypeEnum.P2P && PrivateMessageContactSettingCache.isMute(
                contact!!
            ))
            ||
            (message.getSessionType() === SessionTypeEnum.Game && PrivateMessageContactSettingCache.isMute(
                contact!!
            ))
        ) {
            return false
        }
        return true
    }

    /**
     * 检查消息是否在任何活跃会话的前台
     */
    private fun isMessageInAnyActiveSession(message: IMMessage): Boolean {
        // With nothing registered, this returns early and skips both pruning and matching.
        if (activeChattingSessions.isEmpty()) return false

        // A message without a session id cannot match any entry. Pruning of collected Activities
        // happens only after this point, so it is skipped in that case. A match then needs both id
        // and type to be equal, so a P2P and a Team session sharing an id are told apart.
        val targetSessionId = message.getSessionId() ?: return false
        val targetSessionType = message.getSessionType()

        // 清理已销毁的Activity引用
        activeChattingSessions.entries.removeIf { entry -> entry.value.activityRef.get() == null }

        // 检查是否有匹配的活跃会话
        return activeChattingSessions.values.any { sessionInfo ->
            sessionInfo.sessionId == targetSessionId &&
                    sessionInfo.sessionType === targetSessionType
        }
    }


    /**
     * 检查频道是否在活跃会话中
     */
    private fun isChannelInActiveSession(channelId: String?): Boolean {
        // This reads the map as it stands, without pruning first.
        for (sessionInfo in activeChattingSessions.values) {
            if (sessionInfo.sessionId == channelId &&
                sessionInfo.sessionType === SessionTypeEnum.Chatroom
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 调试方法：打印当前活跃会话列表
     */
    @JvmStatic
    fun debugPrintActiveSessions() {
        val sb = StringBuilder()
        // Logs the entry count first, then one line per entry with its hash key, session id, type
        // and whether its Activity is still reachable.
        sb.append(Util.d("")).append(activeChattingSessions.size).append(Util.d(""))
        LogUtil.d(TAG, sb.toString())

        for ((key, value) in activeChattingSessions) {
            val activity = value.activityRef.get()
            LogUtil.d(
                TAG,
                Util.d("") + key + Util.d("") + value.sessionId + Util.d("") + value.sessionType + Util.d("") + (activity != null)
            )
        }
    }

}
