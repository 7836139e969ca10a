package com.netease.gl.compfeed.immerseVideo.model

import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * @param updateDrawer 用于区分是否来自抽屉的切换
 */
class UpdateSelectCircleRoleEvent(
    val squareId: String,
    val roleEntity: RoleEntity?,
    val updateDrawer: Boolean = true
)
