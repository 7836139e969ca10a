package com.netease.gl.compfeed.component.bridge

/**
 * The insets, in pixels, that overlays cover on each edge of a video page; the H5 layer keeps its content
 * between them.
 */
data class ComponentBridge(
    val top: Int = 0,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0
)
