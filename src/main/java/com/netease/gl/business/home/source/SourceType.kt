package com.netease.gl.business.home.source

/** 消息首页的数据源. */
enum class SourceType {
    PRIVATE_AND_TEAM,
    PRIVATE,
    TEAM,
    SYSTEM,
    CHAT,
    INTERACTION_NOTIFY,
    AGGREGATE_MESSAGE
}
