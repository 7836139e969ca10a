package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 绑定（当前）角色变了：type 为 0 时 bindingRole 是新的绑定角色
 */
class BindingRoleChangeEvent(@JvmField val type: Int, @JvmField val bindingRole: RoleEntity?)
