/*
 * Orders chatroom messages newest first by comparing the second message's time against the
 * first's.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import java.util.Comparator

object ChatroomMsgTimeComparator : Comparator<ChatRoomMsgEntity> {
    override fun compare(o1: ChatRoomMsgEntity, o2: ChatRoomMsgEntity): Int {
        return o2.time.compareTo(o1.time)
    }
}
