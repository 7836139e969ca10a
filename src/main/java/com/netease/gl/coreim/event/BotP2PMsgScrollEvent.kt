package com.netease.gl.coreim.event

/**
 * 机器人消息打字动画更新，会话 sessionId 的列表滚到底
 */
class BotP2PMsgScrollEvent {
    @JvmField
    var sessionId: String? = null
}
