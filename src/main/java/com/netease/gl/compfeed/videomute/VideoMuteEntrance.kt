package com.netease.gl.compfeed.videomute

/**
 * One configured entrance: [key] names the video param it is matched on (situation, first_video_entrance,
 * second_video_entrance or data_source) and [value] is the value that param must have.
 */
data class VideoMuteEntrance(
    val key: String,
    val value: String
)
