/*
 * Watches chatroom channel messages and closes the add-admin activity once a message targets its
 * channel and marks it deleted or inactive.
 */
package com.netease.gl.business.channel.activity

import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg

class ChannelAdminAddActivityChannelObserver(private val activity: ChannelAdminAddActivity) : Observer<ChatRoomChannelMsg> {
    override fun onEvent(msg: ChatRoomChannelMsg) {
        if (msg.isTargetChannel(activity.viewModel.channelId) && (msg.isDelete || msg.isInActive)) {
            activity.finish()
        }
    }
}
