package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 静默绑定了角色：bindingRole 为新绑定的角色
 */
class BindRoleSilentEvent(@JvmField val bindingRole: RoleEntity?)
