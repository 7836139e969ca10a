package com.netease.gl.compfeed.feed.event

/**
 * The scroll state (RecyclerView.SCROLL_STATE_*) of the circle's dual column feed list.
 */
class CircleDualColumnScrollStateChangedEvent(val state: Int)
