package com.netease.gl.compfeed.circle.event

/**
 * 角色变化. [type] 为 1 时重新拉取我的角色; [updateMedal] 为 true 时勋章页重新加载.
 */
class RoleChangeEvent @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField val gameId: String? = null,
    @JvmField val roleId: String? = null,
    @JvmField val updateMedal: Boolean = false
)
