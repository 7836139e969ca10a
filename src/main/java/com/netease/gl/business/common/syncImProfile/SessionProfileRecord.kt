package com.netease.gl.business.common.syncImProfile

/**
 * 会话 profile 写入指令。
 */
data class SessionProfileRecord(
    val msgType: String,
    val targetId: String,
    val value: String,
    val updateTime: Long,
)
