/*
 * Decides whether an emoji reaction bar may appear on an incoming P2P or team message, and sends
 * the reactions picked there. canShowEmojiBar and sendReaction apply the same gates: the message
 * is incoming, is not a notification or tip, and the current user is not muted in a team.
 * sendReaction then applies two limits kept in this singleton's maps: a per-message-and-emoji
 * debounce and a per-message sliding-window rate limit. It then picks an action from the reactions
 * already stored on the message and posts it through the chat repository in the background.
 */
package com.netease.gl.business.emoji

import android.os.SystemClock
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.repo.ImReposHelper
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.sticker.ReactionData
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.session.base.sticker.EmojiUsageSorterImpl
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so getInstance is the only way in and both maps are shared by every
 * caller.
 */
class EmojiReactionHelper private constructor() {

    companion object {
        /**
         * Minimum gap between two accepted sends of the same emoji on the same message.
         */
        private const val DEBOUNCE_INTERVAL_MS = 1000L
        /**
         * Within one window a message accepts at most 3 reactions in P2P sessions and 5 in any
         * other session type.
         */
        private const val RATE_LIMIT_P2P = 3
        private const val RATE_LIMIT_TEAM = 5
        private const val RATE_LIMIT_WINDOW_MS = 60_000L
        private const val TAG = ""
        private const val TOAST_RATE_LIMIT = ""

        @Volatile
        private var instance: EmojiReactionHelper? = null

        @JvmStatic
        fun getInstance(): EmojiReactionHelper {
            // Double-checked locking: the @Volatile field lets the fast path skip the lock once
            // the instance is published.
            return instance ?: synchronized(this) {
                instance ?: EmojiReactionHelper().also { instance = it }
            }
        }
    }

    /**
     * Key is the message uuid followed by the emoji key; value is the elapsedRealtime of the last
     * send that passed the debounce.
     */
    private val debounceMap = HashMap<String, Long>()
    /**
     * Key is the message uuid alone, so every emoji on one message shares a single limit.
     */
    private val rateLimitMap = HashMap<String, MutableList<Long>>()

    /**
     * The bar shows only for incoming Team or P2P messages that are not notification or tip types
     * and whose session does not mute the current user.
     */
    fun canShowEmojiBar(message: IMMessage): Boolean {
        if (message.direct == MsgDirectionEnum.Out) {
            return false
        }
        if (message.sessionType != SessionTypeEnum.Team && message.sessionType != SessionTypeEnum.P2P) {
            return false
        }
        val msgType = message.msgType
        if (msgType == MsgTypeEnum.notification || msgType == MsgTypeEnum.tip) {
            return false
        }
        val sessionType = message.sessionType
        val sessionId = message.sessionId
        return !isCurrentUserMuted(sessionType, sessionId)
    }

    /**
     * Only team sessions can mute. Whole-team silence applies unless TeamHelper reports the user
     * as team charger, and after that the user's own mute flag is checked. A missing uid or any
     * exception counts as not muted.
     */
    private fun isCurrentUserMuted(sessionType: SessionTypeEnum, sessionId: String): Boolean {
        if (sessionType != SessionTypeEnum.Team) return false
        return try {
            val uid = RepoHelper.getUid()
            if (uid != null) {
                val teamBlock = Sdks.serviceIMSdk.teamService().queryTeamBlock(sessionId)
                if (teamBlock != null && teamBlock.isAllSilence && !TeamHelper.isTeamCharger(sessionId, uid)) {
                    LogUtil.d(Util.d(""), Util.d("") + sessionId)
                    true
                } else {
                    val teamMember = Sdks.serviceIMSdk.teamService().queryTeamMemberBlock(sessionId, uid)
                    if (teamMember != null && teamMember.isMute) {
                        LogUtil.d(Util.d(""), Util.d("") + sessionId)
                        true
                    } else {
                        false
                    }
                }
            } else false
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            false
        }
    }

