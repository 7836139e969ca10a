package com.netease.gl.compfeed.videomute

/** The entrances, in config order, for which the first video may start muted. */
data class VideoMuteConfig(
    val entrances: List<VideoMuteEntrance>
)
