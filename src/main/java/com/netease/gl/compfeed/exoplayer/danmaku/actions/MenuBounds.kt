package com.netease.gl.compfeed.exoplayer.danmaku.actions

/**
 * Where place() puts the menu, in pixels.
 */
internal data class MenuBounds(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int
)
