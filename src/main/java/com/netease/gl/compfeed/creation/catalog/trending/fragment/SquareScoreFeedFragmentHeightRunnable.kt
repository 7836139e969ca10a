/*
 * Wraps a view callback as a Runnable that calls it with the stored view when run.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.View

class SquareScoreFeedFragmentHeightRunnable(
    private val callback: (view: View) -> Unit,
    private val view: View) : Runnable {
    override fun run() {
        callback.invoke(view)
    }

}
