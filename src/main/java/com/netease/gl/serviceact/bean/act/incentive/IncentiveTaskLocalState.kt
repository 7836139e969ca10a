package com.netease.gl.serviceact.bean.act.incentive

/** When each bubble of a square's incentive task was last shown (kept in the user's settings). */
data class IncentiveTaskLocalState(
    var showInactiveNotifyTime: Long = 0L,
    var showTimingWelcomeTime: Long = 0L,
    var showTimingEndTime: Long = 0L,
    var showCountingWelcomeTime: Long = 0L,
    var showCirclingEndTime: Long = 0L,
)
