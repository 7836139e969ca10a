/*
 * Holds three integer counters, each defaulting to zero when omitted.
 */
package com.netease.gl.compfeed.immerseVideo.helper

data class VideoWidgetControl(
    val cumulative_frequency_x: Int = 0,
    val cumulative_frequency_y: Int = 0,
    val user_widget_count: Int = 0
)
