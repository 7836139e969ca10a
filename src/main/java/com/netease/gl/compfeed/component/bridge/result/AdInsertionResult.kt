package com.netease.gl.compfeed.component.bridge.result

/**
 * One ad put into the drama stream (AbsVideoStreamFragment.buildAdInsertionResults): which ad,
 * where it came from, and how many pages after the current one it landed.
 */
data class AdInsertionResult(
    val adId: String?,
    val adSource: String?,
    val offset: Int
)
