package com.netease.gl.business.home.systemmessage

/** 聊天室系统消息 Tab 上外露的最新一条的类型. */
enum class ChatRoomSystemExposeType {
    None,
    Comment,
    Ait,
    Like,
    System,
    Other
}
