package com.netease.gl.coreim.event

/**
 * AI 宠物消息打字动画更新，会话 sessionId 的列表滚到底
 */
class AiPetMsgScrollEvent {
    @JvmField
    var sessionId: String? = null
}
