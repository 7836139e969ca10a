package com.netease.gl.compfeed.circle2025

import androidx.recyclerview.widget.RecyclerView

/**
 * Feed list helpers of the circle pages.
 */
object CircleFeedHelper {

    /**
     * Number of columns the list shows: the span count of a staggered grid, 1 for any other
     * layout manager or a list without one.
     */
    @JvmStatic
    fun getColumnCount(list: RecyclerView?): Int {
        return FeedLayoutHelper.getSpanCount2(list?.layoutManager).takeIf { it > 0 } ?: 1
    }
}