    /**
     * Returns true once every local check passes, even when the repository is null. The server
     * outcome is only logged.
     */
    fun sendReaction(message: IMMessage, emojiKey: String) : Boolean{
        if (message.direct == MsgDirectionEnum.Out) {
            LogUtil.d(Util.d(""), Util.d(""))
            return false
        }
        val msgType = message.msgType
        if (msgType == MsgTypeEnum.notification || msgType == MsgTypeEnum.tip) {
            LogUtil.d(Util.d(""), Util.d("") + msgType)
            return false
        }
        val sessionType = message.sessionType
        val sessionId = message.sessionId

        if (isCurrentUserMuted(sessionType, sessionId)) {
            LogUtil.d(Util.d(""), Util.d("") + message.sessionId)
            return false
        }
        val debounceKey = "${message.uuid}$emojiKey"
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen the debounce or
        // the rate-limit window.
        val now = SystemClock.elapsedRealtime()
        val lastSend = debounceMap[debounceKey] ?: 0L
        // Example: a send at 10,000 ms followed by another at 10,600 ms is rejected (600 < 1000);
        // a retry at 11,000 ms passes.
        if (now - lastSend < DEBOUNCE_INTERVAL_MS) {
            LogUtil.d(Util.d(""), Util.d("") + debounceKey)
            return false
        }

        // This is stored before the rate-limit check, so a rate-limited attempt still restarts the
        // debounce interval.
        debounceMap[debounceKey] = now

        val baseUuid = message.uuid
        if (baseUuid == null) {
            return false
        }
        // Timestamps of recent reactions on this message, kept within the rate limit window
        val timestamps = rateLimitMap.getOrPut(baseUuid) { mutableListOf() }
        // Example: at 70,000 ms, a stamp from 5,000 is 65,000 old and is dropped; a stamp from
        // 50,000 is kept.
        timestamps.removeAll { now - it > RATE_LIMIT_WINDOW_MS }

        val limit = if (message.sessionType == SessionTypeEnum.P2P) RATE_LIMIT_P2P else RATE_LIMIT_TEAM
        // Example: in P2P with three stamps still inside the window, a fourth attempt shows the
        // toast and fails; a team session would still accept it.
        if (timestamps.size >= limit) {
            LogUtil.w(Util.d(""), Util.d("") + baseUuid + Util.d("") + timestamps.size + Util.d("") + limit)
            ToastUtil.showToast(GLAppProfile.getContext(), Util.d(""))
            return false
        }

        // Only sends that pass every check are counted toward the limit.
        timestamps.add(now)
        val sessionId2 = message.sessionId ?: return false
        var serverMsgId = baseUuid
        if (message.direct == MsgDirectionEnum.Out) {
            val impl = message as? com.netease.gl.serviceim.entity.IMMessageImpl
            serverMsgId = impl?.serverId ?: baseUuid
        }
        val sessionTypeStr = if (message.sessionType == SessionTypeEnum.P2P) Util.d("") else Util.d("")
        val creatorId = RepoHelper.getNick() ?: ""
        // When the action equals the compared value, the emoji's use is recorded in
        // EmojiUsageSorterImpl.
        val action = determineAction(message, emojiKey)
        if (action == Util.d("")) {
            EmojiUsageSorterImpl.getInstance().recordUsage(emojiKey)
        }
        LogUtil.i(Util.d(""), Util.d("") + serverMsgId + Util.d("") + emojiKey + Util.d("") + action + Util.d("") + message.sessionType)
        val repo = ImReposHelper.chatCommonRepo
        // Runs on the io scheduler and handles the result on the main thread. If the repository is
        // null, nothing is sent.
        repo?.addEmojiReaction(sessionId2, serverMsgId, sessionTypeStr, emojiKey, action, creatorId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ resp: GLResult<Boolean> ->
                if (resp.isSuccess()) {
                    LogUtil.d(Util.d(""), Util.d("") + serverMsgId + Util.d("") + emojiKey)
                } else {
                    LogUtil.w(Util.d(""), Util.d("") + serverMsgId + Util.d("") + resp.getResult()?.getCode() + Util.d("") + resp.getResult()?.getMessage())
                }
            }, { e: Throwable ->
                LogUtil.e(Util.d(""), Util.d("") + serverMsgId, e)
            })
        return true
    }

    // Chooses the action depending on whether the current user already reacted with this emoji
    private fun determineAction(message: IMMessage, emojiKey: String): String {
        return try {
            val impl = message as? com.netease.gl.serviceim.entity.IMMessageImpl ?: return Util.d("")
            val entity = impl.getMessageEntity() ?: return Util.d("")
            val reactionList = ReactionData.parseReactions(entity.getReactions())
            val currentUid = RepoHelper.getUid()
            if (currentUid.isNullOrEmpty()) return Util.d("")
            val sameEmoji = reactionList[emojiKey] ?: return Util.d("")
            if (!sameEmoji.containMe && sameEmoji.users.none { it.uid == currentUid }) {
                //使用表情tab使，表情已存在，但自己没有POST。
                Util.d("")
            } else {
                Util.d("")
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            return Util.d("")
        }
    }

}
