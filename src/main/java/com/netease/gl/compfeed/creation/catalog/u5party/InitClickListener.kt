/*
 * Click listener whose only action is recording the click with ViewClickTracker.
 */
package com.netease.gl.compfeed.creation.catalog.u5party

import android.view.View

import tracking.ViewClickTracker

object InitClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
    }
}
