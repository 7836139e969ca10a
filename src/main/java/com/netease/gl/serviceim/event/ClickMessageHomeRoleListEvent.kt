/*
 * Event carrying a click type, result string and an optional selected RoleEntity.
 */
package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.business.game.model.RoleEntity

class ClickMessageHomeRoleListEvent(var type: String, var ret: String, var roleEntity: RoleEntity?)
