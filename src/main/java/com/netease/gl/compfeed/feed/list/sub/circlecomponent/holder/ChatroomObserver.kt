/*
 * Copies an observed chat room and its server id onto the holder, shows its online count in the
 * header, then has the holder check its anchor.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer
import com.netease.gl.compfeed.databinding.ItemSquareU5ChatroomBinding
import com.netease.gl.serviceim.business.chatroom.model.Chatroom

class ChatroomObserver(private val holder: ComponentChatroomHolder) :
    Observer<Chatroom?> {
    override fun onChanged(chatroom: Chatroom?) {
        holder.chatRoom = chatroom
        // A null chat room also clears the server id.
        holder.serverId = if (chatroom == null) null else chatroom.serverId
        (holder.binding as ItemSquareU5ChatroomBinding).headerLayout.setChatroomOnlineNum(chatroom)
        holder.checkAnchor()
    }
}
