package com.netease.gl.business.home.chatroommessage.holder

import android.view.View
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact

/** 消息首页第二版会话列表里一个频道的行: 频道名, 聊天室头像, 最新一条 "昵称: 内容". */
class ChannelMessageViewHolder(view: View) : ChatroomBaseViewHolder(view) {

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any>?) {
        super.onBindViewHolder(data, payloads)
        val contact = data as? ChannelRecentContact ?: return
        tvName?.text = contact.channel.name
        ivAvatar?.let { ChatRoomManager.displayChatroomIcon(it, contact.chatroom.icon) }
    }

    override fun updateContent(recent: RecentContact) {
        val entity = (recent as? ChannelRecentContact)?.msgEntity
        tvContent?.text = when {
            entity == null -> ""
            entity.fromNick.isNullOrEmpty() -> entity.content.orEmpty()
            else -> entity.fromNick + ": " + entity.content.orEmpty()
        }
    }

    override fun isVersion2(): Boolean = true
}
