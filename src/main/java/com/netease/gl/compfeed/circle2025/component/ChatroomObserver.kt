/*
 * Keeps the holder in step with the observed chatroom: it stores the room and its server id,
 * refreshes the header's online count, then calls checkAnchor.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.Chatroom

class ChatroomObserver(val holder: RedBookChatroomHolder): Observer<Chatroom> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(chatRoom: Chatroom?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(chatRoom), this, changeQuickRedirect, false, 20128, arrayOf<Class<*>>(Chatroom::class.java), Void.TYPE).isSupported) {
            // A null chatroom is stored as is and also clears serverId. Both fields are set before
            // the header and checkAnchor calls, so those calls can read the new values.
            holder.chatRoom = chatRoom
            holder.serverId = chatRoom?.serverId
            holder.binding.headerLayout.setChatroomOnlineNum(chatRoom)
            holder.checkAnchor()
        }
    }

}
