/*
 * Data class pairing an IMMessage with a user's ID and nickname, compared by value.
 */
package com.netease.gl.business.chatroom.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

data class ClickMessageAitUserEvent(
    val message: IMMessage,
    val userId: String,
    val nickName: String
)
