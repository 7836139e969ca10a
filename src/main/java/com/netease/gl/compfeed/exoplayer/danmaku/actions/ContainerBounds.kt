package com.netease.gl.compfeed.exoplayer.danmaku.actions

/**
 * Edges in pixels.
 */
internal data class ContainerBounds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
