package com.netease.gl.compfeed.feed.list.bean

/**
 * The bubble a circle's tool bar shows over one of its tools, as the tool bar's config (ext, JSON) gives
 * it: the tool it points at, its version (a bubble seen once is not shown again), its text or image,
 * whether the tool shows its name, and the bar's colour.
 */
class BubbleInfo {
    var bubbleIconId: String? = null
    var bubbleVersion: String? = null
    var bubbleContent: String? = null
    var bubbleImage: String? = null
    var showText: Boolean? = null
    var toolBgColor: String? = null
}
