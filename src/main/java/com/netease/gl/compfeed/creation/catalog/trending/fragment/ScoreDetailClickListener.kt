package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.View
import tracker.ViewClickTracker

object ScoreDetailClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
    }
}
