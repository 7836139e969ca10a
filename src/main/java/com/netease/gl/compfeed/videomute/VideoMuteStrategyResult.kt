package com.netease.gl.compfeed.videomute

/**
 * A mute decision: [enabled] says whether the first video starts muted, [applicable] whether the decision
 * applies at all (a non-applicable result leaves the player's current state alone).
 */
data class VideoMuteStrategyResult(
    val enabled: Boolean,
    val applicable: Boolean = false,
    val matchedEntranceValue: String? = null,
    val experimentGroup: String? = null,
    val userSetting: VideoMuteUserSetting = VideoMuteUserSetting.UNSET,
    val decisionSource: VideoMuteDecisionSource = VideoMuteDecisionSource.NONE,
    val entranceSnapshot: VideoMuteEntranceSnapshot? = null
)
