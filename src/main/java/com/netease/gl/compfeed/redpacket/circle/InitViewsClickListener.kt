package com.netease.gl.compfeed.redpacket.circle

import android.view.View
import e6.ViewClickTracker

object InitViewsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackViewClick(v)
    }
}
