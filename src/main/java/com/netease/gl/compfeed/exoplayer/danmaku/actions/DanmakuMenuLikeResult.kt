/*
 * Outcome of a like: the new liked state and an optional updated count.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal data class DanmakuMenuLikeResult(
    val liked: Boolean,
    val likeCount: Long? = null
)
