package com.netease.gl.serviceuser.proto.model

/**
 * 发起请求时带上的游戏角色：游戏、角色 id 和服务器
 */
data class UserAccount(
    val appKey: String?,
    val roleId: String?,
    val server: String?
)
