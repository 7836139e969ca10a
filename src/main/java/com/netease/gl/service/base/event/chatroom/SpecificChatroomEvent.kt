package com.netease.gl.service.base.event.chatroom

import com.netease.gl.serviceim.business.chatroom.model.Chatroom

/**
 * 跳转到某个聊天室，如果已经在聊天室里了，需要直接跳转，[ChatroomPageCheckoutEvent]相反
 */
class SpecificChatroomEvent(
    val chatroom: Chatroom,
    val channelId: String? = null,
    val squareId: String? = null,
    val url: String? = null,
    val autoJoin: Boolean = false,
    val targetChatRoom: Boolean = true //true:打开聊天室;false:打开频道
)
