/*
 * Shared click listener that only reports the clicked view to click tracking.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.view.View
import tracking.ViewClickTracker

object InitViewsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackViewClick(v)
    }
}
