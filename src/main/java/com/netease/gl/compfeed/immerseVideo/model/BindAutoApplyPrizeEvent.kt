/*
 * Immutable message pairing a square id, activity id and role with the task ids listed for
 * auto-apply.
 */
package com.netease.gl.compfeed.immerseVideo.model

import com.netease.gl.serviceim.business.game.model.RoleEntity

class BindAutoApplyPrizeEvent(
    val squareId: String,
    val actId: String,
    val autoApplyTaskIds: List<String>,
    val role: RoleEntity
)
