package com.netease.gl.compfeed.exoplayer.core

/** The video pager scrolled; direction is 1 forward (to the next video), -1 back. */
class OnPagerScrollEvent(private val direction: Int) {
    fun direction(): Int = direction
}
