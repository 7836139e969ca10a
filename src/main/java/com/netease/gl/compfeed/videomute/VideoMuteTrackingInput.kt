/*
 * Groups page, feed, column and position values with a presentation; only columnInfo may be null.
 */
package com.netease.gl.compfeed.videomute

internal data class VideoMuteTrackingInput(
    val pageId: String,
    val pageKey: String,
    val pageParam: String,
    val feedId: String,
    val columnId: String,
    val columnInfo: String?,
    val position: Int,
    val presentation: Presentation,
)
