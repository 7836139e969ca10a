package com.netease.gl.business.home.systemmessage

/** 聊天室系统消息里的通知类别: @我, 评论, 点赞. */
enum class ChatRoomSystemMessageNotificationEnum {
    AT,
    COMMENT,
    LIKE
}
