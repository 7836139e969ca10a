/*
 * Turns chat-room screen actions into analytics events and builds the string values some of those
 * events carry. Events go out by three routes. One route calls the event tracker's
 * trackEventWithAttributes with an event name followed by key and value pairs. Another calls
 * trackEvent with a map, built by buildAttributes, IEventTracker.MapBuilder or LogMap. The third
 * chains LogMap().putAttr and then calls commit with the event name. Event names, keys and fixed
 * values all come from Util.d. Each call builds its own map and keeps no state between calls, so
 * the methods can be called in any order.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import android.util.Pair
import com.google.gson.JsonObject
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.cache.ChatroomRoleCache
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.api.IChatRoomLogHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.constant.LogMap
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.HashMap

object ChatRoomLogHelper : IChatRoomLogHelper {

    /**
     * Public codes for callers. The groups reuse the same strings: CLK_TYPE_HOME_PAGE,
     * FUNCTION_TYPE_COPY and CLK_SQUARE_VISIT_LOCATION_SQUARE are all "1". A code therefore only
     * means something next to the attribute it is sent under.
     */
    const val CLK_TYPE_OTHER_HOME_PAGE = "2"
    const val CLK_TYPE_AIT = "3"
    const val CLK_TYPE_MESSAGE = "4"
    const val CLK_TYPE_MORE_BTN = "5"
    const val CLK_TYPE_HOME_PAGE = "1"
    const val CLK_TYPE_CLOSE_BTN = "6"
    const val CLK_TYPE_REPORT = "7"
    const val CLK_TYPE_CANCEL = "8"
    const val FUNCTION_TYPE_COPY = "1"
    const val FUNCTION_TYPE_DEL = "2"
    const val FUNCTION_TYPE_FORWARD = "3"
    const val FUNCTION_TYPE_MUTE = "4"
    const val FUNCTION_TYPE_REFER = "5" // 引用回复
    const val FUNCTION_TYPE_STICKER = "6"
    const val FUNCTION_TYPE_ADD_BLACK = "7"
    const val FUNCTION_TYPE_REVOKE = "8"
    const val FUNCTION_TYPE_REMOVE_BLACK = "9"
    const val CLK_SQUARE_VISIT_LOCATION_SQUARE = "1"
    const val CLK_SQUARE_VISIT_LOCATION_BACKGROUND = "2"

    /**
     * Plain-text key names declared for outside use. The methods below build their own keys
     * through Util.d instead.
     */
    const val CHANNEL_ID = "channel_id"
    const val NAME = "name"
    const val URL = "url"

    // 主观浮窗
    const val POP_TYPE_SUBJECTIVE = "1"
    // 客观浮窗
    const val POP_TYPE_OBJECTIVE = "2"


    /**
     * Three arguments: the event name, then one key with pageId as its value.
     */
    override fun clkChatRoomEnter(pageId: String) {
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
    }

    /**
     * Nine arguments: the event name and then four key and value pairs, so pageId, isSearch,
     * keyword and info are each sent under their own key.
     */
    override fun clkChatRoomEnter(
        pageId: String,
        isSearch: String,
        keyword: String,
        info: String
    ) {
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""),
                isSearch,
                Util.d(""),
                keyword,
                Util.d(""),
                info
            )
    }

    /**
     * The nullable pageId and name are handed to the tracker unchanged, with no empty-string
     * fallback. clkChatroomNoticeRecord, by contrast, replaces nulls with "".
     */
    override fun clkChatRoomDetail(
        pageId: String?,
        name: String?,
        channelId: String,
        url: String,
        location: String
    ) {
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""),
                name,
                Util.d(""),
                channelId,
                Util.d(""),
                url,
                Util.d(""),
                location
            )
    }

    /**
     * 点击各大区单选
     */
    @JvmStatic
    fun clkChatRoomChoice(pageId: String?, location: String?, info: String?) {
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId,
                Util.d(""),
                location,
                Util.d(""),
                info
            )
    }

    /**
     * 点击各大区多选
     */
    @JvmStatic
    fun clkChatRoomSet(pageId: String?, option: String, isManager: Boolean = false, result: Boolean? = null) {
        // The map starts with the pageId entry. For example, clkChatRoomSet(p, "x", true, null)
        // sends three entries: page, manager flag and option.
        val attributes = buildAttributes(pageId)
        attributes.put(Util.d(""), if (isManager) Util.d("") else Util.d(""))
        attributes.put(Util.d(""), option)
        // A null result leaves the result key out of the map entirely, rather than sending the
        // false value.
        result?.let { boolean ->
            attributes.put(Util.d(""), if (boolean) Util.d("") else Util.d(""))
        }
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEvent(Util.d(""), attributes)
    }

    /**
     * 访问各大区多选
     */
    @JvmStatic
    fun expChatRoomSet(pageId: String?, isManager: Boolean = false) {
        // Same map as clkChatRoomSet, but without the option or result entries.
        val attributes = buildAttributes(pageId)
        attributes.put(Util.d(""), if (isManager) Util.d("") else Util.d(""))
        ImSdks.serviceLogSdk
            .eventTracker()
            .trackEvent(Util.d(""), attributes)
    }

    /**
     * 访问各大区黑名单
     */
    @JvmStatic
    fun expChatRoomBlackList(pageId: String?) {
        // A single attribute pair, with the same call shape as clkChatRoomBlacklist below.
        ImSdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
    }

    /**
     * 点击各大区黑名单编辑按钮
     */
    @JvmStatic
    fun clkChatRoomBlacklist(pageId: String?) {
        ImSdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                pageId
            )
    }

    /**
     * Each call returns a new mutable HashMap, so callers can add entries without touching another
     * event's map. A null pageId is stored as "".
     */
    private fun buildAttributes(pageId: String?): MutableMap<String, String> {
        return HashMap<String, String>().also {
            it.put(Util.d(""), pageId ?: "")
        }
    }

    /**
     * 大区信息的 JSON 描述，服务器和公会大区额外带上角色与游戏服信息
     */
    @JvmStatic
    fun buildLogInfo(chatroom: Chatroom?): String {
        // A null room gives an empty string, not an empty JSON object.
        if (chatroom == null) {
            return ""
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty(Util.d(""), chatroom.serverId)
        jsonObject.addProperty(Util.d(""), chatroom.name)
        jsonObject.addProperty(Util.d(""), chatroom.squareId)
        jsonObject.addProperty(Util.d(""), chatroom.serverType)
        // Both flag values are decoded once and reused for the entrance flag and the role flag.
        val trueValue = Util.d("")
        val falseValue = Util.d("")
        jsonObject.addProperty(Util.d(""), if (chatroom.showSquareEntrance) trueValue else falseValue)
        // Only server rooms and game-guild rooms get the role and game-server fields. Other room
        // types produce the five base properties only.
        if (chatroom.isServerServer || chatroom.isServerGameGuild) {
            // The cache is looked up by the room's serverId. The role flag records only whether a
            // role is cached, not which role it is.
            val cacheRole: RoleEntity? = ChatroomRoleCache.getCacheRoleByChatroomId(chatroom.serverId)
            jsonObject.addProperty(Util.d(""), if (cacheRole == null) falseValue else trueValue)
            val fallback = Util.d("")
            // The fallback is used when gameServerInfo is null or when the particular field is
            // null.
            jsonObject.addProperty(Util.d(""), chatroom.gameServerInfo?.appKey ?: fallback)
            jsonObject.addProperty(Util.d(""), chatroom.gameServerInfo?.server ?: fallback)
            jsonObject.addProperty(Util.d(""), chatroom.gameServerInfo?.serverName ?: fallback)
        }
        return jsonObject.toString()
    }

    /**
     * 点击进入大区首页
     */
    fun clk_chat_room_detail(pageId: String?, clk_type: String) {
        // A LogMap is built fresh for each call, filled with putAttr, and sent under the event
        // name given to commit.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), clk_type).commit(Util.d(""))
    }

    fun clk_chat_room_detail_button(pageId: String?, buttonTxt: String) {
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), buttonTxt).commit(Util.d(""))
    }

    /**
     * 点击用户信息悬浮窗
     */
    fun clk_chat_room_user(pageId: String?, popType: String?, visitUser: String?, clkType: String?) {
        // Sends four attributes. popType is expected to hold a POP_TYPE_* code.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), popType)
            .putAttr(Util.d(""), visitUser)
            .putAttr(Util.d(""), clkType)
            .commit(Util.d(""))
    }

    /**
     * 访问用户信息悬浮窗
     */
    fun exp_chat_room_user(pageId: String?,
                           popType: String?,
                           visitUser: String?,
                           hasRole: Boolean) {
        // hasRole is sent as one of two decoded values rather than as a boolean.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), popType)
            .putAttr(Util.d(""), visitUser)
            .putAttr(Util.d(""), if (hasRole) Util.d("") else Util.d(""))
            .commit(Util.d(""))
    }

    /**
     * 进大区群列表
     */
    fun clk_chat_room_group(pageId: String?) {
        LogMap().putAttr(Util.d(""), pageId).commit(Util.d(""))
    }

    /**
     * 大区群获取结果
     */
    fun result_chat_room_group(pageId: String?,
                               server_id: String?,
                               protoResult: GLProtoResult?,
                               group_list_arr: Array<Int>?) {
        // If the room is not in ChatRoomManager's cache, or the cached name is null, a decoded
        // default is used as the name.
        val server_name = ChatRoomManager.getChatRoomCache(server_id)?.name ?: Util.d("")
        // Only code 200 counts as success. A null result counts as failure.
        val isSuccess = protoResult != null && protoResult.code == 200
        // The server message is taken only on failure. On success result_msg stays null and is
        // sent as "".
        val result_msg = if (!isSuccess) protoResult?.getMessage() else null
        // Each group id is turned into a string before JSON encoding. For example, [3, 17] becomes
        // the list "3", "17" and then a JSON array of two strings.
        val group_list_arr = group_list_arr?.let { array ->
            ArrayList<String>(array.size).also { list ->
                for (i in array) {
                    list.add(i.toString())
                }
            }
        }
        val group_list = JsonUtil.toJsonString(group_list_arr)
        LogMap().putAttr(Util.d(""), server_id)
            .putAttr(Util.d(""), server_name)
            .putAttr(Util.d(""), protoResult?.code?.toString() ?: Util.d(""))
            .putAttr(Util.d(""), result_msg ?: "")
            .putAttr(Util.d(""), group_list)
            .commit(Util.d(""))
    }

    /**
     * 获取分享内容
     */
    fun getShareContentDetail(chatroom: Chatroom?, channel: Channel?): String {
        // Joins decoded labels and separators with five values, each passed through getValue. A
        // null chatroom turns its three fields into the fallback, and a null channel does the same
        // for its two.
        return (StringBuilder()).append(Util.d(""))
            .append(getValue(chatroom?.serverId))
            .append(Util.d(""))
            .append(getValue(chatroom?.name))
            .append(Util.d(""))
            .append(getValue(chatroom?.squareId))
            .append(Util.d(""))
            .append(getValue(channel?.channelId))
            .append(Util.d(""))
            .append(getValue(channel?.name))
            .append(Util.d("")).toString()
    }

    /**
     * Swaps null for a decoded fallback so the builder never appends the text "null".
     */
    fun getValue(value: String?): String {
        return value ?: Util.d("")
    }

    /**
     * 点击内容复制
     */
    fun content_copy(pageId: String?, chatroom: Chatroom?, channel: Channel?) {
        // Which of two decoded share types is sent depends only on whether a channel was given.
        val loc_content_share_type = if (channel == null) Util.d("") else Util.d("")
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), loc_content_share_type)
            .putAttr(Util.d(""), getShareContentDetail(chatroom, channel))
            .commit(Util.d(""))
    }

    /**
     * 点击群公告弹窗
     */
    fun clk_essence_popups(isCancel: Boolean) {
        // The single attribute reports whether the popup was cancelled or confirmed.
        LogMap().putAttr(Util.d(""),
                         if (isCancel) Util.d("") else Util.d(""))
            .commit(Util.d(""))
    }

    fun exp_essence_popups() {
        // Commits the event with no attributes.
        LogMap().commit(Util.d(""))
    }

    /**
     * 点击跟随大V按钮
     */
    fun clk_follow_vip(pageId: String?, follow_uid: String?) {
        // follow_uid is sent through orLogDef. The two following attributes are fixed decoded
        // pairs that are the same on every call.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), follow_uid.orLogDef())
            .putAttr(Util.d(""), Util.d(""))
            .putAttr(Util.d(""), Util.d(""))
            .commit(Util.d(""))
    }

    /**
     * 点击生成图片
     */
    fun clk_generate_image(pageId: String?) {
        LogMap().putAttr(Util.d(""), pageId)
            .commit(Util.d(""))
    }

    /**
     * 点击进入用户的个人主页
     */
    fun clk_in_userpage(pageId: String?, uid: String?) {
        // Same shape as clk_follow_vip: the uid with a default, plus two fixed pairs.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), uid.orLogDef())
            .putAttr(Util.d(""), Util.d(""))
            .putAttr(Util.d(""), Util.d(""))
            .commit(Util.d(""))
    }

    /**
     * A member extension declared inside the object. Outside this object it is only in scope where
     * ChatRoomLogHelper is the receiver.
     */
    fun String?.orLogDef(): String {
        return this ?: Util.d("")
    }

    fun clkChatroomNoticeRecord(pageId: String?, clkPos: String?) {
        // Both nullable arguments are replaced with "" before they reach the tracker.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId ?: "",
            Util.d(""),
            clkPos ?: "",
        )
    }

    fun clkCommunityEntrance( // 点击社区入口
        proxyPageId: String?,
        squareId: String?,
        content: String?,
        redDot: Boolean,
        location: String?,
    ) {
        // Page, square and location are always sent. Content and the red-dot flag are added only
        // when location equals one particular decoded value.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().apply {
                put(Util.d(""), proxyPageId)
                put(Util.d(""), squareId)
                put(Util.d(""), location)
                // TextUtils.equals accepts null, so a null location simply fails the match and
                // does not throw.
                if (TextUtils.equals(location, Util.d(""))) {
                    put(Util.d(""), content)
                    put(Util.d(""),
                        if (redDot) Util.d("") else Util.d(""))
                }
            }.build()
        )
    }

    fun expCommunityEntrance( // 访问社区入口
        proxyPageId: String?,
        squareId: String?,
    ) {
        // Sends the page and the square as two entries built with MapBuilder.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().apply {
                put(Util.d(""), proxyPageId)
                put(Util.d(""), squareId)
            }.build()
        )
    }

    fun logScanClick(proxyPageId: String?) { // 点击扫一扫
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().apply {
                // Sends only the page id as an attribute.
                put(Util.d(""), proxyPageId)
            }.build()
        )
    }

    fun logSearchClick(proxyPageId: String?) { // 点击搜索
        // The page key is decoded once and shared by both events below.
        val pageIdKey = Util.d("")
        ImSdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder().apply {
                put(pageIdKey, proxyPageId)
            }.build()
        )
        // 再上报一次最近访问的社区
        try {
            // Reads the last visited square from the feed SDK's square cache as a Pair.
            val lastSquarePair: Pair<String, String> = Sdks.serviceFeedSdk.squareCache().getLastSquarePair()
            val first = lastSquarePair.first
            val second = lastSquarePair.second
            val builder = IEventTracker.MapBuilder()
            builder.put(Util.d(""), Util.d(""))
            val fallback = Util.d("")
            // TextUtils.isEmpty treats null and "" alike, so either one is replaced by the
            // fallback.
            builder.put(Util.d(""), if (TextUtils.isEmpty(first)) fallback else first)
            builder.put(Util.d(""), if (TextUtils.isEmpty(second)) fallback else second)
            builder.put(pageIdKey, proxyPageId)
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clkMessageTabChanged( // 切换消息页面Tab
        channelId: String?,
    ) {
        // Sends the channel id as the only attribute.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            channelId,
        )
    }

    fun clkChatRoomPub( // 点击公告
        pageId: String?,
        type: String
    ) {
        // Here the LogMap is used as a plain map and passed to trackEvent, not sent through
        // commit.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            LogMap().apply {
                put(Util.d(""), type)
                put(Util.d(""), pageId)
            })
    }

    fun expChatRoomPub( // 访问公告
        pageId: String?,
        type: String
    ) {
        // Same construction as clkChatRoomPub, with its own event name.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            LogMap().apply {
                put(Util.d(""), type)
                put(Util.d(""), pageId)
            })
    }

    fun clkChatRoomPubPublish() { //点击发布公告
        // Sends an event with no attributes.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    fun clkChatRoomPubPublishPop( //点击发布确认弹窗
        popType: String,
        content: String,
        result: String? = null,
    ) {
        val logMap = LogMap()
        // A null result leaves that key out of the map, while popType and content are always sent.
        if (result != null) {
            logMap.putAttr(Util.d(""), result)
        }
        logMap.putAttr(Util.d(""), popType)
        logMap.putAttr(Util.d(""), content)
        logMap.commit(Util.d(""))
    }

    fun expChatRoomPubPublishPop(popType: String) { //访问发布确认弹窗
        // Sends popType as the only attribute.
        LogMap().putAttr(Util.d(""), popType)
            .commit(Util.d(""))
    }

    fun clk_chat_room_copy(uid: String?) { //点击复制公告
        // Sends uid as the only attribute.
        LogMap().putAttr(Util.d(""), uid)
            .commit(Util.d(""))
    }

    fun clkChatRoomClearAway(pageId: String?, type: String) { //点击清空草稿
        // Sends the page id and the clear type as attributes.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), type)
            .commit(Util.d(""))
    }

    fun clkChatRoomClearPop(pageId: String?, type: String) { //点击清空草稿确认弹窗
        // Same two attributes as clkChatRoomClearAway, sent under a different event.
        LogMap().putAttr(Util.d(""), pageId)
            .putAttr(Util.d(""), type)
            .commit(Util.d(""))
    }

    /**
     * A null member means there is no membership record. Only isJoined == true then picks the
     * joined value, so null and false give the same result.
     */
    fun ChatroomMember?.toLogType(isJoined: Boolean?): String {
        return if (this == null) {
            if (isJoined == true) Util.d("") else Util.d("")
        } else {
            // The checks run in this order, so a member who is both owner and admin is reported as
            // owner.
            when {
                isOwner() -> {
                    Util.d("")
                }
                isSuperAdmin() -> {
                    Util.d("")
                }
                isAdmin() -> {
                    Util.d("")
                }
                else -> {
                    Util.d("")
                }
            }
        }
    }
}
