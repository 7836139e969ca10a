package com.netease.gl.servicefeed.feed.model

/**
 * U5角色数据
 */
data class U5RoleData(
    val level: String?,
    val currentTopPartDesc: String?,
    val currentTideNum: String?
)
