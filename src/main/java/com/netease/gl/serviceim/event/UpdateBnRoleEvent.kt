package com.netease.gl.serviceim.event

/**
 * 绑定了 Bn 角色后发出：持有角色列表的页面据此刷新
 */
class UpdateBnRoleEvent
