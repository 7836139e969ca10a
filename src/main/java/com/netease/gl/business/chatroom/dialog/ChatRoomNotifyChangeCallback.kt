package com.netease.gl.business.chatroom.dialog

/**
 * The notify option picked in [ChatRoomNotifyGuideDialog] on "sure": every message, or only @me.
 */
interface ChatRoomNotifyChangeCallback {
    fun onOpenNotifyAll()

    fun onOpenNotifyAit()
}
