package com.netease.gl.compfeed.aiassistant.viewmodel

/**
 * A reply's request to open the seven-split page at [url]; consumed by [requestId] once launched.
 */
data class SevenSplitLaunchRequest(
    val requestId: String,
    val traceId: String?,
    val url: String
)
