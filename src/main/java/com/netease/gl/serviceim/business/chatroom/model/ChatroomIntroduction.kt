package com.netease.gl.serviceim.business.chatroom.model

import java.io.Serializable

/**
 * 聊天室的欢迎页介绍
 */
class ChatroomIntroduction : Serializable {
    var welcomeText: String? = null

    var bgColor: String? = null

    var memberCount: Long? = null

    var onlineCount: Long = 0

    var showOnlineCount: Boolean = false

    var recommendChannels: List<RecommendChannel>? = null
}
