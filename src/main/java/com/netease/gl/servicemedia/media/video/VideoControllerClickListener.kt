/*
 * Click listener for the video controller that only reports each click to the click tracker and
 * never touches playback.
 */
package com.netease.gl.servicemedia.media.video

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import tracking.ViewClickTracker

object VideoControllerClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ViewClickTracker.trackClick(view)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
