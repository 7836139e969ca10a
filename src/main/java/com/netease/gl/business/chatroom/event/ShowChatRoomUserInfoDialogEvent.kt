/*
 * Holds a single ChatRoomUserInfoDialogBaseFragment instance in a value-compared data class.
 */
package com.netease.gl.business.chatroom.event

import com.netease.gl.business.chatroom.ChatRoomUserInfoDialogBaseFragment

data class ShowChatRoomUserInfoDialogEvent(
    val fragment: ChatRoomUserInfoDialogBaseFragment
)
