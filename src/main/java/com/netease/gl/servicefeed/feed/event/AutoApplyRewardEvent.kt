package com.netease.gl.servicefeed.feed.event

/**
 * A role was bound from a circle's reward guide: the circle applies the role's reward on its own.
 */
class AutoApplyRewardEvent(
    val squareId: String?,
    val appKey: String?,
    val roleId: String?,
    val server: String?
)
