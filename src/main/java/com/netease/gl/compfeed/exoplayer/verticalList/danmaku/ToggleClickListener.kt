/*
 * Click listener that records the click with ViewClickTracker and then runs the supplied toggle
 * callback.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.view.View
import tracking.ViewClickTracker

internal class ToggleClickListener(private val onToggle: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        ViewClickTracker.trackViewOnClick(v)
        onToggle()
    }
}
