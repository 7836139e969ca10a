/*
 * Reports analytics events for the recent-contact list, the chat-list page and live-room entry
 * points through the log SDK's event tracker. Exposure events for contacts are deduplicated by
 * contact id in four in-memory sets held by this singleton, so a contact is reported at most once
 * until its set is cleared by onAuth or onReloadStateMachine. Click, page and live-room events are
 * sent on every call. Friend status fields come from StateMachineInfo and carry real values only
 * while the friend is online, otherwise a shared fallback value is written.
 */
package com.netease.gl.business.home.privateteammessage.log

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.api.model.status.UserBehaviorStatus
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.xcrash.Util

object RecentContactLogHelper {
    /**
     * Contact ids already reported as exposures while offline or with no state info.
     */
    private val glP2pContactExpLogs = mutableSetOf<String>()

    /**
     * Contact ids already reported while online; onReloadStateMachine clears only this set, so
     * online contacts are reported again after a state reload.
     */
    private val glP2pContactExpWithStateMachineLogs = mutableSetOf<String>()

    /**
     * Contact ids already reported with a feed id; neither reset method clears it, so each id is
     * reported once for as long as this object lives.
     */
    private val glP2pContactExpWithUserPostFeedLogs = mutableSetOf<String>()

    /**
     * Contact ids of game contacts already reported by logGameP2pContactExp.
     */
    private val gameP2pContactExpLogs = mutableSetOf<String>()

