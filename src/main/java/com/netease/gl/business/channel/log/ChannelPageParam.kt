/*
 * Collects page-log fields for a chat channel screen, resolving them once at construction from
 * ChatRoomManager for the given chatroom and channel. Each field starts empty and is filled in
 * init. Nullable lookups are routed through orLogDef, and boolean conditions are mapped to fixed
 * token strings.
 */
package com.netease.gl.business.channel.log

import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper.orLogDef
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper.toLogType
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

class ChannelPageParam(pageKey: String, chatroomId: String, channelId: String) :
    Param(pageKey) {

    var key: String = ""
    var channel_id: String = ""
    var name: String = ""
    var server_id: String = ""
    var server_name: String = ""
    var group_id: String = ""
    var square_id: String = ""
    var is_join: String = ""
    var member_type: String = ""
    var all_silence: String = ""


    init {
        // Three lookups feed the fields: the cached channel, the joined chatroom, and the channel
        // manager keyed by the current user's uid from RepoHelper.
        val channel = ChatRoomManager.getChannelCache(channelId)
        val chatroom = ChatRoomManager.findJoinedChatRoom(chatroomId)
        val channelManager  = ChatRoomManager.getChannelManager(chatroomId, channelId, RepoHelper.getUid())

        // Membership is decided by getChatRoomById returning non-null, separately from
        // findJoinedChatRoom, whose result only supplies the name and square id.
        val chatroomWithoutDefault = ChatRoomManager.getChatRoomById(chatroomId)
        val chatroomJoined = chatroomWithoutDefault != null

        key = pageKey
        channel_id = channelId.orLogDef()
        // The parentheses make the whole safe-call result nullable, so orLogDef covers a missing
        // channel as well as a null name.
        name = (channel?.name).orLogDef()
        server_id = chatroomId.orLogDef()
        server_name = (chatroom?.name).orLogDef()
        group_id = (channel?.groupName).orLogDef()
        square_id = (chatroom?.squareId).orLogDef()
        is_join = if (chatroomJoined) Util.d("") else Util.d("")
        // The channel manager maps itself to a log type, given whether the user is in the
        // chatroom.
        member_type = channelManager.toLogType(chatroomJoined)
        // Only an explicit true counts as all-silenced; a missing channel takes the other branch.
        all_silence = if (channel?.allSilence == true) Util.d("") else Util.d("")
    }
}
