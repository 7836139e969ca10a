/*
 * Shared click listener that only passes the clicked view to ViewClickTracker.
 */
package com.netease.gl.compfeed.match.view

import android.view.View
import tracking.ViewClickTracker

object SubscribeStateClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.track(v)
    }
}
