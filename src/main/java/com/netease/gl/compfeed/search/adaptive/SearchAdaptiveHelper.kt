package com.netease.gl.compfeed.search.adaptive

/** Sizes of the search result's two-column grid that the cards need before they are laid out. */
object SearchAdaptiveHelper {

    /**
     * The horizontal space one card of the search grid gives away to its decoration: the 4dp outer space and
     * half of the 4dp inner space that DualStyleUtils.setupItemDecoration sets, 6dp in all.
     */
    private const val COLUMN_GAP_DP = 4f + 4f / 2

    @JvmStatic
    fun getColumnGap(density: Float): Int = (COLUMN_GAP_DP * density + 0.5f).toInt()
}
