/*
 * Click listener that only records the click with ViewClickTracker.
 */
package com.netease.gl.compfeed.creation.catalog.u5party

import android.view.View

import tracking.ViewClickTracker

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
    }
}
