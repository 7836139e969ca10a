package com.netease.gl.compfeed.aiassistant.log

/**
 * One step of a thinking chain: the chain's trace id, the step kind and its text (null when the chain ends).
 */
data class ThinkingKey(
    val traceId: String,
    val key: String,
    val ext: String?
)
