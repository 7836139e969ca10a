/*
 * Callback object that passes each chatroom member it receives to the adapter's onDelClick, usable
 * wherever a (ChatroomMember) -> Unit is expected.
 */
package com.netease.gl.business.channel.activity

import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember

class ChannelAdminActivityAdapterOnCreateViewHolder1(private val receiver: ChannelAdminActivity.Adapter) : (ChatroomMember) -> Unit {
    override fun invoke(member: ChatroomMember) {
        receiver.onDelClick(member)
    }
}
