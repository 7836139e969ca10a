package com.netease.gl.serviceim.business.chatroom.event

/**
 * 首页聊天 tab 上的频道引导气泡：type 为要显示的气泡（NONE 为收起）
 */
class ChannelGuideBubbleEvent(val type: GuideBubbleType) {

    enum class GuideBubbleType {
        NONE,
        AIT_ME,
        UPDATE_GIFT
    }
}
