/*
 * Only reports each click on the tips view to ViewClickTracker.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.View
import tracking.ViewClickTracker

object TipsTrackClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.onClick(v)
    }
}
