package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * @param roleEntity 角色数据
 * @param isSelected 是否选中
 */
class SelectRoleData(
    val roleEntity: RoleEntity,
    val isSelected: Boolean = false
)
