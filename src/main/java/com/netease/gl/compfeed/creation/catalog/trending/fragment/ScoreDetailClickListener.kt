/*
 * Shared click listener whose only action is recording the click through the tracker.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.View
import tracking.ViewClickTracker

object ScoreDetailClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
    }
}
