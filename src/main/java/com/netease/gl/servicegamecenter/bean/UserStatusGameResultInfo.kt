package com.netease.gl.servicegamecenter.bean

/**
 * 游戏状态用户数据
 *
 * @param userCount 用户数
 * @param topUserList 用户列表
 */
data class UserStatusGameResultInfo(
    val userCount: Int,
    val topUserList: List<UserStatusGameInfo>
)
