/*
 * When run, sets the collection dialog's topGapView to a fixed height, reassigning layoutParams so
 * the view lays itself out again.
 */
package com.netease.gl.compfeed.comic

internal class HalfScreenLayoutRunnable(
    private val dialog: ComicCollectionDialog,
    private val topGapHeight: Int
) : Runnable {
    override fun run() {
        val lp = dialog.topGapView.layoutParams
        lp.height = topGapHeight
        dialog.topGapView.layoutParams = lp
    }
}
