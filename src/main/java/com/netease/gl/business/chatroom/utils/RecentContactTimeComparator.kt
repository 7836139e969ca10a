/*
 * Sorts recent chatroom contacts newest first by comparing the second contact's time against the
 * first's.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import java.util.Comparator

object RecentContactTimeComparator : Comparator<ChatroomRecentContact> {
    override fun compare(o1: ChatroomRecentContact, o2: ChatroomRecentContact): Int {
        return o2.time.compareTo(o1.time)
    }
}
