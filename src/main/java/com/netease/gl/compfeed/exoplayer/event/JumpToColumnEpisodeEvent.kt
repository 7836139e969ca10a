/*
 * Requests a jump to a column, optionally to an episode and a highlighted video.
 */
package com.netease.gl.compfeed.exoplayer.event

data class JumpToColumnEpisodeEvent(
    val columnId: String,
    val episode: Int? = null,
    val highlightVideoId: String? = null,
)