    /**
     * desc: logExpChattingFeedUserRecord  会话中展示用户在该动态下的行为状态
     */
    private fun logExpChattingFeedUserRecord(pageId: String, data: RecentContact, feedId: String?) {
        // Payload holds the page id, a peer JSON with the contact id, and the feed id, with null
        // sent as an empty string; deduplication is done by the caller,
        // logP2pContactExpWithUserPostFeed.
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        val peerJson = JsonObject()
        val obtainFriendId = data.contactId
        peerJson.addProperty(Util.d(""), obtainFriendId)
        builder.put(Util.d(""), peerJson.toString())
        builder.put(Util.d(""), feedId ?: "")
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * desc: 曝光会话列表
     */
    private fun logExpChattingFriendInfo(
        pageId: String,
        data: RecentContact,
        stateMachineInfo: StateMachineInfo?,
        roleIdTag: String? = null,
    ) {
        // Builds one exposure payload with no deduplication of its own; logP2pContactExp records
        // the contact id before calling this.
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        val peerJson = JsonObject()
        val obtainFriendId = data.contactId
        peerJson.addProperty(Util.d(""), obtainFriendId)
        // The role tag is added to the peer JSON only when it is neither null nor empty.
        if (!roleIdTag.isNullOrEmpty()) peerJson.addProperty(Util.d(""), roleIdTag)
        builder.put(Util.d(""), peerJson.toString())
        val statusJson = JsonObject()
        // A null stateMachineInfo is treated as offline.
        val isOnline = stateMachineInfo?.isOnline ?: false
        // the online flag value is also reported as the friend game status below
        val onlineFlag = Util.d("")
        statusJson.addProperty(Util.d(""), if (isOnline) onlineFlag else Util.d(""))
        val fallbackValue = Util.d("")
        // A field gets its real value only if the info exists, the value is non-empty and the
        // friend is online; for example an offline friend with a status string set still gets the
        // fallback, and an online friend with an empty string does too.
        val statusStr = if (stateMachineInfo != null && !TextUtils.isEmpty(stateMachineInfo.statusStr) && stateMachineInfo.isOnline) stateMachineInfo.statusStr else fallbackValue
        statusJson.addProperty(Util.d(""), statusStr)
        val gameName = if (stateMachineInfo != null && !TextUtils.isEmpty(stateMachineInfo.gameName) && stateMachineInfo.isOnline) stateMachineInfo.gameName else fallbackValue
        statusJson.addProperty(Util.d(""), gameName)
        val roleInfo = stateMachineInfo?.roleInfo
        // The role id also requires roleInfo to be non-null.
        val roleId = if (roleInfo != null && !TextUtils.isEmpty(roleInfo.roleId) && stateMachineInfo?.isOnline == true) roleInfo.roleId else fallbackValue
        statusJson.addProperty(Util.d(""), roleId)
        val socialKey = Util.d("")
        builder.put(socialKey, statusJson.toString())
        (FriendBehaviorHelper.getUserStatus(obtainFriendId) as? UserBehaviorStatus)?.let {
            it.friendInfoWrap?.apply {
                builder.put(Util.d(""), getLogInfo())
            }
        }
        builder.put(socialKey, statusJson.toString())
        builder.put(Util.d(""), onlineFlag)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * desc: 曝光会话列表
     */
    fun logP2pContactExp(
        pageId: String,
        data: RecentContact,
        stateMachineInfo: StateMachineInfo?,
        roleIdTag: String? = null,
    ) {
        // Online and offline exposures use separate sets, so a contact seen offline and later
        // online is reported once in each state, while repeats in the same state are skipped.
        // Contacts with a null id all share one entry, so only the first of them is reported until
        // the set is cleared.
        val isOnline = stateMachineInfo?.isOnline ?: false
        if (isOnline) {
            // The id is recorded before logging, so a repeated call for the same contact sends
            // nothing.
            if (!glP2pContactExpWithStateMachineLogs.contains(data.contactId ?: "")) {
                glP2pContactExpWithStateMachineLogs.add(data.contactId ?: "")
                logExpChattingFriendInfo(pageId, data, stateMachineInfo, roleIdTag)
            }
        } else {
            if (!glP2pContactExpLogs.contains(data.contactId ?: "")) {
                glP2pContactExpLogs.add(data.contactId ?: "")
                logExpChattingFriendInfo(pageId, data, stateMachineInfo, roleIdTag)
            }
        }
    }

    /**
     * desc: 点击进入会话列表页面
     */
    fun clkChatInterPage(
        pageId: String,
        hasUnRead: Boolean,
    ) {
        // Sent on every call; the unread flag is mapped to one of two fixed values.
        val params: MutableMap<String, String> = mutableMapOf()
        params[Util.d("")] = pageId
        params[Util.d("")] = if (hasUnRead) Util.d("") else Util.d("")
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /**
     * Each null argument is sent as an empty string, so every key is present in the event; no
     * deduplication.
     */
    fun clkEnterLiveRoom(
        pageId: String?,
        authorId: String?,
        authorName: String?,
        roomId: String?,
        channelId: String?,
        entrance: String?,
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params[Util.d("")] = pageId ?: ""
        params[Util.d("")] = authorId ?: ""
        params[Util.d("")] = authorName ?: ""
        params[Util.d("")] = roomId ?: ""
        params[Util.d("")] = channelId ?: ""
        params[Util.d("")] = entrance ?: ""

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /**
     * Same fields as clkEnterLiveRoom except the entrance, reported under a separate event name.
     */
    fun expAuthorAvatarInLive(
        pageId: String?,
        authorId: String?,
        authorName: String?,
        roomId: String?,
        channelId: String?,
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params[Util.d("")] = pageId ?: ""
        params[Util.d("")] = authorId ?: ""
        params[Util.d("")] = authorName ?: ""
        params[Util.d("")] = roomId ?: ""
        params[Util.d("")] = channelId ?: ""

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /**
     * desc: 曝光进入会话列表页面
     */
    fun expChatInterPage(
        pageId: String,
        hasUnRead: Boolean,
    ) {
        // Exposure counterpart of clkChatInterPage with the same parameters, sent on every call.
        val params: MutableMap<String, String> = mutableMapOf()
        params[Util.d("")] = pageId
        params[Util.d("")] = if (hasUnRead) Util.d("") else Util.d("")
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /**
     * Same six fields as clkEnterLiveRoom, reported under an exposure event name.
     */
    fun expEnterLiveRoom(
        pageId: String?,
        authorId: String?,
        authorName: String?,
        roomId: String?,
        channelId: String?,
        entrance: String?,
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params[Util.d("")] = pageId ?: ""
        params[Util.d("")] = authorId ?: ""
        params[Util.d("")] = authorName ?: ""
        params[Util.d("")] = roomId ?: ""
        params[Util.d("")] = channelId ?: ""
        params[Util.d("")] = entrance ?: ""

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    /**
     * desc: 点击会话中展示用户在该动态下的行为状态
     */
    fun logClkChattingFeedUserRecord(
        pageId: String,
        data: RecentContact,
        feedId: String?,
    ) {
        // Same payload as the feed exposure event, but sent directly on every click without
        // deduplication.
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        val peerJson = JsonObject()
        val obtainFriendId = data.contactId
        peerJson.addProperty(Util.d(""), obtainFriendId)
        builder.put(Util.d(""), peerJson.toString())
        builder.put(Util.d(""), feedId ?: "")
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * desc: 点击会话
     */
    fun logClkChattingFriendInfo(
        pageId: String,
        data: RecentContact,
        stateMachineInfo: StateMachineInfo?,
    ) {
        // Click payload: a friend JSON with the contact id and a follow flag, plus a status JSON
        // gated on online state as in the exposure event.
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), pageId)
        val friendJson = JsonObject()
        val obtainFriendId = data.contactId
        friendJson.addProperty(Util.d(""), obtainFriendId)
        // When no game friend relation is found the follow flag is the false value; otherwise it
        // is the true value and the greet brief is added.
        val friendInfo = FriendRelationManager.getGameFriendRelationFromContact(data)
        val falseFlag = Util.d("")
        val trueFlag = Util.d("")
        val followKey = Util.d("")
        if (friendInfo == null) {
            friendJson.addProperty(followKey, falseFlag)
        } else {
            friendJson.addProperty(followKey, trueFlag)
            friendJson.addProperty(Util.d(""), friendInfo.greetBrief)
        }
        builder.put(Util.d(""), friendJson.toString())
        val statusJson = JsonObject()
        // Uses the same true and false values as the follow flag.
        val isOnline = stateMachineInfo?.isOnline ?: false
        statusJson.addProperty(Util.d(""), if (isOnline) trueFlag else falseFlag)
        val fallbackValue = Util.d("")
        val statusStr = if (stateMachineInfo != null && !TextUtils.isEmpty(stateMachineInfo.statusStr) && stateMachineInfo.isOnline) stateMachineInfo.statusStr else fallbackValue
        statusJson.addProperty(Util.d(""), statusStr)
        val gameName = if (stateMachineInfo != null && !TextUtils.isEmpty(stateMachineInfo.gameName) && stateMachineInfo.isOnline) stateMachineInfo.gameName else fallbackValue
        statusJson.addProperty(Util.d(""), gameName)
        val roleInfo = stateMachineInfo?.roleInfo
        val roleId = if (roleInfo != null && !TextUtils.isEmpty(roleInfo.roleId) && stateMachineInfo?.isOnline == true) roleInfo.roleId else fallbackValue
        statusJson.addProperty(Util.d(""), roleId)

        (FriendBehaviorHelper.getUserStatus(obtainFriendId) as? UserBehaviorStatus)?.let {
            it.friendInfoWrap?.apply {
                builder.put(Util.d(""), getLogInfo())
            }
        }

        // The status JSON is added after any behavior info.
        builder.put(Util.d(""), statusJson.toString())
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * desc: 曝光游戏会话
     */
    fun logGameP2pContactExp(
        pageId: String,
        data: RecentContact,
        roleIdTag: String?,
    ) {
        // tag 为空时不上报
        if (roleIdTag != null) {
            // The id is recorded only when a tag is given, so a call with a null tag leaves the
            // contact unrecorded and a later call with a tag can still report it.
            if (!gameP2pContactExpLogs.contains(data.contactId ?: "")) {
                gameP2pContactExpLogs.add(data.contactId ?: "")
                // If parsePeerRole returns null, the app key and role are sent as empty strings.
                val roleEntity = GlGameChatHelper.parsePeerRole(data.contactId)
                val builder = IEventTracker.MapBuilder()
                builder.put(Util.d(""), pageId)
                val peerJson = JsonObject()
                peerJson.addProperty(Util.d(""), roleEntity?.appKey ?: "")
                peerJson.addProperty(Util.d(""), roleEntity?.role ?: "")
                peerJson.addProperty(Util.d(""), roleIdTag)
                builder.put(Util.d(""), peerJson.toString())
                builder.put(Util.d(""), Util.d(""))
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
            }
        }
    }

    /**
     * desc: 曝光会话列表
     */
    fun logP2pContactExpWithUserPostFeed(
        pageId: String,
        data: RecentContact,
        feedId: String?,
    ) {
        // Only the first call per contact is reported, so a later call with a different feed id
        // for the same contact sends nothing.
        if (!glP2pContactExpWithUserPostFeedLogs.contains(data.contactId ?: "")) {
            glP2pContactExpWithUserPostFeedLogs.add(data.contactId ?: "")
            // 帖子id 埋点
            logExpChattingFeedUserRecord(pageId, data, feedId)
        }
    }

    /**
     * Clears the offline, online and game exposure sets so that contacts are reported again; the
     * feed exposure set is kept.
     */
    fun onAuth() {
        glP2pContactExpLogs.clear()
        glP2pContactExpWithStateMachineLogs.clear()
        gameP2pContactExpLogs.clear()
    }

    /**
     * Clears only the online set, so online contacts are reported again while offline ones stay
     * suppressed.
     */
    fun onReloadStateMachine() {
        glP2pContactExpWithStateMachineLogs.clear()
    }
}
