package com.netease.gl.compfeed.utils

/** The live stream a community card plays in the float window. */
data class LiveInfo(
    val ccId: String,
    val contentId: String?,
    val roomId: Int,
    val channelId: Int,
    val liveType: Int
)
