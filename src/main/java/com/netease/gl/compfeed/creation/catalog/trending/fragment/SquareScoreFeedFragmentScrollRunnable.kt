/*
 * Scrolls a LinearLayoutManager so the given position's item sits flush at the top, wrapped as a
 * postable Runnable.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import androidx.recyclerview.widget.LinearLayoutManager

class SquareScoreFeedFragmentScrollRunnable(
    private val layoutManager: LinearLayoutManager,
    private val position: Int) : Runnable {
    override fun run() {
        layoutManager.scrollToPositionWithOffset(position, 0)
    }
}
