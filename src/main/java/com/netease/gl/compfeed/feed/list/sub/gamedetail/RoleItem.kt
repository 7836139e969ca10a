/*
 * Pairs a role with whether it shows as selected, unselected by default.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.serviceim.business.game.model.RoleEntity

class RoleItem(
    val roleEntity: RoleEntity,
    val isSelected: Boolean = false
)
