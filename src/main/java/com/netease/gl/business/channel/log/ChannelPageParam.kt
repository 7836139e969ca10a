package com.netease.gl.business.channel.log

import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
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
        val channel = ChatRoomManager.getChannelCache(channelId)
        val chatroom = ChatRoomManager.findJoinedChatRoom(chatroomId)
        val channelManager  = ChatRoomManager.getChannelManager(chatroomId, channelId, RepoHelper.getUid())

        val chatroomWithoutDefault = ChatRoomManager.getChatRoomById(chatroomId)
        val chatroomJoined = chatroomWithoutDefault != null

        key = pageKey
        channel_id = ChatRoomLogHelper.orLogDef(channelId)
        name = ChatRoomLogHelper.orLogDef(channel?.name)
        server_id = ChatRoomLogHelper.orLogDef(chatroomId)
        server_name = ChatRoomLogHelper.orLogDef(chatroom?.name)
        group_id = ChatRoomLogHelper.orLogDef(channel?.groupName)
        square_id = ChatRoomLogHelper.orLogDef(chatroom?.squareId)
        is_join = if (chatroomJoined) Util.d("") else Util.d("")
        member_type = ChatRoomLogHelper.toLogType(channelManager, chatroomJoined)
        all_silence = if (channel?.allSilence == true) Util.d("") else Util.d("")
    }
}
