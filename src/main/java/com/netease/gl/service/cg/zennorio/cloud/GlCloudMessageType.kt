package com.netease.gl.service.cg.zennorio.cloud

/** 发给云游戏的消息类型 */
enum class GlCloudMessageType {
    PAY_TYPE,
    SYSTEM_TYPE,
    OTHER_TYPE
}
