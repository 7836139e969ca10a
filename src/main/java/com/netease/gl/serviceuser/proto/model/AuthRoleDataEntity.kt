package com.netease.gl.serviceuser.proto.model

import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 游戏授权后拿到的账号（游戏、昵称、账号类型）及其角色列表
 */
data class AuthRoleDataEntity(
    val appKey: String?,
    val accountNick: String?,
    val accountType: String?,
    val roleList: List<RoleEntity>?
)
