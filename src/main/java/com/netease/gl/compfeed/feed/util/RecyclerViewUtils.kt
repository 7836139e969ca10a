package com.netease.gl.compfeed.feed.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object RecyclerViewUtils {
    /**
     * Scrolls to a position you want to show in the RecyclerView, provided the layout
     * manager currently has children. With a StaggeredGridLayoutManager the position is
     * scrolled to directly. With a LinearLayoutManager, a position at or before the first
     * visible one is scrolled to directly; a position between the first and last visible
     * ones is reached through RecyclerView.scrollBy with the calculated offset; any other
     * position is scrolled to directly. Exceptions are printed and ignored.
     *
     * @param position     The position that needs to be displayed.
     * @param smoothScroll True if scrolling should be animated.
     */
    @JvmStatic
    fun RecyclerView.scrollTo(position: Int, smoothScroll: Boolean) {
        try {
            if ((layoutManager?.childCount ?: 0) > 0) {
                scrollToPos(position, smoothScroll)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scrolls to the given index with the given offset from the start of the list,
     * on the next frame. Indexes outside the adapter's range are ignored.
     */
    @JvmStatic
    fun RecyclerView.scrollToIndexWithOffset(index: Int, offset: Int = 0) {
        if (index in 0 until (adapter?.itemCount ?: 0)) {
            post {
                try {
                    layoutManager?.let { lm ->
                        when (lm) {
                            is StaggeredGridLayoutManager -> {
                                lm.scrollToPositionWithOffset(index, offset)
                            }
                            is LinearLayoutManager -> {
                                lm.scrollToPositionWithOffset(index, offset)
                            }
                        }
                    }
                } catch (ignore: Throwable) { }
            }
        }
    }


    @JvmStatic
    private fun RecyclerView.scrollToPos(position: Int, smoothScroll: Boolean) {
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                scrollToPosition(position)
            }
            is LinearLayoutManager -> {
                val firstPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (position <= firstPosition) {
                    if (smoothScroll) {
                        smoothScrollToPosition(position)
                        smoothScrollBy(0, 0)
                    } else {
                        scrollToPosition(position)
                        scrollBy(0, 0)
                    }
                } else if (position <= lastPosition) {
                    // Child views are indexed from the first visible item, not by adapter position
                    val top = getChildAt(position - firstPosition).top - getChildAt(0).top
                    if (smoothScroll) {
                        smoothScrollBy(0, top)
                    } else {
                        scrollBy(0, top)
                    }
                } else {
                    if (smoothScroll) {
                        smoothScrollToPosition(position)
                    } else {
                        scrollToPosition(position)
                    }
                }
            }
        }
    }
}

/** [RecyclerViewUtils.scrollToIndexWithOffset] for callers that import it from this package. */
fun RecyclerView.scrollToIndexWithOffset(index: Int, offset: Int = 0) {
    val recyclerView = this
    RecyclerViewUtils.run { recyclerView.scrollToIndexWithOffset(index, offset) }
}
