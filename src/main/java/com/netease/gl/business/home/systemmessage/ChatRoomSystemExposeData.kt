/*
 * Immutable holder that pairs an exposure type with optional message data and an optional latest
 * system recent contact; it has no behaviour.
 */
package com.netease.gl.business.home.systemmessage

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.business.chatroom.model.MessageData

class ChatRoomSystemExposeData(
    val type: ChatRoomSystemExposeType,
    val messageData: MessageData?,
    val latestSysRecentContact: RecentContact? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
