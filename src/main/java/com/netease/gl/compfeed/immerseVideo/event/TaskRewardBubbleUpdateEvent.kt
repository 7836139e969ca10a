package com.netease.gl.compfeed.immerseVideo.event

/** The cumulative task reward bubbles of square [squareId] are to be updated. */
class TaskRewardBubbleUpdateEvent(val squareId: String?)
