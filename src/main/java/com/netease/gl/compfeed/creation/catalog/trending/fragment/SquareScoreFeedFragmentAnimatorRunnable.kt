/*
 * Assigns the given item animator to a RecyclerView when run; a null animator leaves item changes
 * unanimated.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import androidx.recyclerview.widget.RecyclerView

class SquareScoreFeedFragmentAnimatorRunnable(
    private val recyclerView: RecyclerView,
    private val itemAnimator: RecyclerView.ItemAnimator?
) : Runnable {
    override fun run() {
        recyclerView.itemAnimator = itemAnimator
    }
}
