package com.netease.gl.business.common.syncImProfile

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

/**
 * 本地会话引用，用于从 IM 的 SessionProfileRecord 构造对应 SessionTypeEnum。
 */
data class LocalSessionRef(val sessionType: SessionTypeEnum, val sessionId: String)
