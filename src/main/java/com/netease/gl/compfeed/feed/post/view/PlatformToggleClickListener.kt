/*
 * Flips the platform row's selected state on every tap, after logging it with ViewClickTracker;
 * its body matches PlatformAuthedClickListener.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tracking.ViewClickTracker

internal class PlatformToggleClickListener(private val clPlatform: ConstraintLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.onClick(v)
        clPlatform.isSelected = !clPlatform.isSelected
    }
}
